/*
 * Extends the Tencent X5 WebView to report scroll changes to an optional callback and to tell a
 * pull-to-refresh parent whether pulling down may start. Both tbs_onScrollChanged and the standard
 * onScrollChanged run the superclass handling first and then call the callback. The callback
 * receives the new horizontal and vertical scroll offsets (l, t), not the change since the last
 * event.
 */
package ixtatro.hsrd.com.ixtatro.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.smtt.sdk.WebView;

/**
 * 用于监听WebView滚动事件
 */

public class X5ObserWebView extends WebView implements OnPullRefrehsIsAbleListener {
    /*WebView自定义滚动事件监听接口*/
    public static interface OnScrollChangedCallback {
        public void onScroll(int dx, int dy);
    }

    private OnScrollChangedCallback mOnScrollChangedCallback;

    public X5ObserWebView(Context context) {
        super(context);
    }

    public X5ObserWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Calls super_onScrollChanged rather than super.onScrollChanged, then reports the same l and t
     * values as onScrollChanged does.
     */
    protected void tbs_onScrollChanged(int l, int t, int oldl, int oldt, View view) {
        super_onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null)
            mOnScrollChangedCallback.onScroll(l, t);
    }

    /*重写滚动事件方法*/
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null)
            mOnScrollChangedCallback.onScroll(l, t);
    }

    /*获取、设置滚动监听回调*/
    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return mOnScrollChangedCallback;
    }

    public void setOnScrollChangedCallback(final OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

    /**
     * true by default, so pull-down is allowed at the top of the page until setCanPullDown(false)
     * is called.
     */
    private boolean isCanPullDown = true;

    public void setCanPullDown(boolean canPullDown) {
        isCanPullDown = canPullDown;
    }

    @Override
    public boolean canPullDown() {
        // Pulling is allowed only when enabled and the page is scrolled to the very top: scrollY 0
        // gives true, scrollY 120 gives false.
        if (isCanPullDown) return getScrollY() == 0;
        else return false;
    }
}
