/** Stand-in for jeek calendar's MonthView: one month as a grid of day cells (Sunday first); tapping a day selects it. */
package com.jeek.calendar.widget.calendar.month;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

public class MonthView extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final MonthCalendarView mCalendarView;
    private final int mYear, mMonth;
    private int mSelYear, mSelMonth, mSelDay;

    MonthView(Context context, MonthCalendarView calendarView, int year, int month) {
        super(context);
        setOrientation(VERTICAL);
        mCalendarView = calendarView;
        mYear = year;
        mMonth = month;
        Calendar today = Calendar.getInstance();
        boolean current = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month;
        mSelYear = year;
        mSelMonth = month;
        mSelDay = current ? today.get(Calendar.DAY_OF_MONTH) : 1;
        build();
    }

    private void build() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(mYear, mMonth, 1);
        int offset = c.get(Calendar.DAY_OF_WEEK) - 1, days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout row = newRow();
        for (String w : WEEK) row.addView(cell(w, 0xFF999999), cellParams());
        for (int i = 0; i < 42; i++) {
            if (i % 7 == 0) row = newRow();
            final int day = i - offset + 1;
            TextView tv = cell(day >= 1 && day <= days ? String.valueOf(day) : "", 0xFF333333);
            if (day >= 1 && day <= days) tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickThisMonth(mYear, mMonth, day);
                }
            });
            row.addView(tv, cellParams());
        }
        refresh();
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        return row;
    }

    private static LayoutParams cellParams() {
        return new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
    }

    private TextView cell(String text, int color) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setText(text);
        tv.setTextColor(color);
        return tv;
    }

    /** Marks the selected day of this month. */
    private void refresh() {
        for (int r = 1; r < getChildCount(); r++) {
            LinearLayout row = (LinearLayout) getChildAt(r);
            for (int i = 0; i < row.getChildCount(); i++) {
                TextView tv = (TextView) row.getChildAt(i);
                boolean sel = mSelYear == mYear && mSelMonth == mMonth && String.valueOf(mSelDay).contentEquals(tv.getText());
                tv.setBackgroundColor(sel ? 0xFFFF7F00 : 0);
                tv.setTextColor(sel ? 0xFFFFFFFF : 0xFF333333);
                tv.setTypeface(null, sel ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }

    void clickThisMonth(int year, int month, int day) {
        setSelectYearMonth(year, month, day);
        mCalendarView.onClickThisMonth(year, month, day);
    }

    public void setSelectYearMonth(int year, int month, int day) {
        mSelYear = year;
        mSelMonth = month;
        mSelDay = day;
        refresh();
    }

    public int getSelectYear() {
        return mSelYear;
    }

    public int getSelectMonth() {
        return mSelMonth;
    }

    public int getSelectDay() {
        return mSelDay;
    }
}
