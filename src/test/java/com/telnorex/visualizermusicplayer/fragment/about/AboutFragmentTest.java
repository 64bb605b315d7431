/*
 * Opens the about screen as overlay 8 of the main activity before each test. The tests then check
 * its version text, the credits and licences dialogs it opens, and the mail chooser its translate
 * row starts. Both dialogs are looked up by the same tag, fragment_name2, so the credits dialog is
 * closed with its negative button before the licences one is fetched.
 */
package com.telnorex.visualizermusicplayer.fragment.about;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.activities.MainActivity.MainActivity;
import com.telnorex.visualizermusicplayer.testing.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.telnorex.visualizermusicplayer.testing.Screens.click;
import static com.telnorex.visualizermusicplayer.testing.Screens.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {
    private MainActivity activity;
    private AboutFragment fragment;

    @Before
    public void openAbout() {
        activity = Screens.start(true).get();
        // showFragment(8) adds the about screen under the tag "8", which the lookup below depends
        // on.
        activity.showFragment(8, null, 0L);
        idle();
        fragment = (AboutFragment) activity.getSupportFragmentManager().findFragmentByTag("8");
    }

    private RecyclerView listOf(DialogFragment dialog) {
        // Laid out 4000 px tall so that rows deep in the list, such as position 8, are bound and
        // can be read.
        return Screens.layout((RecyclerView) dialog.getDialog().findViewById(R.id.licence_recycle_view), 4000);
    }

    private static String rowTitle(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_title)).getText().toString();
    }

    @Test
    public void showsTheVersionTheCreditsAndTheLicences() {
        assertEquals("1.0", fragment.version.getText().toString());

        click(fragment.btnCredits);
        DialogFragment credits = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_name2");
        assertEquals(activity.getString(R.string.credits_category),
                ((TextView) credits.getDialog().findViewById(R.id.custom_dialog_titleText)).getText().toString());
        RecyclerView list = listOf(credits);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.design_development_title), rowTitle(list, 0));
        // Closing credits first keeps the later fragment_name2 lookup from finding the credits
        // dialog.
        click(credits.getDialog().findViewById(R.id.custom_dialog_negativeButton));

        click(fragment.btnLicences);
        list = listOf((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_name2"));
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.license_dagger_title), rowTitle(list, 0));
        assertEquals(activity.getString(R.string.license_glide), ((TextView) list.findViewHolderForAdapterPosition(8)
                .itemView.findViewById(R.id.item_text)).getText().toString());
    }

    @Test
    public void theTranslateRowHandsAMailChooserToTheSystem() {
        click(fragment.btnTranslate);
        // The click starts a chooser that wraps the send intent, so the mail intent is read from
        // the chooser's EXTRA_INTENT and not from the started activity itself.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"translations@app.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(activity.getString(R.string.help_translate), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
