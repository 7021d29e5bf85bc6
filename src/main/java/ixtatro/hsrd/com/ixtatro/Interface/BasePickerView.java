package ixtatro.hsrd.com.ixtatro.Interface;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ixtatro.hsrd.com.ixtatro.utils.PickerViewUtils;

/**
 * A wheel column: a vertical RecyclerView showing an odd number of rows, whose middle row is the
 * selection. Scrolling snaps a row to the middle; when the wheel comes to rest the new selection
 * is reported to the OnSelectedListener. With circulation on, the rows repeat so the wheel can be
 * turned past either end. The static defaults are read when a wheel is created, so they must be
 * set before building the picker.
 *
 * @param <T> the row type; subclasses decide how a row is written (getText).
 */
public abstract class BasePickerView<T> extends RecyclerView {
    /** Row height in dp. */
    public static int sDefaultItemSize = 50;
    /** Rows shown at once, made odd so one row sits in the middle. */
    public static int sDefaultVisibleItemCount = 5;
    /** Whether new wheels repeat their rows endlessly. */
    public static boolean sDefaultIsCirculation = false;

    /** How many times the rows are repeated for a circulating wheel. */
    private static final int CIRCLE_REPEAT = 1000;

    protected int mItemSize;
    protected int mVisibleItemCount;
    protected boolean mIsCirculation;

    private final List<T> mData = new ArrayList<T>();
    private int mSelectedPosition = -1;
    private OnSelectedListener<T> mOnSelectedListener;
    private final LinearLayoutManager mLayoutManager;
    private final WheelAdapter mAdapter;

    public BasePickerView(Context context) {
        this(context, null);
    }

    public BasePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemSize = PickerViewUtils.dip2px(context, sDefaultItemSize);
        mVisibleItemCount = sDefaultVisibleItemCount < 1 ? 1 : sDefaultVisibleItemCount;
        if (mVisibleItemCount % 2 == 0) {
            mVisibleItemCount++;
        }
        mIsCirculation = sDefaultIsCirculation;
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        setLayoutManager(mLayoutManager);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setVerticalScrollBarEnabled(false);
        // The padding lets the first and the last row reach the middle.
        int pad = mItemSize * (mVisibleItemCount / 2);
        setPadding(0, pad, 0, pad);
        setClipToPadding(false);
        new LinearSnapHelper().attachToRecyclerView(this);
        mAdapter = new WheelAdapter();
        setAdapter(mAdapter);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    updateSelectedFromMiddle();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateItemStyles();
            }
        });
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(mItemSize * mVisibleItemCount, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateItemStyles();
    }

    /**
     * Replaces the rows and selects the first one (or none for an empty list). The listener is
     * not told; callers read getSelectedPosition.
     */
    public void setData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
        mSelectedPosition = mData.isEmpty() ? -1 : 0;
        scrollToSelected();
    }

    public List<T> getData() {
        return mData;
    }

    /**
     * The row in the middle, or -1 when the wheel is empty.
     */
    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * The row in the middle, or null when the wheel is empty.
     */
    public T getSelectedItem() {
        return mSelectedPosition < 0 ? null : mData.get(mSelectedPosition);
    }

    public int getItemSize() {
        return mItemSize;
    }

    public void setOnSelectedListener(OnSelectedListener<T> listener) {
        mOnSelectedListener = listener;
    }

    /**
     * The text of a row.
     */
    protected abstract CharSequence getText(T item, int position);

    /**
     * Styles a row's text for the middle or the outer rows; the default leaves it unchanged.
     */
    protected void onItemStyle(TextView item, boolean isCenter) {
    }

    private void scrollToSelected() {
        if (mSelectedPosition < 0) {
            return;
        }
        int adapterPosition = mSelectedPosition;
        if (mIsCirculation) {
            adapterPosition = mData.size() * (CIRCLE_REPEAT / 2) + mSelectedPosition;
        }
        // Offset 0 from the top padding puts the row in the middle.
        mLayoutManager.scrollToPositionWithOffset(adapterPosition, 0);
        post(new Runnable() {
            @Override
            public void run() {
                updateItemStyles();
            }
        });
    }

    /**
     * The child whose centre is closest to the wheel's centre.
     */
    private View findMiddleChild() {
        int middle = getHeight() / 2;
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int center = (child.getTop() + child.getBottom()) / 2;
            int distance = Math.abs(center - middle);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = child;
            }
        }
        return best;
    }

    private void updateSelectedFromMiddle() {
        View middle = findMiddleChild();
        if (middle == null || mData.isEmpty()) {
            return;
        }
        int adapterPosition = getChildAdapterPosition(middle);
        if (adapterPosition == NO_POSITION) {
            return;
        }
        int position = adapterPosition % mData.size();
        if (position != mSelectedPosition) {
            mSelectedPosition = position;
            if (mOnSelectedListener != null) {
                mOnSelectedListener.onSelected(this, position);
            }
        }
        updateItemStyles();
    }

    private void updateItemStyles() {
        View middle = findMiddleChild();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                onItemStyle((TextView) child, child == middle);
            }
        }
    }

    public interface OnSelectedListener<T> {
        /**
         * The wheel came to rest on a new row.
         */
        void onSelected(BasePickerView<T> pickerView, int position);
    }

    private class WheelAdapter extends Adapter<ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemSize));
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            return new ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int adapterPosition) {
            int position = adapterPosition % mData.size();
            TextView textView = (TextView) holder.itemView;
            textView.setText(getText(mData.get(position), position));
            onItemStyle(textView, position == mSelectedPosition);
        }

        @Override
        public int getItemCount() {
            if (mData.isEmpty()) {
                return 0;
            }
            return mIsCirculation ? mData.size() * CIRCLE_REPEAT : mData.size();
        }
    }
}
