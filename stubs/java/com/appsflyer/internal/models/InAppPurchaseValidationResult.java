// Stand-in for the AppsFlyer purchase connector's InAppPurchaseValidationResult (never made: the
// stand-in validates nothing).
package com.appsflyer.internal.models;

public abstract class InAppPurchaseValidationResult {
    public abstract Boolean getSuccess();

    public abstract Object getProductPurchase();

    public abstract Object getFailureData();
}
