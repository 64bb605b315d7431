package com.telnorex.visualizermusicplayer.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PlayStoreAccount;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BillingManagerTest {

    private final List<List<Purchase>> updates = new ArrayList<>();
    private int ready;

    private BillingManager connect() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingManager manager = new BillingManager(activity, new BillingManager.PurchaseListener() {
            @Override
            public void onManagerReady() {
                ready++;
            }

            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {
                updates.add(new ArrayList<>(purchases));
            }
        });
        assertEquals(-1, manager.getBillingClientResponseCode());
        shadowOf(Looper.getMainLooper()).idle();
        return manager;
    }

    @After
    public void tearDown() {
        PlayStoreAccount.clear();
    }

    @Test
    public void readyUnpaidAndAPurchaseFlowEndsWithoutAPurchase() {
        BillingManager manager = connect();
        assertEquals(1, ready);
        assertEquals(BillingClient.BillingResponse.OK, manager.getBillingClientResponseCode());
        assertEquals(Collections.singletonList(Collections.emptyList()), updates);

        final List<Object> answer = new ArrayList<>();
        manager.querySkuDetailsAsync(BillingClient.SkuType.INAPP, Collections.singletonList("fullaccess"),
                (int code, List<SkuDetails> details) -> { answer.add(code); answer.add(details); });
        manager.purchase("fullaccess", BillingClient.SkuType.INAPP);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BillingClient.BillingResponse.OK, answer.get(0));
        assertTrue(((List<?>) answer.get(1)).isEmpty());
        assertEquals(1, updates.size());
    }

    @Test
    public void ownedPurchaseIsReportedAndNothingArrivesAfterDispose() {
        PlayStoreAccount.own("fullaccess");
        BillingManager manager = connect();
        assertEquals("fullaccess", updates.get(0).get(0).getSku());

        manager.querySkuDetailsAsync(BillingClient.SkuType.INAPP, Collections.singletonList("fullaccess"),
                (int code, List<SkuDetails> details) -> updates.add(null));
        manager.dispose();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, updates.size());
    }
}
