// Stand-in for the Play billing client 1.x (com.android.billingclient.api.SkuDetails): the stand-in client
// never makes one; the type carries the price the premium dialog shows.
package com.android.billingclient.api;

public class SkuDetails {

    private final String price;

    SkuDetails(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
