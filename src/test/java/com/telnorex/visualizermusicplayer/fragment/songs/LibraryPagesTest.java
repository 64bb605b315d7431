package com.telnorex.visualizermusicplayer.fragment.songs;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.activities.MainActivity.MainActivity;
import com.telnorex.visualizermusicplayer.fragment.albums.AlbumsFragment;
import com.telnorex.visualizermusicplayer.fragment.artist.ArtistsFragment;
import com.telnorex.visualizermusicplayer.fragment.songs2.SongListFragment;
import com.telnorex.visualizermusicplayer.service.MusicPlaybackService;
import com.telnorex.visualizermusicplayer.testing.MediaLibrary;
import com.telnorex.visualizermusicplayer.utils.MediaStoreUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Songs, Albums and Artists pages and the track-list overlay, driven from the main screen over
 * the sample media library (10 songs over 20 s; albums Harbour Lights (4 tracks), Low Tide,
 * City Static (4), Dust Roads; artists The Lanterns (6 tracks), Mira Vale, Orrin Hale).
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryPagesTest {
    private MainActivity activity;
    private ContentResolver resolver;

    @Before
    public void openMainScreen() {
        MediaLibrary.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS);
        Robolectric.setupService(MusicPlaybackService.class);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        resolver = activity.getContentResolver();
        settle();
    }

    /** Lets the loaders' background queries finish and their results reach the main thread. */
    private static void settle() {
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getArguments() == null) return type.cast(f);
        }
        throw new AssertionError("no page " + type);
    }

    private Fragment overlay(int id) {
        return activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(id));
    }

    private static RecyclerView list(Fragment f) {
        RecyclerView list = f.getView().findViewById(R.id.my_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 6000);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a row's menu button and picks an entry of the menu it opens. */
    private void chooseMenu(View row, int buttonId, int entry) {
        row.findViewById(buttonId).performClick();
        ListView menu = find((ViewGroup) activity.getWindow().getDecorView(), ListView.class);
        menu.performItemClick(menu.getChildCount() > entry ? menu.getChildAt(entry) : null, entry, entry);
        settle();
    }

    private static <T extends View> T find(ViewGroup group, Class<T> type) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (type.isInstance(child)) return type.cast(child);
            if (child instanceof ViewGroup) {
                T found = find((ViewGroup) child, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private DialogFragment dialog(String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        return dialog;
    }

    private void confirm(String tag) {
        dialog(tag).getDialog().findViewById(R.id.custom_palette_positiveButton).performClick();
        settle();
    }

    private List<String> titles(String selection) {
        List<String> titles = new ArrayList<>();
        try (Cursor c = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"title"}, selection, null, "title")) {
            while (c.moveToNext()) titles.add(c.getString(0));
        }
        return titles;
    }

    private List<String> favorites() {
        long id = MediaStoreUtils.getPlaylistIdByName(resolver, activity.getString(R.string.favorites));
        List<String> titles = new ArrayList<>();
        if (id < 0) return titles;
        try (Cursor c = resolver.query(MediaStore.Audio.Playlists.Members.getContentUri("external", id), new String[]{"title"}, null, null, "title")) {
            while (c.moveToNext()) titles.add(c.getString(0));
        }
        return titles;
    }

    private Intent lastBroadcast(String action) {
        Intent last = null;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(i.getAction())) last = i;
        }
        assertNotNull(action, last);
        return last;
    }

    @Test
    public void songsPageListsTheMusicAndATapPlaysTheListFromThatRow() {
        RecyclerView list = list(page(SongListFragment.class));
        assertEquals(10, list.getAdapter().getItemCount());

        row(list, 2).performClick();
        settle();
        assertEquals(2L, lastBroadcast("com.android.music.musicservicecommand.play").getLongExtra("CURRENT_TRACK", -1));
    }
}
