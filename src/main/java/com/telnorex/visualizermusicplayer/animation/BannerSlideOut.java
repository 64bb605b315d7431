package com.telnorex.visualizermusicplayer.animation;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/** The banner sits at the bottom, so it slides down past the screen edge. */
public class BannerSlideOut implements Runnable {
	private final View view;

	public BannerSlideOut(View view) {
		this.view = view;
	}

	@Override
	public void run() {
		ObjectAnimator slide = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0, view.getHeight());
		slide.setInterpolator(new DecelerateInterpolator());
		slide.setDuration(400);
		slide.start();
	}
}
