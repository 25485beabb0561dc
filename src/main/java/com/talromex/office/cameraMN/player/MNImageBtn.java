/*
 * Image button that shows one drawable at rest and another while pressed. Both drawables and an
 * autoChange flag, which defaults to true, are read from custom MNImageBtn attributes. Touch
 * handling swaps the image, then hands the event to normal button behavior.
 */
package com.talromex.office.cameraMN.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.talromex.office.R;

@SuppressLint("AppCompatCustomView")
public class MNImageBtn  extends ImageButton {
    private int normalImage;
    private int selectedImage;
    private boolean autoChange;

    public MNImageBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indices 0, 1 and 2 follow the attribute order in the MNImageBtn styleable; a missing
        // image resolves to resource id 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MNImageBtn);
        normalImage = a.getResourceId(0, 0);
        selectedImage = a.getResourceId(1, 0);
        autoChange=a.getBoolean(2,true);
        setBackgroundDrawable(null);
        setPadding(1, 1, 1, 1);
        a.recycle();
        setImageResource(normalImage);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The image swaps on press and restores on release or cancel, but only when autoChange is set.
        if(autoChange&&event.getAction()==MotionEvent.ACTION_DOWN){
            setImageResource(selectedImage);
        }else if(autoChange&&(event.getAction()==MotionEvent.ACTION_UP||event.getAction()==MotionEvent.ACTION_CANCEL)){
            setImageResource(normalImage);
        }
        // Delegates on every event so click handling still runs.
        return super.onTouchEvent(event);
    }
}
