/*
 * Binds an album cursor to card rows in a RecyclerView, one card per cursor row, showing the album
 * title, the artist and cover art loaded by Glide from the album id. The base adapter drives
 * binding through bindCursor and recycling through recycleViewHolder, which cancels the cover
 * load. Taps on the cover or the row send the title and id to the AlbumItemListener. The settings
 * icon opens a DialogPlus menu whose choice is posted to the same listener. The colour fields are
 * shared by every row, and each setter rebinds all of them.
 */
package com.telnorex.visualizermusicplayer.adapters;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;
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
import com.telnorex.visualizermusicplayer.utils.SongMenuPopup;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

public class AlbumsAdapter extends CursorRecyclerAdapter implements OnSongMenuChosenListener {
    //Adapter Views Colors
    private int backgroundColor = 0;
    /**
     * Each colour stays 0 until a setter runs, and bind treats 0 as unset and skips it, so the
     * layout's own colour remains.
     */
    private int titleColor = 0;
    private int artistColor = 0;

    private Context context;
    private AlbumItemListener listener;
    private SongMenuPopup menu;

    /**
     * This adapter is passed to the popup as its OnSongMenuChosenListener, and onSongMenuChosen
     * forwards any such call to the album listener unchanged.
     */
    public AlbumsAdapter(Context context, Cursor c, AlbumItemListener listener) {

        super(c);

        this.context = context;
        this.listener = listener;
        this.menu = new SongMenuPopup(context,null,
                context.getResources().getStringArray(R.array.albums_menu),
                this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAlbumViewHolder(parent,viewType);
    }

    @Override
    public void onSongMenuChosen(int menuItem, int position) {
        listener.onSongMenuChosen(menuItem,position);
    }

    @Override
    protected void bindCursor(RecyclerView.ViewHolder holder, Cursor c, int position) {
        // The cast holds because onCreateViewHolder only ever creates AlbumViewHolder instances.
        bind((AlbumViewHolder) holder,c,position);
    }
    /**
     * Cancels any pending Glide load on the cover and drops its image, so a reused card does not
     * keep showing a previous album's art; any exception thrown here is caught and ignored.
     */
    protected void clearCover(AlbumViewHolder holder){

        try{
            Glide.with(context)
                    .clear(holder.cover);
        }catch (Exception e){}

    }
    protected void bind(AlbumViewHolder holder,
                        Cursor c, int position){

        // With a null cursor nothing is bound, and the holder keeps whatever it showed before.
        if (c != null) {
            holder.albumTitle.setText(c.getString(c.getColumnIndex(MediaStore.Audio.Albums.ALBUM)));
            holder.artist.setText(c.getString(c.getColumnIndex(MediaStore.Audio.Albums.ARTIST)));


            // A card whose colour was never set keeps the transparent white applied in the holder
            // constructor.
            if (backgroundColor != 0)
                holder.card.setCardBackgroundColor(backgroundColor);

            if (titleColor != 0) holder.albumTitle.setTextColor(titleColor);
            if (artistColor != 0) holder.artist.setTextColor(artistColor);


            // The id is kept on the holder so both click paths report the album bound at that
            // moment; it is narrowed to int when reported.
            holder.albumId = c.getLong(c.getColumnIndex(MediaStore.Audio.Albums._ID));
            holder.cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener
                            .onNamedItemAction(holder.albumTitle.getText().toString(), (int) holder.albumId);
                }
            });

            Glide.with(context)
                    .asBitmap()
                    .load("content://media/external/audio/albumart/" + c.getLong(c.getColumnIndex(MediaStore.Audio.Albums._ID)))
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.default_album_grid_small)
                            .error(R.drawable.default_album_grid_small))
                    .into(holder.cover);

        }

    }

    public AlbumViewHolder createAlbumViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the layout params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_album_cardview, parent, false);
        return new AlbumViewHolder(view);
    }

    @Override
    protected void recycleViewHolder(RecyclerView.ViewHolder holder){
        clearCover((AlbumViewHolder)holder);
    }
    //Theme
    public void setBackgroundColor(int color){
        this.backgroundColor = color;
        // notifyDataSetChanged rebinds every row, so the new colour reaches rows already on
        // screen.
        notifyDataSetChanged();
    }

    public void setTextColor(int index, int color){

        // Index 0 sets the title colour and 1 the artist colour; any other index changes nothing
        // but still rebinds.
        switch (index){
            case 0:
                this.titleColor = color;
                break;
            case 1:
                this.artistColor = color;
                break;
        }

        notifyDataSetChanged();
    }



    /**
     * One click handler serves both the row and its settings icon, and tells them apart by view
     * id.
     */
    public class AlbumViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        LinearLayout container;
        public CardView card;
        public TextView albumTitle;
        public TextView artist;
        public ImageView cover;
        public ImageView settingsButton;
        public long albumId;

        public AlbumViewHolder(View view){
            super(view);

            container = view.findViewById(R.id.row_album_container);
            card = view.findViewById(R.id.cv);
            // Default background; bind replaces it only when backgroundColor is non-zero.
            card.setCardBackgroundColor(android.support.v4.content.ContextCompat.getColor(context, R.color.white_transparent));

            albumTitle = view.findViewById(R.id.txt_album);
            artist = view.findViewById(R.id.item_artist);
            cover = view.findViewById(R.id.img_cover);
            settingsButton = view.findViewById(R.id.settings);
            settingsButton.setOnClickListener(this);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The settings dialog lists the same albums_menu entries as the popup, and the tapped
            // index goes straight to the listener.
            if (view.getId() == R.id.settings){

                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                        context,
                        R.layout.list_item,
                        context.getResources().getStringArray(R.array.albums_menu));

                DialogPlus.newDialog(context)
                        .setAdapter(arrayAdapter)
                        .setPadding(30,30,30,30)
                        .setBackgroundColorResId(R.color.transparent)
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(DialogPlus dialog, Object item, View view, final int position) {

                                dialog.onBackPressed(dialog);

                                Runnable task = new Runnable() {
                                    public void run() {
                                        // The position is passed unchanged, unlike SongsAdapter's position - 1,
                                        // because every row here is an album row. The call is
                                        // posted 300 ms later.
                                        listener.onSongMenuChosen(position,AlbumViewHolder.this.getAdapterPosition());
                                    }
                                };

                                // A Handler made without a Looper uses the current thread's
                                // Looper, which is the main thread in this click callback, so the
                                // listener runs on the UI thread.
                                Handler handler = new Handler();
                                handler.postDelayed(task, 300);
                            }
                        })
                        .setExpanded(false)
                        .create()
                        .show();

                // Returning here stops a settings tap from also counting as a row tap.
                return;
            }

            // For a row tap the view is the row root, so the title is read from its txt_album
            // child and sent with the stored album id.
            TextView txtAlbum = view.findViewById(R.id.txt_album);
            listener
                    .onNamedItemAction(txtAlbum.getText().toString(), (int) albumId);
        }
    }

}
