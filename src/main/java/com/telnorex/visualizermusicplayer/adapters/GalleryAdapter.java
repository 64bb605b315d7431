/*
 * Lists saved paintings, each a MatrixConfig with a heading, a description and a grid of SongEntry
 * cells. Tapping a row copies its cells into the PaintingView through setGridTiles and then closes
 * via the listener. The settings button opens a three-entry ListPopup: rename reports id and
 * heading to the listener, delete tells the PaintingView and drops the row, and the wallpaper
 * entry passes a copy of the cells to the listener before closing. Positions are read with
 * getAdapterPosition at the moment each action runs.
 */
package com.telnorex.visualizermusicplayer.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.dialog.ItemSelectedListener;
import com.telnorex.visualizermusicplayer.dialog.ListPopup;
import com.telnorex.visualizermusicplayer.fragment.painting.PaintingView;
import com.telnorex.visualizermusicplayer.listeners.OnPaintingActionListener;
import com.telnorex.visualizermusicplayer.model.MatrixConfig;
import com.telnorex.visualizermusicplayer.model.SongEntry;

import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter {
    /**
     * Empty until setItems is called; after that it is the caller's own list, so removals here
     * change that list too.
     */
    private ArrayList<MatrixConfig> items = new ArrayList<>();
    private Context context;
    private OnPaintingActionListener listener;
    private PaintingView callback;

    public GalleryAdapter(Context context, OnPaintingActionListener listener, PaintingView callback) {
        this.context = context;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((GalleryViewHolder) viewHolder, position);
    }

    public void bindItem(final GalleryViewHolder holder, final int position) {
        // Heading and description of the item at position fill the two text views.
        holder.titleText.setText(items.get(position).getHeading());
        holder.labelText.setText(items.get(position).getDescription());
    }

    /**
     * Swaps the list reference without a change notification, so rows update only on the next
     * notify or rebind.
     */
    public void setItems(ArrayList<MatrixConfig> data) {
        items = data;
    }

    public GalleryAdapter.GalleryViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.gallery_item_layout, parent, false);

        return new GalleryAdapter.GalleryViewHolder(v);
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleText;
        public TextView labelText;
        public ImageView albumArt;
        public ImageView settingsButton;

        public GalleryViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.item_song);
            labelText = itemView.findViewById(R.id.item_artist);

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
                // The entry order fixes the indices handled below: 0 rename, 1 delete, 2
                // wallpaper.
                ListPopup popup = new ListPopup(context, null, new String[]{"Edit name", "Delete", "As wallpaper"});
                popup.setListener(new ItemSelectedListener() {
                    @Override
                    public void onItemSelected(int pos) {
                        switch (pos) {
                            case 0:
                                // Index 0 passes the item's id and heading to the listener.
                                listener.onRenamePainting(items.get(getAdapterPosition()).getId(), items.get(getAdapterPosition()).getHeading());
                                return;
                            case 1:
                                // Index 1 hands the id to callback before removing the item,
                                // because the item is gone after remove.
                                callback.deletePainting(items.get(getAdapterPosition()).getId());
                                items.remove(getAdapterPosition());
                                // Rebinds the whole list so the rows after the removed one shift
                                // up by one.
                                notifyDataSetChanged();
                                return;
                            case 2:
                                // Copies the cells into a new list before handing them to the
                                // listener.
                                ArrayList<SongEntry> cells = new ArrayList<>();
                                for (SongEntry cell : items.get(getAdapterPosition()).getGridCells()) {
                                    cells.add(cell);
                                }

                                listener.onSetAsWallpaper(cells);
                                // Case 2 has no return, but it is the last case, so control simply
                                // leaves the switch.
                                listener.onClose();
                        }

                    }
                });
                popup.show(view);
            } else {
                // ids is filled only for the log line below.
                ArrayList ids = new ArrayList();
                int position = getAdapterPosition();
                ArrayList<SongEntry> cells = new ArrayList<>();
                for (SongEntry cell : items.get(position).getGridCells()) {
                    cells.add(cell);
                    ids.add(cell.getId());
                }

                // Logs the cell ids at error level under the tag "Wallpaper: ".
                Log.e("Wallpaper: ", ids.toString());
                // Replaces the painting grid with this item's cells, then asks the listener to
                // close.
                callback.setGridTiles(cells);
                listener.onClose();
            }
        }
    }
}
