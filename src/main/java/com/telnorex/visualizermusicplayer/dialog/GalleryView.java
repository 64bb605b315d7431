package com.telnorex.visualizermusicplayer.dialog;

/**
 * Declares no methods; GalleryPresenter only keeps it as its view reference.
 */
public interface GalleryView {
}
