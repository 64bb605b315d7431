package com.telnorex.visualizermusicplayer.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewAnimationUtils;

public class CircularReveal {
	/**
	 * Reveals a view based on another view(anchorView)
	 */
	public static Animator circularReveal(View viewToReveal, View anchorView, float startRadius, float endRadius,  AnimatorListenerAdapter listener, long duration ){
		if(viewToReveal != null && anchorView != null) {
			//starting point for the circle to grow
			int cx = (int)(anchorView.getX() + anchorView.getWidth()/2);
			int cy = (int)(anchorView.getY() + anchorView.getHeight()/2);

			//make the view visible before revealing it
			viewToReveal.setVisibility(View.VISIBLE);
			
			Animator anim = ViewAnimationUtils
					.createCircularReveal(viewToReveal, cx, cy, startRadius, endRadius);
			
			if(listener != null) {
				anim.addListener(listener);
			} 
			anim.setDuration(duration);
			// Returned unstarted; the caller must call start().
			return anim;
		}  else {
			//no animation when either view is missing
			return null;
		}
		
	}
}
