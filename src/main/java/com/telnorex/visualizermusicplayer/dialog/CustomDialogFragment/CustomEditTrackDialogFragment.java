/*
 * Edits a track's tag fields in a dialog and hands the result to a listener. The caller first
 * passes the track, heading and listener through the setters; onCreateView then binds the views,
 * copies values from the track into the edit fields and shows the heading. The positive button
 * builds a fresh SongDetails from the fields plus values kept from the original track and passes
 * it on, while the negative button only closes the dialog.
 */
package com.telnorex.visualizermusicplayer.dialog.CustomDialogFragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.listeners.OnTrackEditedListener;
import com.telnorex.visualizermusicplayer.model.SongDetails;

public class CustomEditTrackDialogFragment extends DialogFragment {

    @BindView(R.id.custom_edit_titleText)
    TextView titleText;
    @BindView(R.id.edit_title)
    EditText titleTrack;
    @BindView(R.id.edit_artist)
    EditText artist;
    @BindView(R.id.edit_album)
    EditText album;
    @BindView(R.id.edit_track_number)
    EditText trackNumber;
    @BindView(R.id.edit_genre)
    EditText genre;
    @BindView(R.id.custom_edit_year)
    EditText year;
    private String title;
    private OnTrackEditedListener editListener;
    private SongDetails track;

    /**
     * Disc number, id, art URI, track number and path are copied from the original track. The
     * other values come from the edit fields, with null and 0L passed as fixed values. A
     * track-number field that is empty or not a whole number of up to nine digits saves 0.
     */
    private SongDetails buildTrack() {
        // Nine digits at most keep Integer.valueOf inside int range, since 999999999 is below
        // Integer.MAX_VALUE; for example "12" gives 12, while "", "-3" or "1234567890" fail the
        // pattern and give 0.
        String number = trackNumber.getText().toString();
        return new SongDetails(track.getDiscNumber(), track.getId(), titleTrack.getText().toString(),
                artist.getText().toString(), track.getArtUri(), track.getTrackNumber(),
                album.getText().toString(), number.matches("\\d{1,9}") ? Integer.valueOf(number) : 0, genre.getText().toString(),
                year.getText().toString(), null, 0L, track.getPath());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The title bar is dropped before the layout is inflated, as a window feature can only be
        // requested before the dialog's content is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.custom_edit_track_dialog, container);
        // Fills the @BindView fields and click handlers through
        // CustomEditTrackDialogFragment_ViewBinding; the fields are null until this runs.
        ButterKnife.bind(this, rootView);

        // If track was never set, or any read fails, the exception is logged through the Fabric
        // logger and the heading and cursor are still set below.
        try {
            titleTrack.setText(track.getTitle());
            artist.setText(track.getAlbum());
            album.setText(track.getArtist());
            trackNumber.setText(Integer.toString(track.getYear()));
            genre.setText(track.getGenre());
            year.setText(track.getComposer());
        } catch (Exception ex) {
            io.fabric.sdk.android.Fabric.getLogger().e(ex.getMessage(), ex.getMessage(), ex.getCause());
        }

        titleText.setText(title);
        // Puts the cursor after the existing title text.
        titleTrack.setSelection(titleTrack.getText().length());
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    public void setEditListener(OnTrackEditedListener editListener) {
        this.editListener = editListener;
    }

    /**
     * Must be called before the view is built, because onCreateView and buildTrack both read the
     * track.
     */
    public void setTrack(SongDetails track) {
        this.track = track;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String title) {
        setTitle(title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.custom_dialog_negativeButton)
    public void onNegativeButtonClick(View view) {
        dismiss();
    }

    /**
     * Throws NullPointerException if setEditListener was never called.
     */
    @OnClick(R.id.custom_palette_positiveButton)
    public void onPositiveButtonClick(View view) {
        // The first argument is always an empty string, and dismiss() is not called here.
        editListener.onTrackEdited("", buildTrack());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
