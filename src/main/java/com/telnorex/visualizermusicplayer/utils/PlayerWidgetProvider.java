/*
 * Runs the home-screen mini player widget. Each widget's buttons send broadcasts back to this
 * provider, carrying a custom action and the array of widget ids. onReceive turns the action into
 * a playback command. It hands the command straight to MusicPlaybackService when the static
 * instance exists, and otherwise starts the service with the command as an extra. It then calls
 * onUpdate to redraw the listed widgets, reading title, album, art and playing state from that
 * same instance.
 */
package com.telnorex.visualizermusicplayer.utils;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.widget.RemoteViews;

import com.telnorex.visualizermusicplayer.R;
import com.telnorex.visualizermusicplayer.activities.MainActivity.MainActivity;
import com.telnorex.visualizermusicplayer.service.MusicPlaybackService;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PlayerWidgetProvider extends AppWidgetProvider {

    /**
     * Extra key under which every button intent carries the full array of widget ids that onUpdate
     * was given.
     */
    private static String appWidgetIdExtra = "appWidgetId";
    public static final SparseIntArray requestCounts = new SparseIntArray();

    private void startPlaybackService(Context context, Intent serviceIntent) {
        context.startService(serviceIntent);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppWidgetManager awm = AppWidgetManager.getInstance(context);
        int ids[] = awm.getAppWidgetIds(new ComponentName(context, PlayerWidgetProvider.class));

        MusicPlaybackService playbackService;
        Intent serviceIntent;
        String remoteAction;

        if (intent.getAction().equals("ACTION_PAUSE")) {
            if(MusicPlaybackService.getInstance() != null) {
                playbackService = MusicPlaybackService.getInstance();
                // Pause acts as a toggle: a playing service gets the pause command, and a stopped
                // one gets togglepause.
                remoteAction = (MusicPlaybackService.getInstance().isPlaying()) ? "com.android.music.musicservicecommand.pause" : "com.android.music.musicservicecommand.togglepause";
                playbackService.handleCommand(remoteAction, true, 0, 0);
            } else {
                serviceIntent = new Intent(context, MusicPlaybackService.class);
                // With no instance, the command goes in the remote_action extra of a start intent.
                // The ternary checks the instance again, and when it is still null the extra is
                // the play command.
                remoteAction = (MusicPlaybackService.getInstance() != null) ? ((!MusicPlaybackService.getInstance().isPlaying()) ? "com.android.music.musicservicecommand.togglepause" : "com.android.music.musicservicecommand.pause") : "com.android.music.musicservicecommand.play";
                serviceIntent.putExtra("remote_action", remoteAction);
                startPlaybackService(context, serviceIntent);
            }
            // startService delivers its command later, so after a cold start this redraw still
            // shows the state from before the command ran.
            onUpdate(context, AppWidgetManager.getInstance(context),intent.getIntArrayExtra(appWidgetIdExtra));
        } else if(intent.getAction().equals("ACTION_NEXT")) {
            if(MusicPlaybackService.getInstance() != null) {
                playbackService = MusicPlaybackService.getInstance();
                // Next and previous need no state check; the same command string is used whether
                // the command is handled directly or sent through the start intent.
                remoteAction = "com.android.music.musicservicecommand.next";
                playbackService.handleCommand(remoteAction, true, 0, 0);
            } else {
                serviceIntent = new Intent(context, MusicPlaybackService.class);
                remoteAction = "com.android.music.musicservicecommand.next";
                serviceIntent.putExtra("remote_action", remoteAction);
                startPlaybackService(context, serviceIntent);
            }
            onUpdate(context, AppWidgetManager.getInstance(context),intent.getIntArrayExtra(appWidgetIdExtra));
        } else if(intent.getAction().equals("ACTION_PREV")) {
            if(MusicPlaybackService.getInstance() != null) {
                playbackService = MusicPlaybackService.getInstance();
                remoteAction = "com.android.music.musicservicecommand.previous";
                playbackService.handleCommand(remoteAction, true, 0, 0);
            } else {
                serviceIntent = new Intent(context, MusicPlaybackService.class);
                remoteAction = "com.android.music.musicservicecommand.previous";
                serviceIntent.putExtra("remote_action", remoteAction);
                startPlaybackService(context, serviceIntent);
            }
            onUpdate(context, AppWidgetManager.getInstance(context),intent.getIntArrayExtra(appWidgetIdExtra));
        }
        // The base class dispatches the standard widget broadcasts, such as update requests, to
        // onUpdate, and custom actions pass through it unhandled. Any exception it throws is
        // caught and dropped.
        try {
            super.onReceive(context, intent);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        int size = appWidgetIds.length;

        for (int i = 0; i < size; i++) {
            int appWidgetId = appWidgetIds[i];

            // A fresh RemoteViews is built for each id, because updateAppWidget replaces the
            // widget's whole layout with it.
            RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget_miniplayer);

            Intent nextIntent = new Intent(context, PlayerWidgetProvider.class);
            // The whole id array goes in, not just appWidgetId, so one tap on any widget redraws
            // all of them.
            nextIntent.putExtra(appWidgetIdExtra, appWidgetIds);
            nextIntent.setAction("ACTION_NEXT");
            // FLAG_UPDATE_CURRENT gives an existing matching PendingIntent the new id array. The
            // three actions differ, so pause and prev don't collide despite sharing request code
            // 1.
            updateViews.setOnClickPendingIntent(R.id.first, PendingIntent.getBroadcast(context, 0, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT));

            Intent pauseIntent = new Intent(context, PlayerWidgetProvider.class);
            pauseIntent.putExtra(appWidgetIdExtra, appWidgetIds);
            pauseIntent.setAction("ACTION_PAUSE");
            updateViews.setOnClickPendingIntent(R.id.second, PendingIntent.getBroadcast(context, 1, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT));

            Intent prevIntent = new Intent(context, PlayerWidgetProvider.class);
            prevIntent.putExtra(appWidgetIdExtra, appWidgetIds);
            prevIntent.setAction("ACTION_PREV");
            updateViews.setOnClickPendingIntent(R.id.third, PendingIntent.getBroadcast(context, 1, prevIntent, PendingIntent.FLAG_UPDATE_CURRENT));

            Intent mainIntent = new Intent(context, MainActivity.class);
            // Tapping the widget body opens MainActivity. Flags 0 leave any existing matching
            // PendingIntent as it was.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mainIntent, 0);
            updateViews.setOnClickPendingIntent(R.id.layout_mimiplayer, pendingIntent);

            try {
                // Play is the default icon, so with no service instance the button shows play and
                // the text and art stay as the layout defines them.
                int playPauseResource = R.drawable.btn_mtl_play;

                if(MusicPlaybackService.getInstance() != null) {
                    updateViews.setTextViewText(R.id.tv_text, MusicPlaybackService.getInstance().getCurrentSong().getTitle());
                    updateViews.setTextViewText(R.id.prd, MusicPlaybackService.getInstance().getCurrentSong().getAlbum());

                    // loadImageSync blocks until the cover for the song's album id is loaded from
                    // the media store's album-art URI. A null result falls back to the grey
                    // default cover.
                    Bitmap albumArt = ImageLoader.getInstance().loadImageSync("content://media/external/audio/albumart/" + String.valueOf(MusicPlaybackService.getInstance().getCurrentSong().getAlbumId()));
                    if(albumArt != null) {
                        updateViews.setImageViewBitmap(R.id.widget_image, albumArt);
                    } else {
                        updateViews.setImageViewResource(R.id.widget_image, R.drawable.default_album_grid_grey_150);
                    }

                    playPauseResource = (MusicPlaybackService.getInstance().isPlaying()) ? R.drawable.btn_mtl_pause : R.drawable.btn_mtl_play;
                }

                updateViews.setImageViewResource(R.id.second, playPauseResource);

                // If anything in this block throws, the catch skips this call, and that widget
                // keeps what it last showed.
                appWidgetManager.updateAppWidget(appWidgetId, updateViews);
            }catch (Exception e) {

            }
        }
    }
}
