package ixtatro.hsrd.com.ixtatro.utils;

import ixtatro.hsrd.com.ixtatro.activity.BaseActivity;

/**
 * Base of screens that close when slid to the right. It is a BaseActivity (setBaseRes,
 * setContentView running initView() then initData(), page states, toasts) whose swipe-back pane
 * is always turned on once the content is set.
 */
public abstract class SlideBackActivity extends BaseActivity {

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (slidingPaneLayout != null) {
            slidingPaneLayout.setSlidingEnabled(true);
        }
    }
}
