// Stand-in for the AppsFlyer purchase connector's Store (com.appsflyer:purchase-connector).
package com.appsflyer.api;

public enum Store {
    GOOGLE
}
