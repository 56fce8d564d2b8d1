// Stand-in for the AppsFlyer purchase connector's PurchaseClient (com.appsflyer:purchase-connector):
// with no AppsFlyer server to validate against, observing transactions reports none, so the data
// sources and validation listeners are never called.
package com.appsflyer.api;

import android.content.Context;

import com.appsflyer.internal.models.InAppPurchaseValidationResult;
import com.appsflyer.internal.models.SubscriptionValidationResult;

import java.util.List;
import java.util.Map;

public final class PurchaseClient {
    private PurchaseClient() {
    }

    public void startObservingTransactions() {
    }

    public interface SubscriptionPurchaseEventDataSource {
        Map<String, Object> onNewPurchases(List<SubscriptionPurchaseEvent> purchaseEvents);
    }

    public interface InAppPurchaseEventDataSource {
        Map<String, Object> onNewPurchases(List<InAppPurchaseEvent> purchaseEvents);
    }

    public interface InAppPurchaseValidationResultListener {
        void onResponse(Map<String, InAppPurchaseValidationResult> result);

        void onFailure(String result, Throwable error);
    }

    public interface SubscriptionPurchaseValidationResultListener {
        void onResponse(Map<String, SubscriptionValidationResult> result);

        void onFailure(String result, Throwable error);
    }

    public static final class Builder {
        /**
         * The context and store are ignored, and every setter below drops its argument, so no
         * listener or data source is ever stored.
         */
        public Builder(Context context, Store store) {
        }

        public Builder autoLogInApps(boolean autoLogInApps) {
            return this;
        }

        public Builder logSubscriptions(boolean logSubscriptions) {
            return this;
        }

        public Builder setSubscriptionPurchaseEventDataSource(SubscriptionPurchaseEventDataSource dataSource) {
            return this;
        }

        public Builder setInAppPurchaseEventDataSource(InAppPurchaseEventDataSource dataSource) {
            return this;
        }

        public Builder setInAppValidationResultListener(InAppPurchaseValidationResultListener listener) {
            return this;
        }

        public Builder setSubscriptionValidationResultListener(SubscriptionPurchaseValidationResultListener listener) {
            return this;
        }

        public PurchaseClient build() {
            return new PurchaseClient();
        }
    }
}
