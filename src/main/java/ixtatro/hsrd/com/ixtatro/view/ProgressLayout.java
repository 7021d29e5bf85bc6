/*
 * A FrameLayout whose own children are the content. A state panel is created on the first loading,
 * empty or error call and added as the last child, filling the frame. Each state call hides every
 * other child and sets up the panel for that state. showContent hides the panel and sets every
 * other child back to VISIBLE. The calls can come in any order, and showContent before any state
 * call only makes the children visible.
 */
package ixtatro.hsrd.com.ixtatro.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A container that shows its content, or in its place a loading, empty or error page.
 */
public class ProgressLayout extends FrameLayout {

    private LinearLayout stateView;
    private ProgressBar progressBar;
    private ImageView imageView;
    private TextView titleView;
    private TextView contentView;
    private Button button;

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs the creation once; later calls reuse and reconfigure the same views. Being added last,
     * the panel is drawn above the content.
     */
    private void ensureStateView() {
        if (stateView != null) {
            return;
        }
        Context c = getContext();
        stateView = new LinearLayout(c);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(c);
        imageView = new ImageView(c);
        titleView = new TextView(c);
        contentView = new TextView(c);
        button = new Button(c);
        stateView.addView(progressBar);
        stateView.addView(imageView);
        stateView.addView(titleView);
        stateView.addView(contentView);
        stateView.addView(button);
        addView(stateView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Touches every child except the panel, so showContent turns a child that was INVISIBLE or
     * GONE in the layout into VISIBLE as well.
     */
    private void setContentVisible(boolean visible) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != stateView) {
                child.setVisibility(visible ? VISIBLE : GONE);
            }
        }
    }

    private void showState(boolean loading, Drawable drawable, String title, String content,
                           String buttonText, OnClickListener listener) {
        ensureStateView();
        setContentVisible(false);
        stateView.setVisibility(VISIBLE);
        // Each part is shown or hidden on every call, so nothing from an earlier state stays on
        // screen. A null drawable hides the image, and a null button text hides the button.
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        imageView.setVisibility(drawable == null ? GONE : VISIBLE);
        imageView.setImageDrawable(drawable);
        // The same listener goes on the image and the button, so tapping the picture acts like the
        // button. Loading and empty pass null, which clears a handler left by an earlier error
        // state.
        imageView.setOnClickListener(listener);
        titleView.setText(title);
        contentView.setText(content);
        button.setVisibility(buttonText == null ? GONE : VISIBLE);
        button.setText(buttonText);
        button.setOnClickListener(listener);
    }

    public void showContent() {
        // The panel is null until the first state call, and then only the content needs showing.
        if (stateView != null) {
            stateView.setVisibility(GONE);
        }
        setContentVisible(true);
    }

    public void showLoading() {
        // Spinner only; the texts are cleared and the image and button are hidden.
        showState(true, null, null, null, null, null);
    }

    public void showEmpty(Drawable drawable, String title, String content) {
        // An empty page has no button and no click handler.
        showState(false, drawable, title, content, null, null);
    }

    public void showError(Drawable drawable, String title, String content, String buttonText, OnClickListener listener) {
        showState(false, drawable, title, content, buttonText, listener);
    }
}
