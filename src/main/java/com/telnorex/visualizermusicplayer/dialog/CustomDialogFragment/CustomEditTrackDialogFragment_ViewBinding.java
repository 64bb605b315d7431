package com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.telnorex.visualizermusicplayer.R;

public class CustomEditTrackDialogFragment_ViewBinding implements Unbinder {
    private CustomEditTrackDialogFragment target;

    private View negativeButtonView;
    private View positiveButtonView;

    public CustomEditTrackDialogFragment_ViewBinding(final CustomEditTrackDialogFragment target, View source) {
        this.target = target;

        View view;
        target.titleText = b_2.a(source, R.id.custom_edit_titleText, "field 'titleText'", TextView.class);
        target.titleTrack = b_2.a(source, R.id.edit_title, "field 'titleTrack'", EditText.class);
        target.artist = b_2.a(source, R.id.edit_artist, "field 'artist'", EditText.class);
        target.album = b_2.a(source, R.id.edit_album, "field 'album'", EditText.class);
        target.trackNumber = b_2.a(source, R.id.edit_track_number, "field 'trackNumber'", EditText.class);
        target.genre = b_2.a(source, R.id.edit_genre, "field 'genre'", EditText.class);
        target.year = b_2.a(source, R.id.custom_edit_year, "field 'year'", EditText.class);
        // Only the two button views are kept, and they are kept as fields of this binding.
        view = b_2.a(source, R.id.custom_dialog_negativeButton, "method 'onNegativeButtonClick'");
        negativeButtonView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clickedView) {
                target.onNegativeButtonClick(clickedView);
            }
        });
        view = b_2.a(source, R.id.custom_palette_positiveButton, "method 'onPositiveButtonClick'");
        positiveButtonView = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clickedView) {
                target.onPositiveButtonClick(clickedView);
            }
        });
    }

    /**
     * This is empty, so views and click listeners stay attached after unbind and the fragment
     * keeps its references.
     */
    @Override
    public void unbind() {
    }
}
