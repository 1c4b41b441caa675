package com.facebook.m.eventbus;

/**
 * Posted when the config has been loaded from the server.
 */
public class ConfigDataEventBus {
}
