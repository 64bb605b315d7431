/*
 * Feeds a RecyclerView one flat list of songs, albums and artists. Each section has a header row
 * in front of it and is left out when it is empty. The working lists start as the caller's own
 * lists and the filter methods narrow them in place, using full copies taken at construction.
 * getItemCount rebuilds the flat items list from those working lists, and getItemViewType,
 * onBindViewHolder and the row holders all index into it. Row taps and per-row menus report to
 * ActionListener, which gets adapter positions turned back into indexes within a section by
 * subtracting the rows in front of it.
 */
package com.telnorex.visualizermusicplayer.adapters;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.model.Album;
import com.telnorex.visualizermusicplayer.model.AlbumInfo;
import com.telnorex.visualizermusicplayer.model.SongDetails;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;

import java.util.ArrayList;
import java.util.Locale;

public class LibraryAdapter  extends RecyclerView.Adapter
{
    /**
     * Working lists that rows are built from. The constructor replaces them with the caller's own
     * list objects, so filtering clears and refills those caller lists.
     */
    private ArrayList<SongDetails> songs = new ArrayList<>();
    /**
     * Unfiltered shallow copies taken at construction. The filters and resetFilter rebuild the
     * working lists from these, so later changes to the caller's lists are not seen here.
     */
    private ArrayList<SongDetails> allSongs = new ArrayList<>();
    private ArrayList<Album> albums = new ArrayList<>();
    private ArrayList<Album> allAlbums = new ArrayList<>();
    private ArrayList<AlbumInfo> artists = new ArrayList<>();
    private ArrayList<AlbumInfo> allArtists = new ArrayList<>();
    private Context context;
    /**
     * Flat row list: an Integer 3, 4 or 5 for a header, otherwise a SongDetails, Album or
     * AlbumInfo. It is rebuilt on every getItemCount call, so it only matches the working lists
     * after RecyclerView has asked for the count.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private ActionListener listener;
    /**
     * A color of 0 means unset: the bind code skips it and leaves the row's inflated color, so 0
     * itself can never be applied.
     */
    private int backgroundColor = 0;
    private int titleColor = 0;
    private int subtitleColor = 0;

    /**
     * Keeps the given lists as the working lists and copies each into its all* list. The copies
     * hold the same element objects.
     */
    public LibraryAdapter(Context context,
                          ArrayList<SongDetails> songs,
                          ArrayList<Album> albums,
                          ArrayList<AlbumInfo> artists,
                          ActionListener listener)
    {
        this.listener = listener;
        this.context = context;
        this.songs = songs;
        this.albums = albums;
        this.artists = artists;
        this.allSongs = new ArrayList<>(songs);
        this.allAlbums = new ArrayList<>(albums);
        this.allArtists = new ArrayList<>(artists);
    }

    /**
     * Rebuilds items from scratch as a side effect and returns its size. Example: 2 songs, 3
     * albums and 1 artist give [3, s0, s1, 4, a0, a1, a2, 5, r0], a count of 9. With no songs the
     * list starts with header 4 instead.
     */
    @Override
    public int getItemCount()
    {
        // Integers 3, 4 and 5 mark the songs, albums and artists section headers
        items.clear();

        if(songs.size() > 0)
        {
            items.add(3);
            for (SongDetails song : songs)
            {
                items.add(song);
            }
        }

        if(albums.size() > 0)
        {
            items.add(4);
            for (Album album : albums)
            {
                items.add(album);
            }
        }

        if(artists.size() > 0)
        {
            items.add(5);
            for (AlbumInfo artist : artists)
            {
                items.add(artist);
            }
        }

        return items.size();
    }

    /**
     * Header markers are checked before element classes. The codes 0-2 for song, album and artist
     * rows and 3-5 for headers are the viewType values onCreateViewHolder switches on. Anything
     * unmatched falls back to the song row type.
     */
    @Override
    public int getItemViewType(int position)
    {
        if(items.get(position).equals(3)) return 3;
        if(items.get(position).equals(4)) return 4;
        if(items.get(position).equals(5)) return 5;

        if(items.get(position) instanceof SongDetails) return 0;
        if(items.get(position) instanceof Album) return 1;
        if(items.get(position) instanceof AlbumInfo) return 2;

        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Each viewType gets its own layout and holder class. onBindViewHolder picks its branch by
        // holder class and has no header branch, so headers show their layout as inflated.
        switch (viewType)
        {
            case 0:
                {
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_layout, parent, false);


                    return new SongItemHolder(view);
                }
            case 1:
                {
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_layout_album, parent, false);

                    return new AlbumItemHolder(view);
                }
            case 2:
                {
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_layout_artist, parent, false);

