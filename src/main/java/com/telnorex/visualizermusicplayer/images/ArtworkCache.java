/*
 * Keeps two process-wide LRU bitmap caches, sized from the VM heap limit when the class loads.
 * initialize builds one instance from a Context, reading two pixel sizes from resources.
 */
package com.telnorex.visualizermusicplayer.images;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.v4.graphics.BitmapCompat;
import android.support.v4.util.LruCache;

import com.telnorex.visualizermusicplayer.R;

public class ArtworkCache extends BaseLoader<String> {

	private static final LruCache<String, Bitmap> thumbnailCache;
	private static final LruCache<String, Bitmap> artistCache;
	private static ArtworkCache instance;
	private final int artistImageWidth;
	private final int thumbnailSize;

	// Cache sizes and entry sizes are measured in kilobytes.
	static {
		// Example: a 256 MB heap limit gives 262144 KB, so the thumbnail cache holds up to 16384
		// KB and the artist cache up to 32768 KB.
		int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

		thumbnailCache = new LruCache<String, Bitmap>(maxMemory / 16) {
			@Override
			protected int sizeOf(final String key, final Bitmap value) {
				// Weighs each bitmap by its allocated bytes in KB, to match the cache limits,
				// which are also in KB.
				return BitmapCompat.getAllocationByteCount(value) / 1024;
			}
		};
		artistCache = new LruCache<String, Bitmap>(maxMemory / 8) {
			@Override
			protected int sizeOf(final String key, final Bitmap value) {
				return BitmapCompat.getAllocationByteCount(value) / 1024;
			}
		};
	}

	private ArtworkCache(Context context) {
		Resources res = context.getResources();
		artistImageWidth = res.getDimensionPixelSize(R.dimen.artist_image_req_width);
		thumbnailSize = res.getDimensionPixelSize(R.dimen.art_thumbnail_size);
	}

	public static void initialize(Context context) {
		instance = new ArtworkCache(context);
	}
}
