package com.telnorex.visualizermusicplayer.visualizer;

/**
 * Interface definition for objects to listen for FFT data changes.
 */
public interface FftDataListener {

    /**
     * Called when new captured audio bytes are available.
     * @param bytes Byte array containing the data.
     */
    void onAudioData(byte[] bytes);

}
