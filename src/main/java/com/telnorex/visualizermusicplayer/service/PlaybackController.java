/*
 * Holds a reference to the playback service and an integer state that the caller sets. setListener
 * accepts a factory but stores nothing.
 */
package com.telnorex.visualizermusicplayer.service;

public class PlaybackController implements ServiceComponent {

    protected final MusicPlaybackService service;
    private int state;

    public PlaybackController(MusicPlaybackService service) {
        this.service = service;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setListener(ServiceComponent.ServiceFactory listener) {
    }
}
