/*
 * Runnable that, when run, slides its view down over 400 ms from one view-height above its
 * laid-out position back to that position.
 */
package com.telnorex.visualizermusicplayer.animation;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class SlideInFromTopRunnable implements Runnable{
	private final View view;	
	
	public SlideInFromTopRunnable(View view) {
		this.view = view;	
	}
	
	@Override
	public void run() {
		ObjectAnimator slideIn = ObjectAnimator
				.ofFloat(view, View.TRANSLATION_Y, -view.getHeight(), 0);
		slideIn.setInterpolator(new DecelerateInterpolator());
		slideIn.setDuration(400);
		slideIn.start();
	}
	
}
