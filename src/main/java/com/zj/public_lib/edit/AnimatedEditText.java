/*
 * Each insertion gets a span over the new characters whose alpha a 300 ms animator raises from 0
 * to 1. The view redraws on every frame, and the span is removed when the animation ends, so no
 * styling is left in the text.
 */
package com.zj.public_lib.edit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText whose newly entered characters fade in. Only the drawing changes: the text itself is
 * what was typed.
 */
public class AnimatedEditText extends EditText {
    private static final long FADE_MS = 300;

    public AnimatedEditText(Context context) {
        super(context);
    }

    public AnimatedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Deletions (lengthAfter 0) and text changed before the view is attached, such as text set
        // during inflation, get no fade.
        if (lengthAfter > 0 && text instanceof Spannable && isAttachedToWindow()) {
            fadeIn((Spannable) text, start, start + lengthAfter);
        }
    }

    private void fadeIn(final Spannable text, int start, int end) {
        final FadeSpan span = new FadeSpan();
        // EXCLUSIVE_EXCLUSIVE keeps characters typed at either edge of the range out of this span,
        // so each insertion fades on its own.
        text.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(FADE_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                span.alpha = (Float) animation.getAnimatedValue();
                // Changing the span's field does not trigger a redraw by itself, hence the
                // explicit invalidate.
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                text.removeSpan(span);
            }
        });
        animator.start();
    }

    private static class FadeSpan extends CharacterStyle implements UpdateAppearance {
        float alpha;

        @Override
        public void updateDrawState(TextPaint tp) {
            // Scales the paint's existing alpha, so a translucent text colour stays proportionally
            // faint: at alpha 0.5 a paint alpha of 255 draws at 127.
            tp.setAlpha((int) (tp.getAlpha() * alpha));
        }
    }
}
