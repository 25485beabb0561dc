/*
 * A compound title bar that inflates public_lib_header into itself and keeps its bar, left button,
 * title and two right controls, all looked up once in the constructor. setTitleAndLeftImageButton
 * shows the title and left button and hides both right controls. So a later setRightText or
 * setRightImageButton call is what brings one right control back. Those two hide each other, so
 * the last one called decides which right control shows. A null left listener makes the back
 * button finish the hosting activity, while a null right listener makes the right control do
 * nothing.
 */
package com.zj.public_lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.public_lib.R;

/**
 * The title bar placed at the top of the activity layouts (id common_actionbar): a left back
 * button, a centred title and an optional right text or image button. The base activities set it
 * up through their initTopBarFor... methods.
 */
public class HeaderLayout extends LinearLayout {

    /**
     * Passed to setTitleAndLeftImageButton; when it is null the left button finishes the activity
     * instead.
     */
    public interface onLeftImageButtonClickListener {
        void onClick();
    }

    /**
     * Serves both the right text and the right image button.
     */
    public interface onRightImageButtonClickListener {
        void onClick();
    }

    /**
     * The bar itself (for its background).
     */
    public View mHeader;
    /**
     * Set once in the constructor; an id missing from public_lib_header leaves its field null, and
     * the setters that touch it then throw.
     */
    private final ImageButton mLeft;
    private final TextView mTitle;
    private final TextView mRightText;
    private final ImageButton mRightImage;

    public HeaderLayout(Context context) {
        // Passes null attributes so both constructors inflate and look up the same children.
        this(context, null);
    }

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated views become children of this LinearLayout and the
        // lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.public_lib_header, this, true);
        mHeader = findViewById(R.id.public_lib_header);
        mLeft = (ImageButton) findViewById(R.id.public_lib_header_left);
        mTitle = (TextView) findViewById(R.id.public_lib_header_title);
        mRightText = (TextView) findViewById(R.id.public_lib_header_right_text);
        mRightImage = (ImageButton) findViewById(R.id.public_lib_header_right_image);
    }

    /**
     * Changes only the text; the visibility of the buttons is left as it was.
     */
    public void setDefaultTitle(CharSequence title) {
        mTitle.setText(title);
    }

    /**
     * Shows title and the left button, and hides the right ones. The left button runs listener, or
     * finishes the activity when listener is null.
     */
    public void setTitleAndLeftImageButton(CharSequence title, final onLeftImageButtonClickListener listener) {
        setDefaultTitle(title);
        // Hides both right controls, so a right text or image set before this call disappears; set
        // them after it.
        mRightText.setVisibility(GONE);
        mRightImage.setVisibility(GONE);
        mLeft.setVisibility(VISIBLE);
        mLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                } else {
                    // The activity is looked up at click time, from this view's context.
                    Activity activity = findActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        });
    }

    /**
     * The image button is hidden and the text shown; a null listener leaves the text clickable but
     * clicks do nothing.
     */
    public void setRightText(CharSequence text, onRightImageButtonClickListener listener) {
        mRightImage.setVisibility(GONE);
        mRightText.setText(text);
        mRightText.setVisibility(VISIBLE);
        mRightText.setOnClickListener(rightClick(listener));
    }

    /**
     * drawableRes must name a drawable; the text control is hidden so only the image shows.
     */
    public void setRightImageButton(int drawableRes, onRightImageButtonClickListener listener) {
        mRightText.setVisibility(GONE);
        mRightImage.setImageResource(drawableRes);
        mRightImage.setVisibility(VISIBLE);
        mRightImage.setOnClickListener(rightClick(listener));
    }

    private static OnClickListener rightClick(final onRightImageButtonClickListener listener) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        };
    }

    /**
     * Unwraps the context chain through getBaseContext until an Activity turns up. For example, a
     * ContextThemeWrapper around an Activity is resolved in one step. An Application context is a
     * ContextWrapper whose base is not one, so the loop ends and null is returned, and the back
     * button then does nothing.
     */
    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
