/** Stand-in for SlidingMenu: a FrameLayout whose last child is the menu, laid over the content and shown or hidden by toggle(). */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 1) getChildAt(getChildCount() - 1).setVisibility(GONE);
    }

    /** Shows the menu if hidden, hides it if shown. */
    public void toggle() {
        if (getChildCount() < 2) return;
        View menu = getChildAt(getChildCount() - 1);
        menu.setVisibility(menu.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }
}
