/*
 * Tests the settings page's dialogs and the premium lock: the change log list, buying with nothing
 * owned, and starting with "fullaccess" already owned. Each test reaches pager page 5 through
 * openSettings. The After hook clears the owned purchases so that the paid test cannot unlock the
 * others. The palette row of the styling screen serves as the probe for whether locked rows open.
 */
package com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.activities.MainActivity.MainActivity;
import com.telnorex.visualizermusicplayer.service.RealmDataStore;
import com.telnorex.visualizermusicplayer.testing.Screens;

import com.android.billingclient.api.PlayStoreAccount;

import io.realm.Realm;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.telnorex.visualizermusicplayer.testing.Screens.click;
import static com.telnorex.visualizermusicplayer.testing.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogsTest {
    private MainActivity activity;

    /** Starts the app on its settings page. */
    private void openSettings() {
        activity = Screens.start(true).get();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(5, false);
        idle();
    }

    @After
    public void unpaid() {
        PlayStoreAccount.clear();
    }

    /** The palette row of the styling screen: true when it opens the painting overlay. */
    private boolean paletteOpens() {
        activity.showFragment(4, null, 0L);
        idle();
        click(activity.findViewById(R.id.frg_styling_palette));
        // The painting overlay is added under the tag "3", so a locked row leaves that tag absent.
        return activity.getSupportFragmentManager().findFragmentByTag("3") != null;
    }

    @Test
    public void theChangeLogListsItsEntries() {
        openSettings();
        click(activity.findViewById(R.id.frg_settings_changelog));
        CustomChangeLogDialogFragment log = (CustomChangeLogDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_name2");
        // Laid out 800 px tall so the single row is bound and findViewHolderForAdapterPosition can
        // return it.
        Screens.layout(log.mRecyclerView, 800);
        assertEquals(1, log.mRecyclerView.getAdapter().getItemCount());
        View row = log.mRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(activity.getString(R.string.license_change_log_1_title), ((TextView) row.findViewById(R.id.item_title)).getText().toString());
        assertEquals(activity.getString(R.string.license_change_log_1_text), ((TextView) row.findViewById(R.id.item_text)).getText().toString());
    }

    @Test
    public void unpaidBuyingEndsWithNoPurchaseAndNothingUnlocked() {
        openSettings();
        click(activity.findViewById(R.id.frg_settings_premium_title));
        CustomPremiumDialogFragment premium = (CustomPremiumDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_name");
        // the stand-in knows no SKU details, so no price row is shown
        assertNull(premium.mRecyclerView.getAdapter());
        click(premium.getDialog().findViewById(R.id.custom_palette_positiveButton));
        // The positive button dismisses the premium dialog, so its tag is gone afterwards.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_name"));
        assertFalse(activity.isPremiumPurchased());
        // Premium is checked in two places: the activity's flag and the settings stored in the
        // default Realm.
        assertFalse(new RealmDataStore(Realm.getDefaultInstance()).getSettings().isPremium());
        assertFalse(paletteOpens());
        assertEquals(activity.getString(R.string.premium_package), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPaidPurchaseIsSeenStoredAndOpensTheLockedRows() {
        // Owned before the activity starts, so the store's answer at start both marks the activity
        // premium and stores premium in Realm.
        PlayStoreAccount.own("fullaccess");
        openSettings();
        assertTrue(activity.isPremiumPurchased());
        assertTrue(new RealmDataStore(Realm.getDefaultInstance()).getSettings().isPremium());
        click(activity.findViewById(R.id.frg_settings_premium_title));
        // When premium is already owned, tapping the premium row shows the already-purchased
        // toast.
        assertEquals(activity.getString(R.string.alert_already_purchased), ShadowToast.getTextOfLatestToast());
        assertTrue(paletteOpens());
    }
}
