/*
 * Builds its whole content in code rather than from a layout. It is a vertical box with a rounded,
 * translucent dark background, holding a system spinner above a white text line. All sizes are in
 * dp converted to pixels with the screen density. The text starts as a loading message until
 * setMessage replaces it.
 */
package ixtatro.hsrd.com.ixtatro.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import ixtatro.hsrd.com.ixtatro.R;

/**
 * A small dark box with a spinner and a message ("加载中..."), used while a request runs.
 */
public class LoadingDialog extends Dialog {

    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context, R.style.ActionSheetDialog);
        // The title feature must be requested before setContentView; Android throws if it is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // Example: at density 2.0 the padding is 40 px on each side, the minimum width 240 px and
        // the corner radius 16 px.
        int pad = (int) (20 * density);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth((int) (120 * density));
        GradientDrawable bg = new GradientDrawable();
        // ARGB with alpha 0xCC, so the box is black at about 80% opacity.
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(8 * density);
        box.setBackground(bg);

        box.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setPadding(0, (int) (10 * density), 0, 0);
        messageView.setText("加载中...");
        box.addView(messageView);
        setContentView(box);
    }

    /**
     * Sets the text under the spinner; an empty text hides it.
     */
    public void setMessage(String message) {
        messageView.setText(message);
        // A null or empty message sets the line to GONE, which collapses the box to the spinner
        // alone. A later non-empty message shows the line again.
        messageView.setVisibility(TextUtils.isEmpty(message) ? android.view.View.GONE : android.view.View.VISIBLE);
    }
}
