package com.telnorex.visualizermusicplayer.animation;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/** The banner sits at the bottom, so it slides up from below the screen edge. */
public class BannerSlideIn implements Runnable {
	private final View view;

	public BannerSlideIn(View view) {
		this.view = view;
	}

	@Override
	public void run() {
		ObjectAnimator slide = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getHeight(), 0);
		slide.setInterpolator(new DecelerateInterpolator());
		slide.setDuration(400);
		slide.start();
	}
}
