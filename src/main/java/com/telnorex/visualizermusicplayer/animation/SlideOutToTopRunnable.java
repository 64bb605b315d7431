/*
 * Runnable that, when run, slides its view up by its own height over 400 ms, starting from its
 * laid-out position.
 */
package com.telnorex.visualizermusicplayer.animation;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class SlideOutToTopRunnable implements Runnable{
	private final View view;	
	
	public SlideOutToTopRunnable(View view) {
		this.view = view;	
	}
	
	@Override
	public void run() {
		ObjectAnimator slideOut = ObjectAnimator
				.ofFloat(view, View.TRANSLATION_Y, 0, -view.getHeight());
		slideOut.setInterpolator(new DecelerateInterpolator());
		slideOut.setDuration(400);
		slideOut.start();
	}
	
}
