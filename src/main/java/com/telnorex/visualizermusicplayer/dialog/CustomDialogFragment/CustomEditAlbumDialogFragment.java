/*
 * Shows a title-less dialog for editing an album's title and artist. The caller supplies the
 * heading, the album and a listener; onCreateView pre-fills both fields from the album. The
 * positive button builds a new Album from the edited text plus the original album's id and passes
 * it to the listener without dismissing. The negative button only dismisses.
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
import com.telnorex.visualizermusicplayer.listeners.OnAlbumEditedListener;
import com.telnorex.visualizermusicplayer.model.Album;

public class CustomEditAlbumDialogFragment extends DialogFragment {
    private OnAlbumEditedListener listener;
    private String title;
    /**
     * Read when the view is created and again on every positive click, since buildAlbum takes its
     * id.
     */
    private Album album;

    @BindView(R.id.edit_title)
    EditText albumTitle;
    @BindView(R.id.edit_artist)
    EditText artist;
    @BindView(R.id.custom_edit_titleText)
    TextView titleText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.custom_edit_album_dialog, container);
        ButterKnife.bind(this, rootView);

        // If the album is null or a getter throws, the error goes to Fabric's logger and the
        // fields keep their layout contents; the dialog still opens.
        try {
            albumTitle.setText(album.getTitle());
            artist.setText(album.getArtist());
        } catch (Exception e) {
            Fabric.getLogger().e(e.getMessage(), e.getMessage(), e.getCause());
        }
        titleText.setText(title);
        // Places the cursor after the pre-filled title.
        albumTitle.setSelection(albumTitle.getText().length());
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
        // The first argument is always an empty string; only the built album carries data.
        listener.onAlbumEdited("", buildAlbum());
    }

    private Album buildAlbum() {
        // Only title and artist come from the fields; the id is copied from the album passed to
        // setAlbum and the third value is null.
        return new Album(albumTitle.getText().toString(),
                artist.getText().toString(), null, album.getId());
    }

    public void setListener(OnAlbumEditedListener listener) {
        this.listener = listener;
    }

    public void setAlbum(Album album) {
        this.album = album;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Same as setTitle: it sets the dialog heading, not the field contents.
     */
    public void setText(String title) {
        setTitle(title);
    }
}
