/*
 * Tracks whether the user holds the "fullaccess" purchase for a MainActivity. BillingManager calls
 * back through the nested PurchaseListener, which forwards readiness to the activity. On each
 * purchase update it recomputes the premium flag and refreshes the main screen.
 */
package com.telnorex.visualizermusicplayer.activities;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.telnorex.visualizermusicplayer.activities.MainActivity.MainActivity;
import com.telnorex.visualizermusicplayer.billing.BillingManager;

import java.util.List;

public class MainViewController {

    private final PurchaseListener listener;

    private MainActivity activity;

    /**
     * Recomputed from scratch on every purchase update and false until the first one arrives.
     */
    private boolean premium;

    public MainViewController(MainActivity activity) {
        this.premium = false;
        this.listener = new PurchaseListener();
        this.activity = activity;
    }

    public PurchaseListener getListener() {
        return listener;
    }

    public boolean isPremium() {
        return premium;
    }

    public class PurchaseListener implements BillingManager.PurchaseListener {

        /**
         * Private, so the only listener is the one the outer constructor creates, bound to that
         * controller's activity and premium flag.
         */
        private PurchaseListener() {
        }

        @Override
        public void onManagerReady() {
            activity.onManagerReady();
        }

        @Override
        public void onPurchasesUpdated(List<Purchase> purchases) {
            // Reset first, so a list without the premium SKU, including an empty one, clears
            // premium; a null list throws from the loop.
            premium = false;
            for (Purchase purchase : purchases) {
                switch (purchase.getSku()) {
                    case "fullaccess":
                        Log.d("MainViewController", "You are Premium! Congratulations!!!");
                        premium = true;
                        activity.setBannerVisible(true);
                        break;
                }
            }
            // Runs once after the loop whatever the outcome, so the screen is refreshed with the
            // final flag even when nothing matched.
            activity.refreshMain();
        }

    }

}
