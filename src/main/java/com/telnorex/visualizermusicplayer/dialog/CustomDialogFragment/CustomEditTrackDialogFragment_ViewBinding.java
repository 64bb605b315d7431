/*
 * Wires the edit-track dialog to its inflated layout: each annotated field of the fragment is
 * assigned the view found by id, and both buttons get click listeners that call the fragment's
 * handlers. Every lookup is required, so a missing id or a view of another type throws, with the
 * quoted field or method name in the message. Clicks pass through DebouncingOnClickListener, which
 * drops rapid repeated clicks.
 */
package com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnorex.visualizermusicplayer.R;

public class CustomEditTrackDialogFragment_ViewBinding implements Unbinder {
    private CustomEditTrackDialogFragment target;

    private View negativeButtonView;
    private View positiveButtonView;

    /**
     * The target is final so the anonymous click listeners below can call it.
     */
    public CustomEditTrackDialogFragment_ViewBinding(final CustomEditTrackDialogFragment target, View source) {
        this.target = target;

        View view;
        target.titleText = Utils.findRequiredViewAsType(source, R.id.custom_edit_titleText, "field 'titleText'", TextView.class);
        target.titleTrack = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'titleTrack'", EditText.class);
        target.artist = Utils.findRequiredViewAsType(source, R.id.edit_artist, "field 'artist'", EditText.class);
        target.album = Utils.findRequiredViewAsType(source, R.id.edit_album, "field 'album'", EditText.class);
        target.trackNumber = Utils.findRequiredViewAsType(source, R.id.edit_track_number, "field 'trackNumber'", EditText.class);
        target.genre = Utils.findRequiredViewAsType(source, R.id.edit_genre, "field 'genre'", EditText.class);
        target.year = Utils.findRequiredViewAsType(source, R.id.custom_edit_year, "field 'year'", EditText.class);
        // One local view variable is reused for the negative and then the positive button; each is
        // also kept in its own field.
        view = Utils.findRequiredView(source, R.id.custom_dialog_negativeButton, "method 'onNegativeButtonClick'");
        negativeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNegativeButtonClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.custom_palette_positiveButton, "method 'onPositiveButtonClick'");
        positiveButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPositiveButtonClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
