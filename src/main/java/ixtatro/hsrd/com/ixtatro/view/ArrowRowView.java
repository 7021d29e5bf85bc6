/*
 * Builds a one-line row in code, without a layout file: an icon, a title taking all spare width, a
 * grey sub text and a text arrow, placed left to right in a horizontal LinearLayout. The
 * constructor adds the four children first and only then reads the XML attributes and passes them
 * through setTitle, setIcon and setSubText, which need those children to exist.
 */
package ixtatro.hsrd.com.ixtatro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ixtatro.hsrd.com.ixtatro.R;

/**
 * A tappable settings row: optional icon, title, a grey sub text on the right and an arrow.
 * In XML: android:text = title (android:contentDescription is used when there is no text),
 * android:src = icon, app:arrowSubText = sub text.
 */
public class ArrowRowView extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView subTextView;

    public ArrowRowView(Context context) {
        this(context, null);
    }

    public ArrowRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        // The default padding (15dp left and right, 12dp top and bottom) is applied only when XML
        // set neither side padding, so a row with its own padding keeps it.
        int pad = dp(15);
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding(pad, dp(12), pad, dp(12));
        }
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        iconView = new ImageView(context);
        LayoutParams iconLp = new LayoutParams(dp(22), dp(22));
        iconLp.rightMargin = dp(10);
        addView(iconView, iconLp);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setTextColor(Color.parseColor("#333333"));
        // Width 0 with weight 1 gives the title all leftover width, pushing the sub text and the
        // arrow to the right edge.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        subTextView = new TextView(context);
        subTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        subTextView.setTextColor(Color.parseColor("#999999"));
        addView(subTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView arrowView = new TextView(context);
        arrowView.setText(" >");
        arrowView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        arrowView.setTextColor(Color.parseColor("#999999"));
        addView(arrowView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        CharSequence title = null;
        String subText = null;
        Drawable icon = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArrowRowView);
            title = a.getText(R.styleable.ArrowRowView_android_text);
            icon = a.getDrawable(R.styleable.ArrowRowView_android_src);
            subText = a.getString(R.styleable.ArrowRowView_arrowSubText);
            a.recycle();
        }
        // With no android:text the content description becomes the title; if that is null too, the
        // title stays empty.
        if (title == null) {
            title = getContentDescription();
        }
        setTitle(title);
        setIcon(icon);
        setSubText(subText);
    }

    /**
     * Rounds to the nearest pixel: dp(15) at density 1.5 gives 22.5 + 0.5 = 23, and at density 2
     * it gives 30.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
        // GONE rather than INVISIBLE, so a row without an icon also drops the icon's 22dp width
        // and its 10dp margin.
        iconView.setVisibility(icon == null ? GONE : VISIBLE);
    }

    /**
     * Sets the grey text shown before the arrow (e.g. "已绑定").
     */
    public void setSubText(String subText) {
        subTextView.setText(subText);
    }

    public String getSubText() {
        return subTextView.getText().toString();
    }
}
