/*
 * Displays artist cards. The cursor decides how many rows exist, while each row's name, album
 * count and artwork come from the artists list built from that cursor. For every artist the
 * adapter also fetches a list of album ids through the content resolver, and the first of these
 * forms the album-art URI that Glide loads into the card. Tapping the card or its artwork reports
 * the artist name and id to the AlbumItemListener. The menu button opens a DialogPlus list whose
 * choice reaches the same listener after a delay. Colors set through setCardColor and setTextColor
 * apply on the next bind, with 0 meaning no override.
 */
package com.telnorex.visualizermusicplayer.adapters;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.fragment.albums.AlbumItemListener;
import com.telnorex.visualizermusicplayer.listeners.OnSongMenuChosenListener;
import com.telnorex.visualizermusicplayer.model.AlbumInfo;
import com.telnorex.visualizermusicplayer.utils.MediaStoreUtils;
import com.telnorex.visualizermusicplayer.utils.SongMenuPopup;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import java.util.Collections;
import java.util.List;

public class ArtistAdapter extends CursorRecyclerAdapter implements OnSongMenuChosenListener {
    private Context context;
    private AlbumItemListener listener;
    /**
     * Indexed by adapter position in bindArtist and in the click handlers, so it needs an entry
     * for every row the cursor reports.
     */
    private List<AlbumInfo> artists = Collections.emptyList();
    /**
     * A value of 0 means unset: the three color fields are only applied when non-zero, so 0 itself
     * cannot be chosen as a color.
     */
    private int cardColor = 0;
    private int nameTextColor = 0;
    private int albumsTextColor = 0;
    private SongMenuPopup menuHelper;

