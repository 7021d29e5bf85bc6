/*
 * Passes each scroll change on to one optional callback as the difference from the previous
 * position.
 */
package ixtatro.hsrd.com.ixtatro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView that reports its scrolling to an optional listener.
 */
public class ScrollWebView extends WebView {

    private OnScrollChangedCallback onScrollChangedCallback;

    public ScrollWebView(Context context) {
        super(context);
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The WebView's own scroll handling runs first.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) {
            // Example: scrolling from top 300 to 420 reports dy = 120, and scrolling up gives a
            // negative dy. With no callback set, nothing is reported.
            onScrollChangedCallback.onScroll(l - oldl, t - oldt);
        }
    }

    /**
     * Passing null stops the reports.
     */
    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        this.onScrollChangedCallback = callback;
    }

    public interface OnScrollChangedCallback {
        void onScroll(int dx, int dy);
    }
}
