/*
 * Shows a list of playlists by name and, when a row is tapped, adds the currently set track ids to
 * that playlist through MediaStoreUtils. The caller supplies the playlists at construction and the
 * tracks through setTrackIds, which must happen before a tap because the click handler reads
 * trackIds directly. After each tap the swipe listener's onSwipeEnd is called, whether or not
 * anything was inserted.
 */
package com.telnorex.visualizermusicplayer.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.listeners.OnSwipeListener;
import com.telnorex.visualizermusicplayer.model.NameInfo;
import com.telnorex.visualizermusicplayer.utils.MediaStoreUtils;

import java.util.List;

public class AddToPlaylistAdapter extends RecyclerView.Adapter {
    private List<NameInfo> playlists;
    private Context context;
    /**
     * Null until setTrackIds is called, and passed unchanged to the insert on each tap.
     */
    private List<Long> trackIds;
    private OnSwipeListener listener;

    /**
     * playlists must not be null, since getItemCount reads its size.
     */
    public AddToPlaylistAdapter(List<NameInfo> playlists, Context context, OnSwipeListener listener) {
        this.playlists = playlists;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return playlists.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((AddToPlaylistViewHolder) viewHolder, position);
    }

    public void bindItem(final AddToPlaylistViewHolder holder, final int position) {
        // Each row shows only the playlist name; onClick looks up the playlist id again from the
        // same position.
        holder.nameText.setText(playlists.get(position).getName());
    }

    public void setTrackIds(List<Long> trackIds) {
        this.trackIds = trackIds;
    }

    public AddToPlaylistViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_layout3, parent, false);

        return new AddToPlaylistViewHolder(v);
    }

    public class AddToPlaylistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameText;
        public AddToPlaylistViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.item_playlist);
            // The whole row is the click target, so a tap anywhere on it runs onClick below.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // inserted is the count returned by the insert. Only a positive count shows a toast, e.g. 3
            // gives the tracks_count plural for 3 followed by the playlist name.
            int inserted = MediaStoreUtils.insertTracksIntoPlaylist(context.getContentResolver(), playlists.get(getAdapterPosition()).getId(), trackIds);
            if(inserted > 0) {
                Toast.makeText(context, context.getResources().getQuantityString(R.plurals.tracks_count, inserted, inserted) + " " + playlists.get(getAdapterPosition()).getName(), Toast.LENGTH_SHORT).show();
            }
            // Runs after the insert whatever count it returned, so a tap that adds nothing still
            // ends the swipe.
            listener.onSwipeEnd();
        }
    }
}
