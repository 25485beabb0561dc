/*
 * A compound view that inflates the search layout into itself. startAnim spins the ring container
 * and makes the start icon pulse and wobble; stopAnim halts both. All three constructors call
 * init, which looks up the views once.
 */
package com.talromex.office.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talromex.office.R;

public class SearchDeviceView extends LinearLayout{
	private RotateAnimation animSearch;
	private ImageView iv_rotate;

	private RelativeLayout rl_rotate;
	private ImageView iv_start;
	public SearchDeviceView(Context context) {
		super(context, null);
		init(context);
	}
	public SearchDeviceView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		init(context);
	}
	public SearchDeviceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	private void init(Context context) {
		// Inflating with a null root drops the layout root's own layout params, so addView gives
		// the view this LinearLayout's default params.
		View view = LayoutInflater.from(context).inflate(R.layout.layout_search_view, null);
		iv_rotate = (ImageView) view.findViewById(R.id.iv_rotate);
		rl_rotate = (RelativeLayout) view.findViewById(R.id.rl_rotate);
		iv_start = (ImageView) view.findViewById(R.id.iv_start);
		addView(view);
	}
	
	
	
	
	/**搜索中.....**/
	public void startAnim(){
		 // The pivot is the centre of rl_rotate. One full turn from 0 to 360 degrees takes 2000
		 // ms, and a repeat count of Integer.MAX_VALUE keeps it restarting until it is cancelled.
		 animSearch=new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,  
        		  Animation.RELATIVE_TO_SELF, 0.5f);    
		  animSearch.setDuration(2000);                        
		  animSearch.setRepeatCount(Integer.MAX_VALUE);             
		  animSearch.setRepeatMode(Animation.RESTART);                
		  animSearch.setInterpolator(new AccelerateDecelerateInterpolator());   
		  rl_rotate.startAnimation(animSearch);
		  
		 Animation   smallAnimation   =   new   ScaleAnimation(0.9f,   1.0f,   0.9f,   1.0f);  
		 
	    // The icon swings between -8 and 8 degrees about its centre, and each swing takes 100 ms.
	    Animation reverseAnim = new RotateAnimation(-8, 8, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
	    
	    
	     smallAnimation.setDuration(1000);
	    reverseAnim.setDuration(100);
	    // Mode 1 is the value of Animation.RESTART, which is set again below; a count of -1 is
	    // Animation.INFINITE.
	    reverseAnim.setRepeatMode(1);//循环
     reverseAnim.setRepeatCount(-1);//循环
	    reverseAnim.setRepeatMode(Animation.RESTART);
	    //组合动画的参数 设置是否使用共同的插值器，这里是false,单独使用自己的插值器
	    AnimationSet smallAnimationSet = new AnimationSet(false);
	    smallAnimationSet.setRepeatMode(1);
	    smallAnimationSet.setRepeatCount(-1);
	    // Inside the set, the scale grows the icon from 90% to full size over 1000 ms, while the
	    // wobble repeats every 100 ms.
	    smallAnimationSet.addAnimation(smallAnimation);
	    smallAnimationSet.addAnimation(reverseAnim);
      iv_start.startAnimation(smallAnimationSet);
		  
	}
	
	
	/**停止动画**/
	public void stopAnim(){
		// animSearch stays null until startAnim has run. The ring rotation and the start icon
		// animation are stopped here.
		if(animSearch!=null){
			animSearch.cancel();
		}
		iv_start.clearAnimation();
	}

}
