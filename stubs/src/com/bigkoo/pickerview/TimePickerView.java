/** Stand-in for Android-PickerView 2.x's TimePickerView: a bottom dialog of date/time wheels (by Type) that hands the chosen Date to its listener. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Unlike the library's TimePickerView, this stub offers no setTitle, so the title stays empty.
 */
public class TimePickerView extends PickerDialog {
    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private static final String[] UNITS = {"年", "月", "日", "时", "分"};
    private final NumberPicker[] mWheels = new NumberPicker[5]; // year, month, day, hour, minute
    private int mStartYear = 1900, mEndYear = 2100;
    private OnTimeSelectListener mListener;

    public TimePickerView(Context context, Type type) {
        super(context);
        boolean[] shown;
        switch (type) {
            case YEAR_MONTH_DAY: shown = new boolean[]{true, true, true, false, false}; break;
            case HOURS_MINS: shown = new boolean[]{false, false, false, true, true}; break;
            case MONTH_DAY_HOUR_MIN: shown = new boolean[]{false, true, true, true, true}; break;
            case YEAR_MONTH: shown = new boolean[]{true, true, false, false, false}; break;
            default: shown = new boolean[]{true, true, true, true, true};
        }
        for (int i = 0; i < 5; i++) {
            mWheels[i] = addWheel();
            mWheels[i].setVisibility(shown[i] ? NumberPicker.VISIBLE : NumberPicker.GONE);
        }
        NumberPicker.OnValueChangeListener refresh = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDays();
            }
        };
        mWheels[0].setOnValueChangedListener(refresh);
        mWheels[1].setOnValueChangedListener(refresh);
        fill(3, 0, 23);
        fill(4, 0, 59);
        fill(1, 1, 12);
        setTime(new Date());
    }

    /** Wheel i shows from..to with its unit; the value index is (number - from). */
    private void fill(int i, int from, int to) {
        List<String> texts = new ArrayList<>();
        for (int n = from; n <= to; n++) texts.add(n + UNITS[i]);
        setValues(mWheels[i], texts);
    }

    private int number(int i) {
        int first = i == 0 ? mStartYear : (i == 1 || i == 2) ? 1 : 0;
        return first + mWheels[i].getValue();
    }

    private void fillDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(number(0), number(1) - 1, 1);
        fill(2, 1, c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setRange(int startYear, int endYear) {
        Date current = selected();
        mStartYear = startYear;
        mEndYear = endYear;
        setTime(current);
    }

    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        if (date != null) c.setTime(date);
        fill(0, mStartYear, mEndYear);
        int year = Math.min(Math.max(c.get(Calendar.YEAR), mStartYear), mEndYear);
        mWheels[0].setValue(year - mStartYear);
        mWheels[1].setValue(c.get(Calendar.MONTH));
        fillDays();
        mWheels[2].setValue(c.get(Calendar.DAY_OF_MONTH) - 1);
        mWheels[3].setValue(c.get(Calendar.HOUR_OF_DAY));
        mWheels[4].setValue(c.get(Calendar.MINUTE));
    }

    public void setCyclic(boolean cyclic) {
        for (NumberPicker np : mWheels) np.setWrapSelectorWheel(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    private Date selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(number(0), number(1) - 1, number(2), number(3), number(4), 0);
        return c.getTime();
    }

    @Override
    void onConfirm() {
        if (mListener != null) mListener.onTimeSelect(selected());
    }
}
