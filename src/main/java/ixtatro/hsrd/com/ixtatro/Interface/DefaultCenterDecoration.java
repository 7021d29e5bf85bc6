package ixtatro.hsrd.com.ixtatro.Interface;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;

/**
 * Draws a line above and below the middle row of a wheel. sDefaultMarginRect's left and right
 * shorten the lines from the sides; its top and bottom move the upper and lower line towards the
 * middle row (negative values move them outwards). The static defaults are read when the
 * decoration is created; the line width is in pixels (below 1 draws a hairline).
 */
public class DefaultCenterDecoration extends RecyclerView.ItemDecoration {
    public static float sDefaultLineWidth = 1f;
    public static int sDefaultLineColor = 0xFFCCCCCC;
    public static Rect sDefaultMarginRect = new Rect();

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mMarginRect;

    public DefaultCenterDecoration(Context context) {
        mPaint.setColor(sDefaultLineColor);
        mPaint.setStrokeWidth(sDefaultLineWidth < 1f ? 0f : sDefaultLineWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mMarginRect = sDefaultMarginRect == null ? new Rect() : new Rect(sDefaultMarginRect);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent instanceof BasePickerView)) {
            return;
        }
        int itemSize = ((BasePickerView) parent).getItemSize();
        int centerTop = parent.getHeight() / 2 - itemSize / 2;
        int centerBottom = centerTop + itemSize;
        float left = mMarginRect.left;
        float right = parent.getWidth() - mMarginRect.right;
        float top = centerTop + mMarginRect.top;
        float bottom = centerBottom - mMarginRect.bottom;
        c.drawLine(left, top, right, top, mPaint);
        c.drawLine(left, bottom, right, bottom, mPaint);
    }
}
