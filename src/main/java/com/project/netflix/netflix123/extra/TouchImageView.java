package com.project.netflix.netflix123.extra;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * ImageView that a pinch zooms in and out, between its own size and four times that, as the
 * distance between the fingers grows and shrinks, around the point where the pinch began.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_SCALE = 4f;
    private float scale = 1f;
    /** The distance between the fingers and the zoom when the pinch began; 0 when none goes on. */
    private float startSpan, startScale;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_DOWN || (action == MotionEvent.ACTION_MOVE && startSpan > 0)) {
            // Measured where the window has the fingers: in the view's own coordinates, which
            // its zoom shrinks, the distance would shrink too.
            MotionEvent inParent = MotionEvent.obtain(event);
            inParent.transform(getMatrix());
            float span = (float) Math.hypot(inParent.getX(1) - inParent.getX(0), inParent.getY(1) - inParent.getY(0));
            inParent.recycle();
            if (action == MotionEvent.ACTION_POINTER_DOWN) {
                startSpan = span;
                startScale = scale;
                if (scale == 1f) {
                    setPivotX((event.getX(0) + event.getX(1)) / 2);
                    setPivotY((event.getY(0) + event.getY(1)) / 2);
                }
            } else {
                scale = Math.max(1f, Math.min(MAX_SCALE, startScale * span / startSpan));
                setScaleX(scale);
                setScaleY(scale);
            }
        } else if (action != MotionEvent.ACTION_MOVE) {
            // A finger up, a cancel or a new touch ends the pinch.
            startSpan = 0;
        }
        // A zoomed image keeps the fingers, so the pager swipes only when the image is at its size.
        getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        return true;
    }
}
