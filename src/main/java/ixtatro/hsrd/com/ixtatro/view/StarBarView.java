package ixtatro.hsrd.com.ixtatro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars showing a rating from 0 to 5; part of a star is filled for fractions
 * (4.5 fills four and a half stars). When the view is clickable (android:clickable="true") a tap
 * or drag sets the rating in whole stars and reports it to the StateChangeListener; otherwise it
 * only displays the value given to setStarRating.
 */
public class StarBarView extends View {
    private static final int STAR_COUNT = 5;
    private static final int COLOR_ON = Color.parseColor("#FFB400");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private float starRating;
    private StateChangeListener stateChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    /** Gap between two stars as a share of one star's size. */
    private final float gapRatio = 0.3f;

    public StarBarView(Context context) {
        super(context);
    }

    public StarBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StarBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the rating shown, kept between 0 and 5.
     */
    public void setStarRating(float rating) {
        if (rating < 0) {
            rating = 0;
        } else if (rating > STAR_COUNT) {
            rating = STAR_COUNT;
        }
        starRating = rating;
        invalidate();
    }

    public float getStarRating() {
        return starRating;
    }

    public void setStateChangeListener(StateChangeListener listener) {
        stateChangeListener = listener;
    }

    /** Size of one star: the height, or less if five stars and their gaps do not fit the width. */
    private float starSize() {
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float byWidth = w / (STAR_COUNT + (STAR_COUNT - 1) * gapRatio);
        return Math.max(0, Math.min(h, byWidth));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wrap content: 20dp high stars.
        float density = getResources().getDisplayMetrics().density;
        int star = (int) (20 * density);
        int w = (int) (star * (STAR_COUNT + (STAR_COUNT - 1) * gapRatio)) + getPaddingLeft() + getPaddingRight();
        int h = star + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = starSize();
        if (size <= 0) {
            return;
        }
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * size * (1 + gapRatio);
            buildStar(left, top, size);
            paint.setColor(COLOR_OFF);
            canvas.drawPath(starPath, paint);
            float fill = Math.min(1f, Math.max(0f, starRating - i));
            if (fill > 0) {
                int save = canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                paint.setColor(COLOR_ON);
                canvas.drawPath(starPath, paint);
                canvas.restoreToCount(save);
            }
        }
    }

    /** A five-pointed star inside the square (left, top, size). */
    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = (k % 2 == 0) ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable() || !isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float size = starSize();
                if (size > 0) {
                    // The star under the finger and every star before it are filled.
                    float x = event.getX() - getPaddingLeft();
                    int stars = (int) Math.ceil(x / (size * (1 + gapRatio)));
                    if (stars < 0) {
                        stars = 0;
                    } else if (stars > STAR_COUNT) {
                        stars = STAR_COUNT;
                    }
                    if (stars != starRating) {
                        setStarRating(stars);
                        if (stateChangeListener != null) {
                            stateChangeListener.onStateChange(starRating);
                        }
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Told the new rating each time the user changes it.
     */
    public interface StateChangeListener {
        void onStateChange(float currentState);
    }
}
