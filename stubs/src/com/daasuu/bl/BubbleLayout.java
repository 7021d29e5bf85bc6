/** Stand-in for BubbleLayout: a FrameLayout drawn as a rounded speech bubble with a small arrow at its bottom left. */
package com.daasuu.bl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mArrow, mRadius;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = context.getResources().getDisplayMetrics().density;
        mArrow = 8 * d;
        mRadius = 6 * d;
        mPaint.setColor(0xCC000000);
        setWillNotDraw(false);
        setPadding(getPaddingLeft() + (int) mRadius, getPaddingTop() + (int) mRadius,
                getPaddingRight() + (int) mRadius, getPaddingBottom() + (int) (mRadius + mArrow));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight() - mArrow;
        mPath.reset();
        mPath.addRoundRect(new RectF(0, 0, w, h), mRadius, mRadius, Path.Direction.CW);
        float x = Math.min(3 * mArrow, w / 2);
        mPath.moveTo(x - mArrow, h);
        mPath.lineTo(x, h + mArrow);
        mPath.lineTo(x + mArrow, h);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);
    }
}
