/*
 * Shows a flat, header-less list of songs in a RecyclerView built on CursorRecyclerAdapter. Row
 * count and row text come from the songs list passed in, not from the cursor, which only has to be
 * non-null for a row to bind. createSongViewHolder makes row views, bindSongView fills them, and
 * recycled rows have their Glide image cleared. Taps and settings-menu choices go to SongListener,
 * using the raw adapter position as the song index.
 */
package com.telnorex.visualizermusicplayer.adapters;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.telnorex.visualizermusicplayer.listeners.OnSongMenuChosenListener;
import com.telnorex.visualizermusicplayer.model.SongDetails;
import com.telnorex.visualizermusicplayer.utils.SongMenuPopup;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import java.util.ArrayList;

/**
 * Implements OnSongMenuChosenListener so the menuHelper popup built in the constructor reports
 * back here, and this class forwards the choice unchanged to the listener.
 */
public class SongListAdapter extends CursorRecyclerAdapter implements OnSongMenuChosenListener
{
    private ArrayList<SongDetails> songs = new ArrayList<>();
    private ArrayList<SongDetails> allSongs = new ArrayList<>();
    private Context context;
    private SongListener listener;
    private SongMenuPopup menuHelper;
    private int backgroundColor = 0;
    private int titleColor = 0;
    private int subtitleColor = 0;

    public SongListAdapter(Context context, Cursor cursor,ArrayList<SongDetails> songs, SongListener listener)
    {
        super(cursor);
        this.listener = listener;
        menuHelper = new SongMenuPopup(context,
                null,
                context.getResources().getStringArray(R.array.songs_menu),
                this);

        this.context = context;
        // songs is the caller's list object, so its contents at bind time decide what rows show.
        // allSongs is a shallow copy taken now.
        this.songs = songs;
        this.allSongs = new ArrayList<>(songs);
    }

    @Override
    public int getItemCount()
    {
        // The count comes from songs alone; the cursor does not affect it.
        return songs.size();
    }

    @Override
    protected void bindCursor(RecyclerView.ViewHolder viewHolder, Cursor cursor, int position)
    {
        bindSongView((SongViewHolder) viewHolder, cursor, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createSongViewHolder(parent, viewType);
    }

    /**
     * Recycled holders go through clearArtwork, which clears their image view.
     */
    @Override
    protected void recycleViewHolder(RecyclerView.ViewHolder holder) {
        clearArtwork((SongViewHolder) holder);
    }

    @Override
    public void onSongMenuChosen(int index, int realIndex) {
        listener.onSongMenuChosen(index, realIndex);
    }


    public interface SongListener
    {
        void onSongClicked(int index);
        void onRowClicked();
        void onSongMenuChosen(int index, int realIndex);
    }

    public SongViewHolder createSongViewHolder(ViewGroup parent,
                                               int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout, parent, false);

        Log.e("adapterrrr" , "onCreateViewHolder");

         return new SongViewHolder(view);
    }

    protected void clearArtwork(SongViewHolder holder)
    {
        try
        {
            // Cancels any pending Glide load into the image view and releases its image, so a
            // recycled row does not briefly show the previous song's art. Exceptions are logged
            // and swallowed.
            Glide.with(context).clear(holder.artImage);
        }
        catch (Exception e)
        {
            Log.e("Glide Glide" , "Glide" + e.getMessage());



        }
    }

    protected void bindSongView(SongViewHolder holder,
                                Cursor cursor,
                                int position)
    {
        // With no songs nothing is bound. A null cursor also skips binding, so the row keeps
        // whatever it showed before.
        if(songs.size() == 0) return;

        Log.e("adapterrrr" , "onBindViewHolder");
        if(cursor != null)
        {
            if(backgroundColor != 0)
            {
                holder.container.setBackgroundColor(backgroundColor);
            }

            if (titleColor != 0) holder.titleView.setTextColor(titleColor);
            if (subtitleColor != 0) holder.artistView.setTextColor(subtitleColor);

            holder.titleView.setText(songs.get(position).getTitle());
            holder.artistView.setText(songs.get(position).getArtist());

            // Album art is looked up by the song's album id through the media album art content
            // URI. The small default song drawable shows while loading and when no art loads.
            // Exceptions thrown while starting the load are logged and ignored.
            try {

                Glide.with(context)
                        .applyDefaultRequestOptions(new RequestOptions()
                                .placeholder(R.drawable.default_songs_small)
                                .error(R.drawable.default_songs_small))
                        .asBitmap().load("content://media/external/audio/albumart/"+songs.get(position).getAlbumId())
                        .into(holder.artImage);

            } catch (Exception e) {

                Log.e("onBindViewHolder except","onBindViewHolder ex" + e.getMessage());


            }
        }
    }

    /**
     * Section 0 sets the title color and 1 the subtitle color. Other values change nothing but
     * still rebind every row, and a color of 0 counts as unset and is never applied.
     */
    public void setTextColor(int section, int color)
    {
        switch (section)
        {
            case 0: titleColor = color; break;
            case 1: subtitleColor = color; break;
        }

        notifyDataSetChanged();
    }

    public class SongViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public LinearLayout container;
        public TextView titleView;
        public TextView artistView;
        public ImageView artImage;
        public ImageView settingsButton;

        public SongViewHolder(View itemView)
        {
            super(itemView);

            container = itemView.findViewById(R.id.item_layout_container);
            titleView = itemView.findViewById(R.id.item_song);
            artistView = itemView.findViewById(R.id.item_artist);
            artImage = itemView.findViewById(R.id.album_image);
            settingsButton = itemView.findViewById(R.id.settings);
            settingsButton.setOnClickListener(this);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // The settings icon opens a songs_menu dialog. The chosen entry index and this row's
            // position reach the listener 300 ms after the dialog starts closing, with the
            // position read at that moment.
            if (v.getId() == R.id.settings)
            {
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                        R.layout.list_item,
                        context.getResources().getStringArray(R.array.songs_menu));

                DialogPlus.newDialog(context)
                        .setAdapter(adapter)
                        .setPadding(30,30,30,30)
                        .setBackgroundColorResId(R.color.transparent)
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(DialogPlus dialog, Object item, View view, final int position)
                            {
                                dialog.onBackPressed(dialog);

                                Runnable run = new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        listener.onSongMenuChosen(position, getAdapterPosition());
                                    }
                                };

                                new Handler().postDelayed(run, 300);
                            }
                        })
                        .setExpanded(false)
                        .create()
                        .show();
            }
            else
            {
                // No header comes before the songs here, so the adapter position is the song
                // index. onRowClicked follows onSongClicked.
                listener.onSongClicked(getAdapterPosition());
                listener.onRowClicked();
            }
        }
    }

    /**
     * Painted onto row containers on the next bind, and only while non-zero.
     */
    public void setBackgroundColor(int color)
    {
        this.backgroundColor = color;
        notifyDataSetChanged();
    }
}
