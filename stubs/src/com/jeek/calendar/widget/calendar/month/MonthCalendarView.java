/** Stand-in for jeek calendar's MonthCalendarView: a ViewPager of MonthViews, 48 months with the current month in the middle; it reports picked days and page changes. */
package com.jeek.calendar.widget.calendar.month;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.jeek.calendar.widget.calendar.OnCalendarClickListener;

import java.util.Calendar;

public class MonthCalendarView extends ViewPager {
    private static final int COUNT = 48, TODAY = COUNT / 2;
    private final SparseArray<MonthView> mViews = new SparseArray<>();
    private OnCalendarClickListener mListener;

    public MonthCalendarView(Context context) {
        this(context, null);
    }

    public MonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return COUNT;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                MonthView v = monthView(position);
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setCurrentItem(TODAY, false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                MonthView v = getCurrentMonthView();
                v.clickThisMonth(v.getSelectYear(), v.getSelectMonth(), v.getSelectDay());
                if (mListener != null) mListener.onPageChange(v.getSelectYear(), v.getSelectMonth(), v.getSelectDay());
            }
        });
    }

    /** The view of the month at position, made on first use. */
    private MonthView monthView(int position) {
        MonthView v = mViews.get(position);
        if (v == null) {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, position - TODAY);
            v = new MonthView(getContext(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH));
            mViews.put(position, v);
        }
        return v;
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        mListener = listener;
    }

    /** The month view of the current page. */
    public MonthView getCurrentMonthView() {
        return monthView(getCurrentItem());
    }

    /** Goes to the current month and selects today. */
    public void setTodayToView() {
        setCurrentItem(TODAY, true);
        Calendar c = Calendar.getInstance();
        monthView(TODAY).clickThisMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    /** A day of the shown month was picked: tells the listener. */
    public void onClickThisMonth(int year, int month, int day) {
        if (mListener != null) mListener.onClickDate(year, month, day);
    }
}
