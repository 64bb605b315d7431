/*
 * Shows one album's songs under a header row. Adapter position 0 is the header, with cover art,
 * album name, song count and a play button that starts a random song, and every later position is
 * a numbered song row. Song text comes from the SongDetails list given to the constructor, and the
 * cursor is read only for the header's album-art id. Clicks and menu choices reach the
 * SongListener as song indexes, which are adapter positions minus one for the header. The colour
 * fields and playlistMode are shared by both holder types and the menu code.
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
import android.widget.RelativeLayout;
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
import java.util.Random;

/**
 * Cursor Adapter for presenting Songs
 */
public class SongsAdapter extends CursorHeaderRecyclerAdapter implements  OnSongMenuChosenListener {
    //Adapter Views Colors
    private int backgroundColor = 0;
    /**
     * Both colours default to 0, which bindCursor treats as unset and skips.
     */
    private int titleColor = 0;
    private int subtitleColor = 0;

    /**
     * The empty list is replaced by the constructor argument, and both the rows and the header's
     * count read from that list.
     */
    private ArrayList<SongDetails> songs = new ArrayList<>();
    private Context context;
    private SongListener listener;
    /**
     * Chooses the menu array, songs_menu_playlist or songs_menu, used by both the popup and the
     * settings dialog.
     */
    private boolean playlistMode;
    private SongMenuPopup menu;


    /**
     * Header title, null until setAlbumInfo is called.
     */
    private String albumName;
    private long albumId;

    public SongsAdapter(Context context, Cursor c
            , ArrayList<SongDetails> songs, SongListener listener, boolean playlistMode){
        super(c);
        this.context = context;
        this.playlistMode = playlistMode;
        this.menu = new SongMenuPopup(context,null,
                context.getResources().getStringArray(playlistMode ? R.array.songs_menu_playlist : R.array.songs_menu)
                ,this);
        this.listener = listener;

        this.songs = songs;
    }

