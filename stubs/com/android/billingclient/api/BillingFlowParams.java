// Stand-in for the Play billing client 1.x (com.android.billingclient.api.BillingFlowParams and its Builder).
package com.android.billingclient.api;

/**
 * Stored sku and type have no getters here, unlike the library's class.
 */
public class BillingFlowParams {

    private String sku;
    private String skuType;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        public Builder setType(String type) {
            params.skuType = type;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
