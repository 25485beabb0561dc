/*
 * Rotates a view half a turn about its centre over 200 ms: from 0 to -180 degrees when selected,
 * and back from -180 to 0 when not.
 */
package com.zj.public_lib.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

public class AnimationUtils {

	/**
	 * 选择器旋转动画
	 * @param iv 需要旋转的视图
	 * @param isSelected 选择的状态  true：选择 false：未选择
	 */
	public static void startModeSelectAnimation(View iv, boolean isSelected){
		RotateAnimation rotateAnimation = null;
		if (isSelected){
			rotateAnimation = new RotateAnimation(0f,-180f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
		}else{
			rotateAnimation = new RotateAnimation(-180f,0f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
		}
		// Fill-after holds the final angle; without it the view snaps back to its unrotated look
		// when the run ends.
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setDuration(200);
		iv.startAnimation(rotateAnimation);
	}

}
