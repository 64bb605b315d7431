/*
 * Wraps a BillingClient whose connection is started in the constructor; a successful setup calls
 * the listener's onManagerReady and then loads the owned in-app purchases. Every request to the
 * client goes through executeServiceRequest, which runs it at once while serviceConnected is true
 * and otherwise starts a new connection with the request as its callback. Purchase results pushed
 * by the client and those read by queryPurchases both pass through onPurchasesUpdated, which
 * refills the shared purchases list before forwarding it. Call dispose to end the connection.
 */
package com.telnorex.visualizermusicplayer.billing;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the billing client connected, reports when it is ready and hands every purchase list to
 * the listener.
 */
public class BillingManager implements PurchasesUpdatedListener {

    private static final String TAG = "BillingManager";

    // Response code until the first connection finishes.
    public static final int BILLING_MANAGER_NOT_INITIALIZED = -1;

    private final Activity activity;

    private final PurchaseListener listener;

    /**
     * This one list object is cleared and refilled on each OK update, so the listener is handed
     * the same instance every time.
     */
    private final List<Purchase> purchases = new ArrayList<>();

    private final BillingClient billingClient;

    /**
     * Set true only when setup answers OK and false on disconnect; executeServiceRequest reads it
     * to decide whether to reconnect first.
     */
    private boolean serviceConnected;

    /**
     * Holds the code of the latest setup attempt, failed ones included, and stays -1 until the
     * first setup callback arrives.
     */
    private int billingClientResponseCode = BILLING_MANAGER_NOT_INITIALIZED;

    public interface PurchaseListener {
        void onManagerReady();

        void onPurchasesUpdated(List<Purchase> purchases);
    }

    public BillingManager(Activity activity, final PurchaseListener listener) {
        this.activity = activity;
        this.listener = listener;
        // Registers this object, so purchase results from the billing flow arrive in
        // onPurchasesUpdated below.
        billingClient = BillingClient.newBuilder(activity).setListener(this).build();
        startServiceConnection(() -> {
            listener.onManagerReady();
            queryPurchases();
        });
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> list) {
        // A non-OK code leaves the cached list and the listener untouched and is only logged.
        if (responseCode == BillingResponse.OK) {
            purchases.clear();
            purchases.addAll(list);
            listener.onPurchasesUpdated(purchases);
        } else {
            Log.w(TAG, "onPurchasesUpdated() response code: " + responseCode);
        }
    }

    public void purchase(final String skuId, final String billingType) {
        executeServiceRequest(() -> billingClient.launchBillingFlow(activity,
                BillingFlowParams.newBuilder().setSku(skuId).setType(billingType).build()));
    }

    public void querySkuDetailsAsync(final String itemType, final List<String> skuList,
                                     final SkuDetailsResponseListener responseListener) {
        executeServiceRequest(() -> billingClient.querySkuDetailsAsync(
                SkuDetailsParams.newBuilder().setSkusList(skuList).setType(itemType).build(), responseListener));
    }

    public int getBillingClientResponseCode() {
        return billingClientResponseCode;
    }

    public void dispose() {
        billingClient.endConnection();
    }

    private void queryPurchases() {
        executeServiceRequest(() -> {
            // The result is routed through onPurchasesUpdated, so owned purchases reach the
            // listener by the same path as new ones.
            Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
            onPurchasesUpdated(result.getResponseCode(), result.getPurchasesList());
        });
    }

    private void startServiceConnection(final Runnable onConnected) {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                // Recorded before the OK check, so a failed setup also replaces
                // BILLING_MANAGER_NOT_INITIALIZED.
                billingClientResponseCode = responseCode;
                if (responseCode == BillingResponse.OK) {
                    serviceConnected = true;
                    // When setup is not OK, onConnected is not run and nothing here retries it.
                    onConnected.run();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                serviceConnected = false;
            }
        });
    }

    private void executeServiceRequest(Runnable request) {
        if (serviceConnected) {
            request.run();
        } else {
            // The request becomes the connection callback, so it runs only after a setup that
            // returns OK.
            startServiceConnection(request);
        }
    }
}
