/*
 * Keeps a single boolean and draws it as a rounded track, orange when on and grey when off, with a
 * white knob at the right or left end. A finger lifting off the view calls performClick, which
 * flips the state through toggle, notifies the OnToggleListener, and then runs the base click
 * handling. setOpen changes the state without telling the listener. Without size limits from the
 * layout, the switch measures 50 by 28 dp.
 */
package ixtatro.hsrd.com.ixtatro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A drawn on/off switch. A tap flips it and tells the listener; setOpen changes it silently.
 */
public class ToggleButton extends View implements ToggleView {

    private static final int COLOR_ON = Color.parseColor("#FF7800");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private boolean isOpen;
    private OnToggleListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    @Override
    public void setOnToggleListener(OnToggleListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isOpen() {
        return isOpen;
    }

    @Override
    public void setOpen(boolean isFlag) {
        // The view is redrawn only on a real change, and the listener is never called from here,
        // so code restoring a saved state does not trigger callbacks.
        if (isOpen != isFlag) {
            isOpen = isFlag;
            invalidate();
        }
    }

    /**
     * Flips the state and reports the new one to the listener.
     */
    @Override
    public void toggle() {
        isOpen = !isOpen;
        invalidate();
        if (listener != null) {
            listener.onToggle(isOpen);
        }
    }

    @Override
    public boolean performClick() {
        // The state is flipped before super.performClick, so any OnClickListener run by the base
        // class already sees the new value.
        toggle();
        return super.performClick();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled leaves the whole gesture unhandled, so the parent can act
        // on it instead.
        if (!isEnabled()) {
            return false;
        }
        // Down and move events are consumed with true only so that the UP event is delivered here.
        // Any UP toggles the switch, wherever the finger lifted.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the 50 by 28 dp default unless the spec is exact or smaller. At
        // density 2, for example, the default is 100 by 56 px.
        int w = resolveSize((int) (50 * density), widthMeasureSpec);
        int h = resolveSize((int) (28 * density), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Using half the height as the corner radius makes both ends semicircles. For h = 56 the
        // radius is 28, the knob radius is 25, leaving a 3 px rim, and an open knob is centred at
        // w - 28.
        float radius = h / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isOpen ? COLOR_ON : COLOR_OFF);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(Color.WHITE);
        float knob = radius - 3;
        float cx = isOpen ? w - radius : radius;
        canvas.drawCircle(cx, radius, knob, paint);
    }
}
