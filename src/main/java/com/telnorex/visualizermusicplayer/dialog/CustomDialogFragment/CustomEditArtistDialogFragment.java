/*
 * Shows a title-less dialog for renaming an artist held as an AlbumInfo. The caller supplies the
 * heading, the artist and a listener; onCreateView pre-fills the name field. The positive button
 * builds a new AlbumInfo with the edited name, keeping the original id, album count and track
 * count, and passes it to the listener without dismissing. The negative button only dismisses.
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

import io.fabric.sdk.android.Fabric;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.listeners.OnArtistEditedListener;
import com.telnorex.visualizermusicplayer.model.AlbumInfo;

public class CustomEditArtistDialogFragment extends DialogFragment {
    private OnArtistEditedListener listener;
    private String title;
    /**
     * Must be set before a positive click, since buildArtist copies its id and counts.
     */
    private AlbumInfo artist;

    @BindView(R.id.edit_title)
    EditText artistName;

    @BindView(R.id.custom_edit_titleText)
    TextView titleText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.custom_edit_artist_dialog, container);
        ButterKnife.bind(this, rootView);

        // A null artist or a failing getter is logged through Fabric's logger and leaves the field
        // as the layout set it; the dialog still opens.
        try {
            artistName.setText(artist.getName());
        } catch (Exception e) {
            Fabric.getLogger().e(e.getMessage(), e.getMessage(), e.getCause());
        }
        titleText.setText(title);
        // Moves the cursor to the end of the pre-filled name.
        artistName.setSelection(artistName.getText().length());
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.custom_dialog_negativeButton)
    public void onNegativeButtonClick(View v) {
        dismiss();
    }

    @OnClick(R.id.custom_palette_positiveButton)
    public void onPositiveButtonClick(View v) {
        // The first argument is always an empty string.
        listener.onArtistEdited("", buildArtist());
    }

    private AlbumInfo buildArtist() {
        // Only the name changes; id, album count and track count are copied from the artist passed
        // to setArtist.
        return new AlbumInfo(artist.getId(),
                artistName.getText().toString(), artist.getAlbumCount(), artist.getTrackCount());
    }

    public void setListener(OnArtistEditedListener listener) {
        this.listener = listener;
    }

    public void setArtist(AlbumInfo artist) {
        this.artist = artist;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Same as setTitle: it sets the heading, not the name field.
     */
    public void setText(String title) {
        setTitle(title);
    }
}
