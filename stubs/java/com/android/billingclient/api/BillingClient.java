// Stand-in for Play Billing's BillingClient (com.android.billingclient:billing, not served): it
// connects at once; product details, purchases and acknowledgement come from BillingStandIn; a
// purchase flow ends as USER_CANCELED unless a test called BillingStandIn.nextPurchase().
// Results reach the listeners on the main thread, after the call returns, as in Play Billing.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class BillingClient {
    public @interface BillingResponseCode {
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int ITEM_NOT_OWNED = 8;
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * Builds without checks and never keeps the Context. Play Billing's build() throws
         * IllegalArgumentException for a null context or listener, or when
         * enablePendingPurchases() was not called.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> {
            ready = true;
            listener.onBillingSetupFinished(BillingStandIn.result(BillingResponseCode.OK, ""));
        });
    }

    public void endConnection() {
        ready = false;
    }

    public boolean isReady() {
        return ready;
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return BillingStandIn.disconnected();
        }
        ProductDetails productDetails = params.productDetailsParamsList.get(0).productDetails;
        Purchase purchase = BillingStandIn.takeNextPurchase(productDetails.getProductId(), activity.getPackageName());
        mainHandler.post(() -> {
            if (purchase == null) {
                purchasesUpdatedListener.onPurchasesUpdated(
                        BillingStandIn.result(BillingResponseCode.USER_CANCELED, "User canceled the purchase."), null);
            } else {
                purchasesUpdatedListener.onPurchasesUpdated(
                        BillingStandIn.result(BillingResponseCode.OK, ""), Collections.singletonList(purchase));
            }
        });
        return BillingStandIn.result(BillingResponseCode.OK, "");
    }
}
