/*
 * Runnable that, when run, shrinks its view to 80% on both axes while fading it to zero alpha,
 * both over 600 ms in one AnimatorSet on a decelerating curve.
 */
package com.telnorex.visualizermusicplayer.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class ScaleFadeOutRunnable implements Runnable{
	private final View view;	
	
	public ScaleFadeOutRunnable(View view) {
		this.view = view;	
	}
	
	@Override
	public void run() {
		// Scaling happens around the view's pivot, which is its centre unless set otherwise, so
		// the view shrinks toward its middle.
		PropertyValuesHolder sX = PropertyValuesHolder.ofFloat("scaleX", 0.8f);
		PropertyValuesHolder sY = PropertyValuesHolder.ofFloat("scaleY", 0.8f);
		long animTime = 600;
		ObjectAnimator scaleOutAnimation = ObjectAnimator
				.ofPropertyValuesHolder(view, sX, sY);
		scaleOutAnimation.setDuration(animTime);
		
		ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.0f);
		alpha.setDuration(animTime);
		
		AnimatorSet set = new AnimatorSet();
		set.setInterpolator(new DecelerateInterpolator());
		// Both animators start together from the view's current scale and alpha, and visibility is
		// left unchanged.
		set.play(scaleOutAnimation).with(alpha);
		set.start();
	}
	
}