    public ArtistAdapter(Context context, Cursor cursor, AlbumItemListener listener) {
        super(cursor);
        // One album-id query per artist runs here on the constructing thread, before the adapter
        // is usable.
        artists = MediaStoreUtils.readArtists(context, cursor);
        for (AlbumInfo artist : artists) {
            artist.setSongIds(MediaStoreUtils.getArtistTrackAlbumIds(context.getContentResolver(),
                    String.valueOf(artist.getId())));
        }

        this.context = context;
        this.listener = listener;

        menuHelper = new SongMenuPopup(context, null,
                context.getResources().getStringArray(R.array.artist_menu), this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    @Override
    public void onSongMenuChosen(int pos, int id) {
        // Forwards the menu index and id unchanged to the AlbumItemListener.
        listener.onSongMenuChosen(pos, id);
    }

    @Override
    protected void bindCursor(RecyclerView.ViewHolder viewHolder, Cursor cursor, int position) {
        // The cursor is not read here; the data comes from artists at the same position.
        bindArtist((ArtistViewHolder) viewHolder, cursor, position);
    }

    protected void clearArtwork(ArtistViewHolder holder) {
        try {
            // Cancels any pending Glide load for this view, so a recycled holder does not receive
            // an image meant for an earlier row; any exception from clearing is swallowed.
            Glide.with(context).clear(holder.artworkImage);
        } catch (Exception e) {
        }
    }

    @Override
    protected void recycleViewHolder(RecyclerView.ViewHolder viewHolder) {
        clearArtwork((ArtistViewHolder) viewHolder);
    }

    protected void bindArtist(final ArtistViewHolder holder, Cursor cursor, final int position) {
        // position is the cursor row the base class has moved to, and the same index selects the
        // artist.
        AlbumInfo artist = artists.get(position);
        holder.nameText.setText(artist.getName());

        String albumArtUri = "content://media/external/audio/albumart/"
                + String.valueOf(artists.get(position).getSongIds().get(0));

        // The same default image serves as the placeholder while loading and as the fallback when
        // the URI yields no art.
        Glide.with(context)
                .asBitmap()
                .load(albumArtUri)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.default_artist_image_black)
                        .error(R.drawable.default_artist_image_black))
                .into(holder.artworkImage);

        // Without a set color, the card keeps the translucent white it got when the holder was
        // created.
        if (cardColor != 0) {
            holder.cardView.setCardBackgroundColor(cardColor);
        }

        if (nameTextColor != 0) holder.nameText.setTextColor(nameTextColor);
        if (albumsTextColor != 0) holder.albumCountText.setTextColor(albumsTextColor);
        // The album count both picks the plural form and supplies the number shown.
        holder.albumCountText.setText(context.getResources().getQuantityString(R.plurals.albums_count,
                artist.getAlbumCount(), artist.getAlbumCount()));

        // Captures position at bind time, so this click reports the artist that held that position
        // when bound. The row click below instead reads getAdapterPosition when tapped.
        holder.artworkImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onNamedItemAction(holder.nameText.getText().toString(),
                        (int) artists.get(position).getId());
            }
        });
    }

    /**
     * Replaces the list and refetches album ids for each entry, one query per artist; no change
     * notification is sent here.
     */
    public void setArtists(List<AlbumInfo> data) {
        artists = data;
        for (AlbumInfo artist : artists) {
            artist.setSongIds(MediaStoreUtils.getArtistTrackAlbumIds(context.getContentResolver(),
                    String.valueOf(artist.getId())));
        }
    }

    /**
     * id 0 sets the artist-name color and id 1 the album-count color; any other id changes nothing
     * but still rebinds every row.
     */
    public void setTextColor(int id, int color) {
        switch (id) {
            case 0:
                nameTextColor = color;
                break;
            case 1:
                albumsTextColor = color;
                break;
        }
        notifyDataSetChanged();
    }

    public ArtistViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.row_artist_cardview, parent, false);

        return new ArtistViewHolder(v);
    }

    public void setCardColor(int color) {
        cardColor = color;
        // Rebinds all rows so the new color reaches cards already on screen.
        notifyDataSetChanged();
    }

    public class ArtistViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView nameText;
        public ImageView artworkImage;
        public TextView albumCountText;
        public LinearLayout containerLayout;
        public CardView cardView;
        public ImageView menuButton;

        public ArtistViewHolder(View itemView) {
            super(itemView);
            containerLayout = itemView.findViewById(R.id.row_artist_container);
            cardView = itemView.findViewById(R.id.cv);
            // Starting background for every card; bindArtist replaces it only when cardColor is
            // non-zero.
            cardView.setCardBackgroundColor(android.support.v4.content.ContextCompat
                    .getColor(context, R.color.white_transparent));


            nameText = itemView.findViewById(R.id.tvArtistName);
            artworkImage = itemView.findViewById(R.id.artwork);
            albumCountText = itemView.findViewById(R.id.nrOfAlbums);

            menuButton = itemView.findViewById(R.id.img_menu);
            // The menu button and the whole row share this listener, and onClick tells them apart
            // by view id.
            menuButton.setOnClickListener(this);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.img_menu) {
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(context, R.layout.list_item, context.getResources().getStringArray(R.array.artist_menu));

                DialogPlus.newDialog(context).setAdapter(arrayAdapter)
                        .setPadding(30, 30, 30, 30)
                        .setBackgroundColorResId(R.color.transparent)
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                                // Closes the dialog before the choice is reported.
                                dialog.onBackPressed(dialog);

                                // Report the chosen menu entry after a short delay
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // Sends the menu index and the row's adapter position,
                                        // read when the runnable runs 300 ms later rather than at
                                        // tap time.
                                        listener.onSongMenuChosen(position, ArtistViewHolder.this.getAdapterPosition());
                                    }
                                };
                                // A Handler created with no arguments posts to the looper of the
                                // current thread, which is the UI thread for a click.
                                Handler handler = new Handler();
                                handler.postDelayed(runnable, 300);
                            }
                        })
                        .setExpanded(false)
                        .create()
                        .show();

            } else {
                // Any click that is not the menu button reports the name shown in the row and the
                // artist id at the current adapter position.
                listener.onNamedItemAction(nameText.getText().toString(), (int) artists.get(getAdapterPosition()).getId());
            }
        }
    }
}
