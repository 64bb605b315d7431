/*
 * Wraps an Android Visualizer on one audio session and passes its FFT captures, throttled by
 * elapsed time, to an FftDataListener as raw bytes. The constructor sets the capture size and rate
 * and registers the capture callback while the visualizer is disabled. enable and disable then
 * switch capture on and off, and release frees the framework object. barCount is derived from the
 * sampling rate and capture size, with 2 as the fallback.
 */
package com.telnorex.visualizermusicplayer.visualizer;

import android.media.audiofx.Visualizer;
import android.os.Handler;
import android.util.Log;

/**
 * Class for observing changes in FFT data as captured by the framework's Visualizer.
 */
public class AudioVisualizer {

    private FftDataListener listener;
    private Visualizer visualizer;

    private long lastCaptureTime;
    private float baseLevel;
    private float scaleFactor;
    private Handler handler;

    public int barCount;
    float amplitude;

    public AudioVisualizer(FftDataListener listener, int audioSessionId) {

        baseLevel = 0;
        lastCaptureTime = System.currentTimeMillis();
        this.listener = listener;
        scaleFactor = 2.5f;

        try {
            visualizer = new Visualizer(audioSessionId);
            // Capture size can only be changed while the visualizer is disabled, so it is switched
            // off first.
            visualizer.setEnabled(false);
            visualizer.setCaptureSize(1024);
            // Capture rates are in milliHertz, so this caps callbacks at 20000 mHz, 20 per second,
            // or at the device maximum if that is lower.
            int captureRate = Math.min(20000, Visualizer.getMaxCaptureRate());

            // The trailing flags passed with the rate turn waveform capture off and FFT capture
            // on, so onFftDataCapture is the callback that receives data.
            visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                        AudioVisualizer.this.listener.onAudioData(bytes);

                        Log.d("vis",String.valueOf(amplitude));
                }

                @Override
                public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
                    // Forward FFT data at most once every 10 ms
                    if (System.currentTimeMillis() - lastCaptureTime > 10) {
                        lastCaptureTime = System.currentTimeMillis();
                        AudioVisualizer.this.listener.onAudioData(fft);
                    }
                }

            }, captureRate, false, true);
        } catch (Exception ex) {
            Log.e("Visual Ex", ex.getMessage());
        }
        computeBarCount();

        handler = new Handler();
    }


    private void computeBarCount() {
        // Number of bars is proportional to capture size.
        if (visualizer == null) {
            barCount = 2;
            return;
        }
        // getSamplingRate is in milliHertz, so 44100000 gives 22 after integer division; with
        // capture size 1024 the count is (int)(2.5 × 1024 / 22 / 10) = 11.
        int halfRateKhz = visualizer.getSamplingRate() / 2 / 1000000;
        barCount = (int) (scaleFactor * visualizer.getCaptureSize() / halfRateKhz / 10);
        if (barCount <= 0) {
            barCount = 2;
        }
    }
    /**
     * Disables and then enables the visualizer.
     * @param sessionId from the player.
     */
    public void enable(int sessionId) {
        disable();
        try {
            visualizer.setEnabled(true);
        } catch (Exception ex) {
            Log.e("Visual Ex", ex.getMessage());
        }

    }

    /**
     * Disable visualizer if necessary.
     */
    public void disable() {
        try {
            visualizer.setEnabled(false);
        } catch (Exception ex) {
            Log.e("Visual Ex", ex.getMessage());
        }

    }

    public void release() {
        if (visualizer != null) {
            visualizer.release();
        }
    }
}
