/*
 * Exercises BillingManager against the billing client on the test classpath, whose owned items
 * PlayStoreAccount sets. The first test follows one manager from construction through connection,
 * a SKU query, a purchase of an item that is not owned, and dispose. The second starts the main
 * screen twice: once with nothing owned, then again after "fullaccess" is owned. The After hook
 * clears the static owned list so that a purchase cannot carry over into later tests.
 */
package com.telnorex.visualizermusicplayer.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PlayStoreAccount;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.telnorex.visualizermusicplayer.activities.MainActivity.MainActivity;
import com.telnorex.visualizermusicplayer.service.MusicPlaybackService;
import com.telnorex.visualizermusicplayer.testing.MediaLibrary;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingManagerTest {

    @After
    public void tearDown() {
        PlayStoreAccount.clear();
    }

    @Test
    public void readyUnpaidAPurchaseFlowEndsWithoutAPurchaseAndDisposeEndsTheAnswers() {
        final List<List<Purchase>> updates = new ArrayList<>();
        // A one-slot array lets the anonymous listener count calls, since a captured local must be
        // effectively final.
        final int[] ready = {0};
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BillingManager manager = new BillingManager(activity, new BillingManager.PurchaseListener() {
            @Override
            public void onManagerReady() {
                ready[0]++;
            }

            @Override
            public void onPurchasesUpdated(List<Purchase> purchases) {
                updates.add(new ArrayList<>(purchases));
            }
        });
        // Reads -1 before the connection answers; the setup result arrives through the main
        // looper, so nothing is reported until it is idled.
        assertEquals(-1, manager.getBillingClientResponseCode());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ready[0]);
        assertEquals(BillingClient.BillingResponse.OK, manager.getBillingClientResponseCode());
        // Connecting also reports the owned purchases once, which gives a single update holding an
        // empty list when nothing is owned.
        assertEquals(Collections.singletonList(Collections.emptyList()), updates);

        final List<Object> answers = new ArrayList<>();
        manager.querySkuDetailsAsync(BillingClient.SkuType.INAPP, Collections.singletonList("fullaccess"),
                (int code, List<SkuDetails> details) -> { answers.add(code); answers.add(details); });
        // Buying an item that is not owned adds no update; the count stays at the one update from
        // connection.
        manager.purchase("fullaccess", BillingClient.SkuType.INAPP);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BillingClient.BillingResponse.OK, answers.get(0));
        // The SKU query answers OK but with no details for "fullaccess".
        assertTrue(((List<?>) answers.get(1)).isEmpty());
        assertEquals(1, updates.size());

        manager.querySkuDetailsAsync(BillingClient.SkuType.INAPP, Collections.singletonList("fullaccess"),
                (int code, List<SkuDetails> details) -> answers.add(code));
        // Dispose runs before the looper delivers the second query's answer, so that answer is
        // dropped and answers keeps only its two entries from the first query.
        manager.dispose();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, answers.size());
    }

    /**
     * Idles once more after setup so that the billing connection and its purchase query finish
     * before premium state is read.
     */
    private static MainActivity startMainScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void mainScreenTurnsPremiumOnlyWhenTheStoreReportsThePurchase() {
        // The main screen needs a media library, the four permissions and the playback service
        // before it can start.
        MediaLibrary.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        Robolectric.setupService(MusicPlaybackService.class);
        MainActivity unpaid = startMainScreen();
        // A buy click with nothing owned runs a purchase flow that ends without a purchase.
        unpaid.onPremiumPurchaseClicked();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(unpaid.isPremiumPurchased());

        PlayStoreAccount.own("fullaccess");
        // A second, fresh activity sees the owned SKU through its own connection; the first
        // activity is not checked again.
        assertTrue(startMainScreen().isPremiumPurchased());
    }
}
