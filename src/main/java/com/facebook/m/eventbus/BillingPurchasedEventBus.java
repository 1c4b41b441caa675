package com.facebook.m.eventbus;

/**
 * Posted when the donation purchase has gone through.
 */
public class BillingPurchasedEventBus {
}
