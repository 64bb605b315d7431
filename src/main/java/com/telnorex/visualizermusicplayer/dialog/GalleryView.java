package com.telnorex.visualizermusicplayer.dialog;

/**
 * Declares no methods; GalleryPresenterImpl only keeps it as its view reference.
 */
public interface GalleryView {
}
