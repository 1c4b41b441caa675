package com.facebook.m.network.request;

/**
 * Parameters of a request that needs none.
 */
public class BaseParam {
}
