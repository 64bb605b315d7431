/*
 * Gives each loader its own thread pool, with one thread per available processor and an unbounded
 * queue, plus a Handler on the main thread's Looper.
 */
package com.telnorex.visualizermusicplayer.images;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class BaseLoader<K> {

	private static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

	private static final int poolSize = Runtime.getRuntime()
			.availableProcessors();

	private final ThreadPoolExecutor executor;
	private final Handler handler;

	BaseLoader() {
		BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();

		// Core and maximum sizes are equal, so with 8 processors at most 8 tasks run at once and
		// the rest wait in the queue.
		executor = new ThreadPoolExecutor(poolSize, poolSize, 1L, keepAliveUnit,
				workQueue);
		handler = new Handler(Looper.getMainLooper());
	}
}
