/*
 * Runnable that, when run, grows its view to full size (scale 1) while fading it to full opacity,
 * both over 600 ms in one AnimatorSet on a decelerating curve. It returns a view from the 0.8
 * scale and zero alpha that ScaleFadeOutRunnable leaves.
 */
package com.telnorex.visualizermusicplayer.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class ScaleFadeInRunnable implements Runnable{
	private final View view;	
	
	public ScaleFadeInRunnable(View view) {
		this.view = view;	
	}
	
	@Override
	public void run() {
		PropertyValuesHolder sX = PropertyValuesHolder.ofFloat("scaleX", 1.0f);
		PropertyValuesHolder sY = PropertyValuesHolder.ofFloat("scaleY", 1.0f);
		long animTime = 600;
		ObjectAnimator scaleOutAnimation = ObjectAnimator
				.ofPropertyValuesHolder(view, sX, sY);
		scaleOutAnimation.setDuration(animTime);
		
		ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f);
		alpha.setDuration(animTime);
		
		AnimatorSet set = new AnimatorSet();
		set.setInterpolator(new DecelerateInterpolator());
		// play().with() starts the scale and alpha animators together, and the interpolator set on
		// the AnimatorSet is given to both children.
		set.play(scaleOutAnimation).with(alpha);
		set.start();
	}
	
}
