// Part of the Play Billing stand-in: what the store answers, and the hooks a test may call. Nothing
// in the app calls the hooks, so the store answers unpaid. A purchase a test asked for is told to
// the local stand-in server as it is made (as Play's developer notifications tell a real server).
//
// Product details are made for any product id asked, from the id alone:
// - billing period: "week" in the id gives P1W, "year" or "annual" P1Y, anything else P1M;
// - price: (1 + hash of the id mod 9) dollars a week, 3 times that a month, 10 times that a year,
//   less one cent (e.g. $4.99 / $14.99 / $49.99), in USD;
// - offers (subscriptions only): the base plan (offerId null, one phase) for each; a yearly plan
//   also has offer "freetrial" (3 free days, then the base price); a weekly plan also has offer
//   "developer" (the first week at half price, then the base price).
package com.android.billingclient.api;

import localserver.LocalServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public final class BillingStandIn {
    private static final Map<String, JSONObject> issuedPurchases = new LinkedHashMap<>();
    private static final Random random = new Random();
    private static boolean purchaseNextFlow;

    private BillingStandIn() {
    }

    /**
     * Test hook: the next launchBillingFlow ends as a purchase (response OK) of its product, with a
     * fresh token and a "GPA." order id, not yet acknowledged, instead of USER_CANCELED.
     */
    public static synchronized void nextPurchase() {
        purchaseNextFlow = true;
    }

    /** Test hook: forget every purchase made and a nextPurchase() not yet used. */
    public static synchronized void reset() {
        issuedPurchases.clear();
        purchaseNextFlow = false;
    }

    static BillingResult result(int responseCode, String debugMessage) {
        return new BillingResult(responseCode, debugMessage);
    }

    static BillingResult disconnected() {
        return result(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    static synchronized Purchase takeNextPurchase(String productId, String packageName) {
        if (!purchaseNextFlow) {
            return null;
        }
        purchaseNextFlow = false;
        try {
            JSONObject json = new JSONObject()
                    .put("orderId", String.format(Locale.US, "GPA.%04d-%04d-%04d-%05d", random.nextInt(10000),
                            random.nextInt(10000), random.nextInt(10000), random.nextInt(100000)))
                    .put("packageName", packageName)
                    .put("productId", productId)
                    .put("purchaseTime", System.currentTimeMillis())
                    .put("purchaseState", 0)
                    .put("purchaseToken", "standin-" + UUID.randomUUID())
                    .put("autoRenewing", true)
                    .put("acknowledged", false);
            issuedPurchases.put(json.getString("purchaseToken"), json);
            LocalServer.addPurchaseToken(json.getString("purchaseToken"));
            return new Purchase(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The purchases made so far (none unless a test asked for one). */
    static synchronized List<Purchase> issuedPurchases() {
        List<Purchase> purchases = new ArrayList<>();
        for (JSONObject json : issuedPurchases.values()) {
            try {
                purchases.add(new Purchase(json.toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return purchases;
    }

    static synchronized BillingResult acknowledge(String purchaseToken) {
        JSONObject json = issuedPurchases.get(purchaseToken);
        if (json == null) {
            return result(BillingClient.BillingResponseCode.ITEM_NOT_OWNED, "Item is not owned by the user.");
        }
        try {
            json.put("acknowledged", true);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return result(BillingClient.BillingResponseCode.OK, "");
    }

    static ProductDetails productDetails(String productId, String productType) {
        // Any other product type gets null subscription offers, as Play gives for in-app products,
        // but no one-time price either, since this ProductDetails has none.
        if (!"subs".equals(productType)) {
            return new ProductDetails(productId, null);
        }
        String id = productId.toLowerCase(Locale.ROOT);
        String period;
        String basePlanId;
        int factor;
        if (id.contains("week")) {
            period = "P1W";
            basePlanId = "weekly";
            factor = 1;
        } else if (id.contains("year") || id.contains("annual")) {
            period = "P1Y";
            basePlanId = "yearly";
            factor = 10;
        } else {
            period = "P1M";
            basePlanId = "monthly";
            factor = 3;
        }
        // The price comes from the id alone, not from a store listing. For example, an id whose
        // masked hash is 22 gives 22 % 9 = 4, so 5 dollars. A monthly plan multiplies that by 3 to
        // get 15,000,000 micros, less 10,000, shown as $14.99.
        long priceMicros = (1 + (productId.hashCode() & 0x7fffffff) % 9) * factor * 1_000_000L - 10_000L;
        ProductDetails.PricingPhase basePhase = phase(priceMicros, period);

        List<ProductDetails.SubscriptionOfferDetails> offers = new ArrayList<>();
        offers.add(offer(productId, basePlanId, null, Collections.singletonList(basePhase)));
        if (period.equals("P1Y")) {
            offers.add(offer(productId, basePlanId, "freetrial", Arrays.asList(
                    phase(0, "P3D"), basePhase)));
        }
        if (period.equals("P1W")) {
            // The half price is cut down to whole cents: 4,990,000 / 2 = 2,495,000 becomes
            // 2,490,000, shown as $2.49.
            long halfMicros = priceMicros / 2 / 10_000L * 10_000L;
            offers.add(offer(productId, basePlanId, "developer", Arrays.asList(
                    phase(halfMicros, period), basePhase)));
        }
        return new ProductDetails(productId, offers);
    }

    private static ProductDetails.SubscriptionOfferDetails offer(String productId, String basePlanId, String offerId,
            List<ProductDetails.PricingPhase> phases) {
        String token = productId + "/" + basePlanId + "/" + (offerId == null ? "base" : offerId);
        return new ProductDetails.SubscriptionOfferDetails(basePlanId, offerId, token,
                new ProductDetails.PricingPhases(phases));
    }

    private static ProductDetails.PricingPhase phase(long priceMicros, String period) {
        String formatted = priceMicros == 0 ? "Free" : String.format(Locale.US, "$%.2f", priceMicros / 1_000_000.0);
        // The currency is always USD in a US-style format, whatever the device locale or store
        // country, where Play prices in the user's own currency.
        return new ProductDetails.PricingPhase(formatted, priceMicros, "USD", period);
    }
}
