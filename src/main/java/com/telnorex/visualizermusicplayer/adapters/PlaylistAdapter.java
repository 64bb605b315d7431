/*
 * Shows playlists straight from a MediaStore cursor, binding each row's title from the NAME column
 * of the row the base class has moved to. A row tap reports its position to the PlaylistListener
 * and then asks it to refresh. The settings button opens a DialogPlus list of playlist_menu
 * entries, and the chosen index reaches onMenuAction 300 ms later together with the row's
 * position. Background and title colors set through the setters apply on the next bind when
 * non-zero.
 */
package com.telnorex.visualizermusicplayer.adapters;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.listeners.OnSongMenuChosenListener;
import com.telnorex.visualizermusicplayer.model.NameInfo;
import com.telnorex.visualizermusicplayer.utils.SongMenuPopup;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import java.util.ArrayList;

public class PlaylistAdapter extends CursorRecyclerAdapter implements OnSongMenuChosenListener {
    private Context context;
    private PlaylistListener listener;
    /**
     * 0 means no override, so the row keeps its layout background; textColor follows the same rule
     * for the title.
     */
    private int backgroundColor = 0;
    private int textColor = 0;
    private int extraColor = 0;
    private SongMenuPopup menuHelper;
    private ArrayList<NameInfo> playlists = new ArrayList<>();

    public PlaylistAdapter(Context context, Cursor cursor, PlaylistListener listener) {
        super(cursor);

        this.listener = listener;

        menuHelper = new SongMenuPopup(context, null,
                context.getResources().getStringArray(R.array.playlist_menu), this);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onSongMenuChosen(int pos, int id) {
        // Delegates menu choices from the popup helper to the same listener callback that the
        // dialog uses.
        listener.onMenuAction(pos, id);
    }

    @Override
    protected void recycleViewHolder(RecyclerView.ViewHolder viewHolder) {
        clearViewHolder((PlaylistViewHolder) viewHolder);
    }

    protected void clearViewHolder(PlaylistViewHolder holder) {
    }

    protected void bindPlaylist(final PlaylistViewHolder holder, Cursor cursor, final int position) {
        // A null cursor leaves the row's previous content in place.
        if (cursor != null) {
            if (backgroundColor != 0) {
                holder.containerLayout.setBackgroundColor(backgroundColor);
            }

            if (textColor != 0) holder.titleText.setTextColor(textColor);

            // Looks up the NAME column on each bind, so the cursor has to come from a query that
            // includes MediaStore.Audio.Playlists.NAME.
            holder.titleText.setText(cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Playlists.NAME)));
        }
    }

    @Override
    protected void bindCursor(RecyclerView.ViewHolder viewHolder, Cursor cursor, int position) {
        bindPlaylist((PlaylistViewHolder) viewHolder, cursor, position);
    }

    /**
     * id 0 sets the title color and id 1 stores extraColor; any other id changes nothing but still
     * rebinds every row.
     */
    public void setTextColor(int id, int color) {
        switch (id) {
            case 0:
                textColor = color;
                break;
            case 1:
                extraColor = color;
                break;
        }
        notifyDataSetChanged();
    }

    public PlaylistViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_playlist_layout, parent, false);

        return new PlaylistViewHolder(v);
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
        // Forces a rebind so visible rows pick up the new background.
        notifyDataSetChanged();
    }

    /**
     * Callbacks from this adapter: row taps, menu choices with the menu index and row position,
     * and a refresh request after each tap.
     */
    public interface PlaylistListener {

        public void onPlaylistClicked(int pos);

        public void onMenuAction(int pos, int id);

        public void onRefresh();
    }

    public class PlaylistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleText;
        public ImageView albumArt;
        public ImageView settingsButton;
        public LinearLayout containerLayout;

        public PlaylistViewHolder(View itemView) {
            super(itemView);
            containerLayout = itemView.findViewById(R.id.item_layout_container);
            titleText = itemView.findViewById(R.id.item_song);

            albumArt = itemView.findViewById(R.id.album_image);

            settingsButton = itemView.findViewById(R.id.settings);
            // The settings button and the row share this listener, and onClick branches on the
            // view id.
            settingsButton.setOnClickListener(this);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.settings) {
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, R.layout.list_item, context.getResources().getStringArray(R.array.playlist_menu));

                DialogPlus.newDialog(context).setAdapter(arrayAdapter)
                        .setPadding(30, 30, 30, 30)
                        .setBackgroundColorResId(R.color.transparent)
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(DialogPlus dialog, Object item, View view, final int position) {
                                // Dismisses the dialog before the choice is reported.
                                dialog.onBackPressed(dialog);

                                // Report the chosen menu entry after a short delay
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // The row position is read when the runnable runs, so it
                                        // can differ from the tap-time position if the list
                                        // changed meanwhile; getAdapterPosition returns
                                        // NO_POSITION (-1) for a row that is no longer bound.
                                        listener.onMenuAction(position, PlaylistViewHolder.this.getAdapterPosition());
                                    }
                                };
                                // A Handler created with no arguments posts the runnable back to
                                // the looper of the tapping thread.
                                Handler handler = new Handler();
                                handler.postDelayed(runnable, 300);
                            }
                        })
                        .setExpanded(false)
                        .create()
                        .show();
            } else {
                // Reports the tapped position first and then requests a refresh, in that order.
                listener.onPlaylistClicked(getAdapterPosition());
                listener.onRefresh();
            }
        }
    }
}
