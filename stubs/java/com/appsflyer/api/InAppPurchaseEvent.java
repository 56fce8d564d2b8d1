// Stand-in for the AppsFlyer purchase connector's InAppPurchaseEvent (never made: the stand-in
// observes no transactions).
package com.appsflyer.api;

import java.util.Map;

public abstract class InAppPurchaseEvent {
    public abstract Map<String, Object> toJsonMap();
}
