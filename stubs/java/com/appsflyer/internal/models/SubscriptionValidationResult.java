// Stand-in for the AppsFlyer purchase connector's SubscriptionValidationResult (never made: the
// stand-in validates nothing).
package com.appsflyer.internal.models;

public abstract class SubscriptionValidationResult {
    public abstract Boolean getSuccess();

    public abstract Object getSubscriptionPurchase();

    public abstract Object getFailureData();
}