                    return new ArtistItemHolder(view);
                }
            case 3:
                {
                    View v = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.layout_item_songs, parent, false);
                    return new SongsHeaderHolder(v);
                }
            case 4:
                {
                    View v = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.layout_item_albums, parent, false);
                    return new AlbumsHeaderHolder(v);
                }
            case 5:
                {
                    View v = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.layout_item_artists, parent, false);
                    return new ArtistsHeaderHolder(v);
                }
            default:
                // Reached only for a code outside 0-5, which getItemViewType never returns.
                throw new RuntimeException("there is no type that matches the type "
                        + viewType + " + make sure your using types correctly");
        }
    }

    /**
     * Section 0 sets the title color and 1 the subtitle color. Any other section changes nothing
     * but still rebinds every row.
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

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The holder class was chosen from the type of the item at this same position, so the cast
        // of items.get(position) in each branch matches the holder.
        if(holder instanceof SongItemHolder)
        {
            if(backgroundColor != 0)
            {
                ((SongItemHolder) holder).container.setBackgroundColor(backgroundColor);
            }
            SongDetails song = (SongDetails) items.get(position);

            if(titleColor != 0) ((SongItemHolder) holder).titleView.setTextColor(titleColor);
            if(subtitleColor != 0) ((SongItemHolder) holder).artistView.setTextColor(subtitleColor);

            ((SongItemHolder) holder).titleView.setText(song.getTitle());
            ((SongItemHolder) holder).artistView.setText(song.getArtist());

            // Song rows build the album art URI from the song's album id. Album and artist rows use
            // their own id.
            Glide.with(context)
                    .asBitmap()
                    .load("content://media/external/audio/albumart/"+song.getAlbumId())
                    .into(((SongItemHolder) holder).artImage);
        }
        else if(holder instanceof AlbumItemHolder)
        {
            if(backgroundColor != 0)
            {
                ((AlbumItemHolder) holder).container.setBackgroundColor(backgroundColor);
            }

            Album album = (Album) items.get(position);

            if(titleColor != 0) ((AlbumItemHolder) holder).titleView.setTextColor(titleColor);
            if(subtitleColor != 0) ((AlbumItemHolder) holder).artistView.setTextColor(subtitleColor);

            ((AlbumItemHolder) holder).titleView.setText(album.getTitle());
            ((AlbumItemHolder) holder).artistView.setText(album.getArtist());
            ((AlbumItemHolder) holder).albumId = album.getId();

            // The holder keeps album.getId() in albumId so a tap can report it. The same id picks
            // the art from the media provider's album art content URI.
            Glide.with(context)
                    .asBitmap()
                    .load("content://media/external/audio/albumart/"+album.getId())
                    .into(((AlbumItemHolder) holder).artImage);
        }
        else if(holder instanceof ArtistItemHolder)
        {
            if(backgroundColor != 0)
            {
                ((ArtistItemHolder) holder).container.setBackgroundColor(backgroundColor);
            }

            AlbumInfo info = (AlbumInfo) items.get(position);

            // The subtitle uses the albums_count plural resource, passing the count both to pick
            // the plural form and as its format argument. artistId is stored for the click
            // handler.
            if(titleColor != 0) ((ArtistItemHolder) holder).titleView.setTextColor(titleColor);
            if(subtitleColor != 0) ((ArtistItemHolder) holder).artistView.setTextColor(subtitleColor);

            ((ArtistItemHolder) holder).titleView.setText(info.getName());
            ((ArtistItemHolder) holder).artistView
                    .setText(context.getResources()
                    .getQuantityString(R.plurals.albums_count, info.getAlbumCount(), info.getAlbumCount()));
            ((ArtistItemHolder) holder).artistId = info.getId();

            Glide.with(context)
                    .asBitmap()
                    .load("content://media/external/audio/albumart/"+info.getId())
                    .into(((ArtistItemHolder) holder).artImage);
        }
    }

    /**
     * Case-insensitive substring match on the title, lower-casing both sides with the default
     * locale. The working list is refilled from allSongs in original order. An empty string keeps
     * every song, and null throws before the list is touched.
     */
    public void filterSongs(String text)
    {
        text = text.toLowerCase(Locale.getDefault());
        songs.clear();
        for(SongDetails song: allSongs) {
            if(song.getTitle().toLowerCase(Locale.getDefault()).contains(text)) {
                songs.add(song);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Same matching as filterSongs, applied to album titles.
     */
    public void filterAlbums(String text)
    {
        text = text.toLowerCase(Locale.getDefault());
        albums.clear();
        for(Album album: allAlbums) {
            if(album.getTitle().toLowerCase(Locale.getDefault()).contains(text)) {
                albums.add(album);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Non-zero colors are painted onto each item row's container on rebind. Header rows are not
     * painted.
     */
    public void setBackgroundColor(int color)
    {
        this.backgroundColor = color;
        notifyDataSetChanged();
    }

    /**
     * Same matching as filterSongs, applied to artist names. Each filter narrows only its own
     * section, so filters on different sections combine.
     */
    public void filterArtists(String text)
    {
        text = text.toLowerCase(Locale.getDefault());
        artists.clear();
        for(AlbumInfo artist: allArtists) {
            if(artist.getName().toLowerCase(Locale.getDefault()).contains(text)) {
                artists.add(artist);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Refills all three working lists from their full copies in original order, with no notify
     * call. The rows appear the next time the RecyclerView asks for the count and binds.
     */
    public void resetFilter()
    {
        this.songs.clear();
        this.albums.clear();
        this.artists.clear();
        this.songs.addAll(allSongs);
        this.albums.addAll(allAlbums);
        this.artists.addAll(allArtists);
    }

    /**
     * Header holders carry no bound state.
     */
    private class SongsHeaderHolder extends RecyclerView.ViewHolder
    {
        public SongsHeaderHolder(View itemView) {
            super(itemView);
        }
    }

    private class AlbumsHeaderHolder extends RecyclerView.ViewHolder
    {
        public AlbumsHeaderHolder(View itemView) {
            super(itemView);
        }
    }

    private class ArtistsHeaderHolder extends RecyclerView.ViewHolder
    {
        public ArtistsHeaderHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Both the whole row and its settings icon route to onClick, which tells them apart by view
     * id.
     */
    private class SongItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public LinearLayout container;
        public TextView titleView;
        public TextView artistView;
        public ImageView artImage;
        public ImageView settingsButton;

        public SongItemHolder(View itemView)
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
            // The listener hears onMenuOpened before the dialog shows. A choice closes the dialog,
            // then reports 300 ms later through a Handler on the current thread's looper, so the
            // callback runs after the dismissal has started.
            if (v.getId() == R.id.settings)
            {
                listener.onMenuOpened();

                // Entries come from the songs_menu string array. The chosen entry's index is the
                // first argument the listener receives.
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
                                        // skip the songs header
                                        listener.onSongMenuChosen(position, getAdapterPosition()-1);
                                    }
                                };

                                // getAdapterPosition is read when the runnable runs, not at click
                                // time, so the reported index follows the row if the list changed
                                // in between.
                                new Handler().postDelayed(run, 300);
                            }
                        })
                        .setExpanded(false)
                        .create()
                        .show();
            }
            else
            {
                // Subtracting 1 skips the songs header, which sits at position 0 whenever any song
                // row exists. Example: position 2 reports song index 1.
                listener.onSongClicked(getAdapterPosition()-1);
            }
        }
    }

    private class AlbumItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public LinearLayout container;
        public TextView titleView;
        public TextView artistView;
        public ImageView artImage;
        public ImageView settingsButton;
        public long albumId;

        public AlbumItemHolder(View itemView)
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
            if (v.getId() == R.id.settings)
            {
                listener.onMenuOpened();

                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                        R.layout.list_item,
                        context.getResources().getStringArray(R.array.albums_menu));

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
                                        // index within the albums, skipping the songs section and the headers
                                        int realPos = songs.size() > 0 ? getAdapterPosition() - songs.size() - 2 : getAdapterPosition() - 1;
                                        // Example: with 2 songs, the album at adapter position 5
                                        // maps to 5 - 2 - 2 = 1. With no songs the albums header
                                        // is at 0, so position 3 maps to 2.
                                        listener.onAlbumMenuChosen(position, realPos);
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
                // Source 1 marks an album row and passes its title and stored albumId.
                listener.onAlbumClicked(1, titleView.getText().toString(), (int) albumId);
            }
        }
    }

    private class ArtistItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        public LinearLayout container;
        public TextView titleView;
        public TextView artistView;
        public ImageView artImage;
        public ImageView settingsButton;
        public long artistId;

        public ArtistItemHolder(View itemView)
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
            if (v.getId() == R.id.settings)
            {
                listener.onMenuOpened();

                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                        R.layout.list_item,
                        context.getResources().getStringArray(R.array.albums_menu));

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
                                        // index within the artists, skipping the songs and albums sections
                                        int songsHeader = songs.size() > 0 ? songs.size() + 1 : 0;
                                        int albumsHeader = albums.size() > 0 ? albums.size() + 1 : 0;
                                        // Each non-empty earlier section takes its size plus one
                                        // header row, and the final 1 skips the artists header.
                                        // Example: 2 songs, 3 albums and an artist at position 8
                                        // give 8 - 3 - 4 - 1 = 0.
                                        int realPos = getAdapterPosition() - songsHeader - albumsHeader - 1;
                                        listener.onArtistMenuChosen(position, realPos);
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
                // Artist rows use the same callback as albums, tagged with source 2 and passing
                // artistId in the id slot.
                listener.onAlbumClicked(2, titleView.getText().toString(), (int) artistId);
            }
        }
    }

    /**
     * Each realIndex is an index within that section's current, possibly filtered, working list.
     * Each menu index is the position of the chosen menu entry.
     */
    public interface ActionListener
    {
        void onSongClicked(int index);
        void onAlbumClicked(int source, String albumName, long albumId);
        void onSongMenuChosen(int index, int realIndex);
        void onAlbumMenuChosen(int index, int realIndex);
        void onArtistMenuChosen(int index, int realIndex);
        void onMenuOpened();
    }
}
