package com.android.billingclient.api;

/** Test-only seam of the billing stand-in: what the store's account owns. */
public final class PlayStoreAccount {

    private PlayStoreAccount() {
    }

    public static void own(String sku) {
        BillingClient.OWNED.add(new Purchase(sku));
    }

    public static void clear() {
        BillingClient.OWNED.clear();
    }
}
