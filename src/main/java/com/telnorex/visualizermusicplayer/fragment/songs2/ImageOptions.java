/*
 * Holds two ready-built Universal Image Loader display option sets that callers pass to the loader
 * for each image request, plus a static sort key string.
 */
package com.telnorex.visualizermusicplayer.fragment.songs2;

import android.graphics.Bitmap;
import android.os.Handler;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * Shared Universal Image Loader options. album and thumb differ only in the delay and the
 * memory cache flag.
 */
public class ImageOptions {

    /**
     * Neither set writes to the disk cache. RGB_565 uses 2 bytes per pixel, so a 500x500 cover
     * decodes to 500,000 bytes instead of 1,000,000. new Handler() runs in the static initializer,
     * so the class must first be touched on a thread that has a Looper.
     */
    public static final DisplayImageOptions albumOptions = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)
            .delayBeforeLoading(0)
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .considerExifParams(false)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .handler(new Handler())
            .build();

    /**
     * Because the memory cache is off, every display of a thumbnail decodes it again, after a 100
     * ms wait.
     */
    public static final DisplayImageOptions thumbOptions = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)
            .delayBeforeLoading(100)
            .cacheInMemory(false)
            .cacheOnDisk(false)
            .considerExifParams(false)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .handler(new Handler())
            .build();
    public static String SORT_KEY = "sortstorage";

}
