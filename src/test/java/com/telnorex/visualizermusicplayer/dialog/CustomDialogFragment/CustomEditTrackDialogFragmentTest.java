/*
 * Edits the first song on the songs page through its row menu, clears the track number and changes
 * the title, then saves. It checks the media store directly: the row under the new title exists
 * and its track column reads 0.
 */
package com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment;

import android.app.Dialog;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.activities.MainActivity.MainActivity;
import com.telnorex.visualizermusicplayer.fragment.songs2.SongListFragment;
import com.telnorex.visualizermusicplayer.testing.MediaLibrary;
import com.telnorex.visualizermusicplayer.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CustomEditTrackDialogFragmentTest {

    @Test
    public void aClearedTrackNumberSavesTheOtherTagsWithNoNumber() {
        MediaLibrary.install();
        MainActivity activity = Screens.open();
        // Lets pending work run so the songs page has its rows before the list is laid out.
        Screens.settle(8, 400, 40);
        RecyclerView list = Screens.page(activity, SongListFragment.class).getView().findViewById(R.id.my_recycler_view);
        Screens.layout(list, 6000);
        // Menu entry 4 of the first row's settings button opens the tag editor, found below under
        // the tag fragment_name2.
        Screens.chooseMenu(activity, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.settings), 4);
        Screens.settle(8, 400, 40);

        Dialog dialog = Screens.dialog(activity, "fragment_name2").getDialog();
        ((EditText) dialog.findViewById(R.id.edit_title)).setText("Renamed");
        ((EditText) dialog.findViewById(R.id.edit_track_number)).setText("");
        dialog.findViewById(R.id.custom_palette_positiveButton).performClick();
        Screens.settle(8, 400, 40);

        // The row is looked up by its new title, so a match also proves that the title change was
        // saved along with the cleared number.
        try (Cursor c = activity.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"track"}, "title = ?", new String[]{"Renamed"}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals(0, c.getInt(0));
        }
    }
}
