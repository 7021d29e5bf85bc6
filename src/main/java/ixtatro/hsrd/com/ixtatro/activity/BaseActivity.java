/*
 * Adds every screen to one static list in onCreate and removes it in onDestroy; finishAllActivies
 * closes everything in that list. The setContentView override nests the screen's layout in the
 * base frame and the swipe pane, then calls initView, getProgressLayout and initData in that
 * order. The progress dialog is created once and dismissed in onDestroy. The page-state methods
 * forward to the ProgressLayout and do nothing when a screen returns null.
 */
package ixtatro.hsrd.com.ixtatro.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SlidingPaneLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import ixtatro.hsrd.com.ixtatro.Interface.IViewBase;
import ixtatro.hsrd.com.ixtatro.R;
import ixtatro.hsrd.com.ixtatro.view.LoadingDialog;
import ixtatro.hsrd.com.ixtatro.view.ProgressLayout;
import ixtatro.hsrd.com.ixtatro.view.TitleView;

/**
 * Base of the app's screens: wraps each layout in a base frame (by default one with a TitleView;
 * setBaseRes picks another) inside a swipe-to-close pane, then runs initView() and initData().
 * Also keeps the list of open screens, the progress dialog and the page states.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, IViewBase {

    /**
     * Static, so it holds strong references to live activities across all screens. It stays
     * correct only because onDestroy removes each one.
     */
    private static final List<Activity> activities = new ArrayList<Activity>();

    protected SwipeBackLayout slidingPaneLayout;
    protected TitleView mTitleView;
    protected boolean useThemestatusBarColor = false;
    long exitTime = 0;

    /**
     * Any frame chosen here must contain a base_content group; title_view is optional.
     */
    private int baseRes = R.layout.activity_base;
    private LoadingDialog mProgressDialog;
    private ProgressLayout mProgressLayout;

    protected abstract void initView();

    protected abstract void initData();

    protected abstract ProgressLayout getProgressLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
    }

    @Override
    protected void onDestroy() {
        activities.remove(this);
        hideProgressDialog();
        super.onDestroy();
    }

    /**
     * Read only inside setContentView, so it must be called before that.
     */
    protected void setBaseRes(int layoutRes) {
        baseRes = layoutRes;
    }

    @Override
    public void setContentView(int layoutResID) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with no parent, so the frame's own root layout params are dropped; addView
        // below gives it match-parent params instead.
        View frame = inflater.inflate(baseRes, null);
        ViewGroup content = (ViewGroup) frame.findViewById(R.id.base_content);
        inflater.inflate(layoutResID, content, true);
        mTitleView = (TitleView) frame.findViewById(R.id.title_view);
        // Frames without a title_view leave mTitleView null, and subclasses must check for that
        // before using it.
        if (mTitleView != null) {
            // The title bar's back arrow closes the screen unless the screen sets its own.
            mTitleView.setLeftButton(R.mipmap.back_bt, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        slidingPaneLayout = new SwipeBackLayout(this);
        View leftPane = new View(this);
        leftPane.setBackgroundColor(Color.TRANSPARENT);
        // SlidingPaneLayout treats its first child as the pane underneath and its second as the
        // panel that slides. The transparent pane must be added first so the frame is the part
        // that moves.
        slidingPaneLayout.addView(leftPane, new SlidingPaneLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        slidingPaneLayout.addView(frame, new SlidingPaneLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Calls super directly; calling setContentView(View) through this class would not re-enter
        // this override, but the layout must reach the window only once.
        super.setContentView(slidingPaneLayout);

        // Subclasses must set the flag before calling setContentView, because it is read only
        // here.
        if (useThemestatusBarColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }
        initView();
        // Fetched after initView, so a subclass can return a view it looked up there; initData can
        // already use the page states.
        mProgressLayout = getProgressLayout();
        initData();
    }

    /**
     * Closes every screen the app has open.
     */
    public void finishAllActivies() {
        // Iterates over a copy, so the loop is not disturbed if the list changes while screens are
        // finishing. clear() leaves later onDestroy removals as no-ops.
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * Empty by default. Subclasses that pass this as a listener, as AuditStatus does, override it
     * and switch on the view id.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void requestServer() {
        // Retry hook: runs the screen's data loading again, for example from an error page button.
        initData();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgressDialog() {
        showProgressDialog("加载中...");
    }

    @Override
    public void showProgressDialog(String text) {
        // Created on first use and reused. Later calls only change the message, so repeated calls
        // never stack dialogs.
        if (mProgressDialog == null) {
            mProgressDialog = new LoadingDialog(this);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(text);
        // Skips show() once the activity is finishing, since the window is going away.
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        // Safe to call when no dialog was ever created. onDestroy relies on this to dismiss a
        // dialog that is still open.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showContentPage() {
        if (mProgressLayout != null) {
            mProgressLayout.showContent();
        }
    }

    @Override
    public void showLoadingPage() {
        if (mProgressLayout != null) {
            mProgressLayout.showLoading();
        }
    }

    @Override
    public void showEmptyPage() {
        // The overloads fill in defaults step by step. For example, showErrorPage(listener) ends
        // as showError(ic_error, "加载失败", "点击图标重新加载", "重新刷新", listener).
        showEmptyPage(getResources().getDrawable(R.mipmap.ic_nodata));
    }

    @Override
    public void showEmptyPage(Drawable drawable) {
        showEmptyPage(drawable, "", "暂无数据");
    }

    @Override
    public void showEmptyPage(String text) {
        showEmptyPage(getResources().getDrawable(R.mipmap.ic_error), "", text);
    }

    @Override
    public void showEmptyPage(Drawable drawable, String title, String content) {
        if (mProgressLayout != null) {
            mProgressLayout.showEmpty(drawable, title, content);
        }
    }

    @Override
    public void showErrorPage(Drawable drawable, String title, String content, String buttonText, View.OnClickListener onClickListener) {
        if (mProgressLayout != null) {
            mProgressLayout.showError(drawable, title, content, buttonText, onClickListener);
        }
    }

    @Override
    public void showErrorPage(View.OnClickListener onClickListener) {
        showErrorPage(getResources().getDrawable(R.mipmap.ic_error), onClickListener);
    }

    @Override
    public void showErrorPage(Drawable drawable, View.OnClickListener onClickListener) {
        showErrorPage(drawable, "加载失败", "点击图标重新加载", onClickListener);
    }

    @Override
    public void showErrorPage(Drawable drawable, String title, String content, View.OnClickListener onClickListener) {
        showErrorPage(drawable, title, content, "重新刷新", onClickListener);
    }

    /**
     * A pane over the screen: sliding the screen to the right uncovers a transparent pane and
     * closes the activity. setSlidingEnabled(false) turns the gesture off.
     */
    public static class SwipeBackLayout extends SlidingPaneLayout {

        private boolean slidingEnabled = true;

        public SwipeBackLayout(final Context context) {
            super(context);
            // A transparent fade colour means no tint is drawn over the pane underneath while the
            // screen slides.
            setSliderFadeColor(Color.TRANSPARENT);
            setPanelSlideListener(new SimplePanelSlideListener() {
                @Override
                public void onPanelOpened(View panel) {
                    // Fires once the frame has slid fully aside. Only an Activity context can be
                    // finished; other contexts just leave the pane open.
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            });
        }

        public void setSlidingEnabled(boolean enabled) {
            slidingEnabled = enabled;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // When sliding is disabled, returning false passes touches on to the children and the
            // pane never moves.
            return slidingEnabled && super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            return slidingEnabled && super.onTouchEvent(ev);
        }
    }
}
