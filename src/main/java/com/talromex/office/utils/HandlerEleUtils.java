/*
 * Shows a battery level on two views: the level is clamped to 0–100, written as a percentage into
 * the text view, and mapped to one of eleven battery images in steps of ten.
 */
package com.talromex.office.utils;

import android.widget.ImageView;
import android.widget.TextView;

import com.talromex.office.R;

/**
 * 展示电量工具类
 */

public class HandlerEleUtils {
    /**
     *
     * @param tv_ele_value 电量值
     * @param iv_ele  电量图片
     * @param electric  电量值
     */
    public static void handlerEle(TextView tv_ele_value, ImageView iv_ele,int electric){
        // Clamping first means 150 shows "100%" with ele_100, and -5 shows "0%" with ele_0.
        if(electric>100){
            electric=100;
        }
        if(electric<0){
            electric=0;
        }
        tv_ele_value.setText(electric+"%");
        // Each band includes its upper bound, so 55 picks ele_60, 10 picks ele_10, and 0 drops
        // through to the final ele_0 branch.
        if (electric>0&&electric<=10) {
            iv_ele.setImageResource(R.drawable.ele_10);
        } else if (electric>10&&electric<=20){
            iv_ele.setImageResource(R.drawable.ele_20);
        }else if (electric>20&&electric<=30){
            iv_ele.setImageResource(R.drawable.ele_30);
        }else if (electric>30&&electric<=40){
            iv_ele.setImageResource(R.drawable.ele_40);
        }else if (electric>40&&electric<=50){
            iv_ele.setImageResource(R.drawable.ele_50);
        }else if (electric>50&&electric<=60){
            iv_ele.setImageResource(R.drawable.ele_60);
        }else if (electric>60&&electric<=70){
            iv_ele.setImageResource(R.drawable.ele_70);
        }else if (electric>70&&electric<=80){
            iv_ele.setImageResource(R.drawable.ele_80);
        }else if (electric>80&&electric<=90){
            iv_ele.setImageResource(R.drawable.ele_90);
        }else if (electric>90&&electric<=10000){
            iv_ele.setImageResource(R.drawable.ele_100);
        }else if(electric<=0){
            iv_ele.setImageResource(R.drawable.ele_0);
        }
    }
}
