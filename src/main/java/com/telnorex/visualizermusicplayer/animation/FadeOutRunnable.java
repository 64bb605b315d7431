/*
 * Runnable that, when run, animates its view's alpha down to 0 over 600 ms on a decelerating
 * curve.
 */
package com.telnorex.visualizermusicplayer.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class FadeOutRunnable implements Runnable{
	private final View view;	
	
	public FadeOutRunnable(View view) {
		this.view = view;	
	}
	
	@Override
	public void run() {
		// Only the end value is given, so the fade starts from the current alpha, and the view's
		// visibility is left unchanged.
		ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.0f);
		long animTime = 600;
		alpha.setDuration(animTime);
		AnimatorSet set = new AnimatorSet();
		set.setInterpolator(new DecelerateInterpolator());
		set.play(alpha);
		set.start();
	}
	
}