    @Override
    protected void bindCursor(RecyclerView.ViewHolder holder, Cursor c, int position) {
        // A null cursor leaves the holder as it was.
        if (c != null){
            if(holder instanceof SongViewHolder){
                SongViewHolder vh = (SongViewHolder) holder;
                // The position from the base adapter indexes the song list directly and is shown
                // 1-based, so position 0 reads "1".
                vh.songTitle.setText(songs.get(position).getTitle());
                // The view named artist shows the song's folder value.
                vh.artist.setText(songs.get(position).getFolder());
                vh.position.setText(Integer.toString(position + 1));

                //Theming
                if (backgroundColor != 0)
                    vh.container.setBackgroundColor(backgroundColor);

                if (titleColor != 0) vh.songTitle.setTextColor(titleColor);
                if (subtitleColor != 0) vh.artist.setTextColor(subtitleColor);

            }else if (holder instanceof HeaderViewHolder){
                HeaderViewHolder vh = (HeaderViewHolder) holder;

                // Art is requested only when the list has songs. The album id comes from whichever
                // row the cursor is on when the header binds, and the grid default drawable shows
                // while loading or on failure.
                if (songs != null && songs.size() > 0){

                    Glide.with(context)
                            .asBitmap()
                            .load("content://media/external/audio/albumart/" + c.getLong(c.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)))
                            .apply(new RequestOptions()
                                    .placeholder(R.drawable.default_album_grid)
                                    .error(R.drawable.default_album_grid))
                            .into(vh.coverImage);
                }

                // albumName is read at bind time, so setAlbumInfo must run before the header
                // binds, or the header must be rebound afterwards.
                vh.albumTitle.setText(albumName);
                // The plural form is chosen from the list size, and the same size fills the
                // number; 1 picks the resource's singular entry and 12 its plural entry.
                vh.songCount.setText((context.getResources().getQuantityString(R.plurals.songs_count,songs.size(),songs.size())));

                //Theming
                if (backgroundColor != 0)
                    vh.container.setBackgroundColor(backgroundColor);
            }
        }
    }

    /**
     * The code returned here selects the layout in onCreateViewHolder: 0 gives the header at
     * position 0, and 1 gives a song row everywhere else.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0)
            return 0;
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // getItemViewType only returns 0 or 1, so the exception below is reached only if that
        // mapping and this method drift apart.
        if (viewType == 1){
            // Rows are inflated with attachToRoot false, so the RecyclerView attaches them itself.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_layout_song_album, parent, false);
            return new SongViewHolder(v);
        }else if (viewType == 0){
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_layout_header, parent, false);
            return new HeaderViewHolder(v);
        }

        throw new RuntimeException("there is no type that matches the type "
                + viewType + " + make sure your using types correctly");
    }

    /**
     * Popup choices go to onMenuAction in SongListener's order: menu choice first, then position.
     */
    @Override
    public void onSongMenuChosen(int menuItem, int position) {
        listener.onMenuAction(menuItem,position);
    }

    //Theme
    public void setBackgroundColor(int color){
        this.backgroundColor = color;
        notifyDataSetChanged();
    }

    /**
     * Index 0 sets the title colour and 1 the subtitle colour. Other indices change nothing but
     * still notify the adapter.
     */
    public void setTextColor(int index, int color){

        switch (index){
            case 0:
                this.titleColor = color;
                break;
            case 1:
                this.subtitleColor = color;
                break;
        }

        notifyDataSetChanged();
    }

    /**
     * Unlike the colour setters, this only stores values and does not notify the adapter.
     */
    public void setAlbumInfo(String name, long albumId){
        this.albumName = name;
        this.albumId = albumId;
    }


    /**
     * Handles both the row tap, which plays, and the settings icon, which opens the menu, and
     * tells them apart by view id.
     */
    public class SongViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private int titleColor = 0;
        private int artistColor = 0;

        public RelativeLayout container;
        public TextView songTitle;
        public TextView artist;
        public TextView position;
        public ImageView settingsButton;

        public SongViewHolder(View view){
            super(view);

            container = view.findViewById(R.id.item_layout_container);
            songTitle = view.findViewById(R.id.item_song);
            artist = view.findViewById(R.id.item_artist);
            position = view.findViewById(R.id.item_position);
            settingsButton = view.findViewById(R.id.settings);

            settingsButton.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.settings){

                // The same playlistMode test as in the constructor keeps the dialog's entries in
                // step with the popup's.
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                        context,
                        R.layout.list_item,
                        context.getResources().getStringArray(playlistMode ? R.array.songs_menu_playlist : R.array.songs_menu));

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
                                        // The adapter position is read when the task runs, 300 ms
                                        // after the choice; a row at position 3 reports song index
                                        // 2.
                                        listener.onMenuAction(position, SongViewHolder.this.getAdapterPosition() - 1);
                                    }
                                };

                                // The Handler binds to the calling thread's Looper, which is the
                                // main thread in this click callback.
                                Handler handler = new Handler();
                                handler.postDelayed(task, 300);
                            }
                        })
                        .setExpanded(false)
                        .create()
                        .show();

                // Returning stops a settings tap from also playing the song.
                return;
            }

            // Both the play path and the menu path pass the position - 1, so they use the same offset.
            listener.onPlaySong(getAdapterPosition() - 1);
        }
    }

    /**
     * Header holder; it takes no row clicks, and only its play button reacts.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder{

        public LinearLayout container;
        public TextView songCount;
        public TextView albumTitle;
        public ImageView coverImage;
        public ImageView playButton;

        public HeaderViewHolder(View view){
            super(view);

            container = view.findViewById(R.id.item_layout_container);
            coverImage = view.findViewById(R.id.item_image_header);
            albumTitle = view.findViewById(R.id.tv_album);
            songCount = view.findViewById(R.id.item_nrofsongs);
            playButton = view.findViewById(R.id.btn_play_header);

            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The random index covers 0 to size - 2. For example, if getItemCount() returns
                    // 5, nextInt(4) yields 0 to 3. Nothing plays when it is 1 or less.
                    int size = SongsAdapter.this.getItemCount();
                    if (size > 1)
                        listener.onPlaySong(new Random().nextInt(size - 1));
                }
            });
        }
    }

    /**
     * Both methods receive song indexes, which are adapter positions minus one; onMenuAction's
     * first argument is the index of the chosen menu entry.
     */
    public interface SongListener{

        public void onPlaySong(int position);
        public void onMenuAction(int menuChoice, int position);
    }
}
