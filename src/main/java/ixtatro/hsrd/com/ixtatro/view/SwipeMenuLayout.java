package ixtatro.hsrd.com.ixtatro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row that slides left to reveal a menu. The first child is the row content and fills the
 * width; every further child is a menu button placed to the right of it, as tall as the content.
 * Dragging the row to the left uncovers the buttons; on release it snaps open or shut. Only one
 * row is open at a time: touching another row closes the open one. quickClose() shuts the row at
 * once without animation.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * The row whose menu is open, if any.
     */
    private static SwipeMenuLayout sOpenedMenu;

    private static final int SNAP_DURATION = 250;

    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final Scroller mScroller;
    private VelocityTracker mVelocityTracker;

    /**
     * Width of all menu buttons together: the farthest the row can slide.
     */
    private int mMenuWidth;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;
    /**
     * Set when a touch starts on the content of an open row; that touch only closes the row.
     */
    private boolean mClosingTouch;
    private boolean mSwipeEnable = true;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
        mScroller = new Scroller(context);
        setClickable(true);
    }

    public boolean isMenuOpen() {
        return getScrollX() > 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        int contentWidth = 0;
        int contentHeight = 0;
        View content = count > 0 ? getChildAt(0) : null;
        if (content != null && content.getVisibility() != GONE) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            contentWidth = content.getMeasuredWidth();
            contentHeight = content.getMeasuredHeight();
        }
        mMenuWidth = 0;
        int menuHeightSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = menu.getLayoutParams();
            int menuWidthSpec = lp.width > 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            menu.measure(menuWidthSpec, menuHeightSpec);
            mMenuWidth += menu.getMeasuredWidth();
        }
        int width = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
        if (getScrollX() > mMenuWidth) {
            scrollTo(mMenuWidth, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                mClosingTouch = false;
                if (sOpenedMenu != null && sOpenedMenu != this) {
                    // Touching another row closes the one that is open.
                    sOpenedMenu.smoothClose();
                }
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                if (isMenuOpen() && ev.getX() < getWidth() - getScrollX()) {
                    // A tap on the content of an open row closes it instead of clicking it.
                    mClosingTouch = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mDragging = true;
                    mLastX = ev.getX();
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mSwipeEnable) {
            return super.onTouchEvent(ev);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    float dx = ev.getX() - mDownX;
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                        mDragging = true;
                        if (getParent() != null) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        }
                    }
                }
                if (mDragging) {
                    int scroll = (int) (getScrollX() + mLastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(scroll, mMenuWidth)), 0);
                }
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getXVelocity();
                    if (velocity < -mMinFlingVelocity) {
                        smoothExpand();
                    } else if (velocity > mMinFlingVelocity) {
                        smoothClose();
                    } else if (getScrollX() > mMenuWidth / 2) {
                        smoothExpand();
                    } else {
                        smoothClose();
                    }
                } else if (mClosingTouch) {
                    smoothClose();
                } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                mDragging = false;
                mClosingTouch = false;
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                return true;
            default:
                break;
        }
        return true;
    }

    /**
     * Slides the row open so the whole menu shows.
     */
    public void smoothExpand() {
        sOpenedMenu = this;
        startScroll(mMenuWidth);
    }

    /**
     * Slides the row shut.
     */
    public void smoothClose() {
        if (sOpenedMenu == this) {
            sOpenedMenu = null;
        }
        startScroll(0);
    }

    /**
     * Shuts the row at once, without animation.
     */
    public void quickClose() {
        if (sOpenedMenu == this) {
            sOpenedMenu = null;
        }
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        scrollTo(0, 0);
    }

    private void startScroll(int targetX) {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        int startX = getScrollX();
        mScroller.startScroll(startX, 0, targetX - startX, 0, SNAP_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), 0);
            postInvalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row must come back shut, and must not stay the open row.
        quickClose();
        super.onDetachedFromWindow();
    }
}
