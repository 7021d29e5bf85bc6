package ixtatro.hsrd.com.ixtatro.Interface;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import ixtatro.hsrd.com.ixtatro.utils.PickerViewDateUtil;

/**
 * A bottom-sheet time picker with a day wheel (TYPE_DATE), a time-of-day wheel (TYPE_TIME) or both
 * side by side (TYPE_ALL = 3). Only times between the range's start and end can be picked, on a
 * grid of timeMinuteOffset minutes counted from midnight (default 10): with a step of 60 and a
 * start of 14:20, the first choice is 15:00. In TYPE_ALL the time wheel is refilled whenever the
 * day wheel comes to rest. "确定" reports the chosen time to OnTimeSelectListener and closes the
 * sheet; "取消" just closes it. Build it with Builder, then show().
 */
public class MixedTimePicker {
    public static final int TYPE_DATE = 1;
    public static final int TYPE_TIME = 2;
    public static final int TYPE_ALL = TYPE_DATE | TYPE_TIME;

    private static final long MINUTE = 60000L;
    private static final long DAY = 86400000L;

    private final Context mContext;
    private final int mType;
    private final OnTimeSelectListener mListener;
    private final boolean mContainsEndDate;
    private final int mTimeMinuteOffset;
    private final long mStartTime;
    private final long mEndTime;
    private final Formatter mFormatter;

    private Dialog mPickerDialog;
    private DefaultTopBar mTopBar;
    private PickerView<Date> mDatePicker;
    private PickerView<Date> mTimePicker;
    /** First and last selectable time on the minute grid; first > last means nothing fits. */
    private long mFirstTime, mLastTime;

    private MixedTimePicker(Builder builder) {
        mContext = builder.context;
        mType = (builder.type & TYPE_ALL) == 0 ? TYPE_ALL : builder.type & TYPE_ALL;
        mListener = builder.listener;
        mContainsEndDate = builder.containsEndDate;
        mTimeMinuteOffset = builder.timeMinuteOffset < 1 ? 10 : builder.timeMinuteOffset;
        mStartTime = builder.startTime;
        mEndTime = builder.endTime;
        mFormatter = builder.formatter == null ? new DefaultFormatter() : builder.formatter;
        computeRange();
        initView();
    }

    /**
     * Finds the first grid time at or after the start and the last one before the end (at or
     * before it when the end is included).
     */
    private void computeRange() {
        long step = mTimeMinuteOffset * MINUTE;
        long startDay = PickerViewDateUtil.startOfDay(mStartTime);
        long k = (mStartTime - startDay + step - 1) / step;
        long first = startDay + k * step;
        if (first >= startDay + DAY) {
            first = startDay + DAY;
        }
        long endDay = PickerViewDateUtil.startOfDay(mEndTime);
        long j = (mEndTime - endDay) / step;
        long last = endDay + j * step;
        if (last == mEndTime && !mContainsEndDate) {
            last = last - step;
            if (last < endDay) {
                // The step before midnight: the last grid time of the day before.
                long prevDay = PickerViewDateUtil.startOfDay(endDay - 1);
                last = prevDay + ((DAY - 1) / step) * step;
            }
        }
        mFirstTime = first;
        mLastTime = last;
    }

    private void initView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        mTopBar = new DefaultTopBar(mContext);
        root.addView(mTopBar);

        LinearLayout wheels = new LinearLayout(mContext);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        if ((mType & TYPE_DATE) != 0) {
            mDatePicker = new PickerView<Date>(mContext);
            mDatePicker.setFormatter(new PickerView.Formatter<Date>() {
                @Override
                public CharSequence format(PickerView<Date> pickerView, int position, Date item) {
                    return mFormatter.format(MixedTimePicker.this, TYPE_DATE, item, position);
                }
            });
            wheels.addView(mDatePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        if ((mType & TYPE_TIME) != 0) {
            mTimePicker = new PickerView<Date>(mContext);
            mTimePicker.setFormatter(new PickerView.Formatter<Date>() {
                @Override
                public CharSequence format(PickerView<Date> pickerView, int position, Date item) {
                    return mFormatter.format(MixedTimePicker.this, TYPE_TIME, item, position);
                }
            });
            wheels.addView(mTimePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        fillData();

        mTopBar.getBtnCancel().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mTopBar.getBtnConfirm().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date date = getSelectedDate();
                dismiss();
                if (date != null && mListener != null) {
                    mListener.onTimeSelect(MixedTimePicker.this, date);
                }
            }
        });

        mPickerDialog = new Dialog(mContext);
        mPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPickerDialog.setContentView(root);
        Window window = mPickerDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    private void fillData() {
        if (mType == TYPE_ALL) {
            mDatePicker.setData(getDays());
            mTimePicker.setData(getTimes(dayOf(mDatePicker.getSelectedItem())));
            mDatePicker.setOnSelectedListener(new BasePickerView.OnSelectedListener<Date>() {
                @Override
                public void onSelected(BasePickerView<Date> pickerView, int position) {
                    mTimePicker.setData(getTimes(dayOf(mDatePicker.getSelectedItem())));
                }
            });
        } else if (mType == TYPE_DATE) {
            mDatePicker.setData(getDays());
        } else {
            mTimePicker.setData(getTimes(-1));
        }
    }

    private static long dayOf(Date day) {
        return day == null ? Long.MIN_VALUE : day.getTime();
    }

    /**
     * Midnight of every day that holds a selectable time, e.g. today and tomorrow.
     */
    private List<Date> getDays() {
        List<Date> days = new ArrayList<Date>();
        if (mFirstTime > mLastTime) {
            return days;
        }
        long day = PickerViewDateUtil.startOfDay(mFirstTime);
        long lastDay = PickerViewDateUtil.startOfDay(mLastTime);
        while (day <= lastDay) {
            days.add(new Date(day));
            // Through the next day's midnight, which is right across daylight-saving changes.
            day = PickerViewDateUtil.startOfDay(day + DAY + DAY / 2);
        }
        return days;
    }

    /**
     * The selectable grid times of the day starting at dayStart, or of the whole range for -1.
     */
    private List<Date> getTimes(long dayStart) {
        List<Date> times = new ArrayList<Date>();
        if (mFirstTime > mLastTime || dayStart == Long.MIN_VALUE) {
            return times;
        }
        long step = mTimeMinuteOffset * MINUTE;
        long from = dayStart == -1 ? mFirstTime : Math.max(dayStart, mFirstTime);
        long to = dayStart == -1 ? mLastTime : Math.min(PickerViewDateUtil.startOfDay(dayStart + DAY + DAY / 2) - 1, mLastTime);
        long day = PickerViewDateUtil.startOfDay(from);
        long t = from;
        while (t <= to) {
            times.add(new Date(t));
            t += step;
            long nextDay = PickerViewDateUtil.startOfDay(day + DAY + DAY / 2);
            if (t >= nextDay) {
                // The grid starts again at the next midnight.
                day = nextDay;
                t = nextDay;
            }
        }
        return times;
    }

    /**
     * The time now in the middle of the wheels: the chosen day and time in TYPE_ALL, the chosen
     * day (or the range start on its first day) in TYPE_DATE, the chosen time in TYPE_TIME; null
     * when nothing can be picked.
     */
    public Date getSelectedDate() {
        if (mTimePicker != null) {
            return mTimePicker.getSelectedItem();
        }
        Date day = mDatePicker.getSelectedItem();
        if (day == null) {
            return null;
        }
        return new Date(Math.max(day.getTime(), mFirstTime));
    }

    public Dialog getPickerDialog() {
        return mPickerDialog;
    }

    /**
     * The bar above the wheels (a DefaultTopBar).
     */
    public View getTopBar() {
        return mTopBar;
    }

    public int getType() {
        return mType;
    }

    public void show() {
        mPickerDialog.show();
    }

    public void dismiss() {
        if (mPickerDialog.isShowing()) {
            mPickerDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return mPickerDialog.isShowing();
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(MixedTimePicker picker, Date date);
    }

    /**
     * Writes a row: type is TYPE_DATE for the day wheel and TYPE_TIME for the time wheel, date the
     * row's time and position its index in the wheel.
     */
    public interface Formatter {
        CharSequence format(MixedTimePicker picker, int type, Date date, int position);
    }

    /**
     * Days as "MM月dd日 周E" (e.g. "03月05日 周二") and times as "HH:mm".
     */
    public static class DefaultFormatter implements Formatter {
        @Override
        public CharSequence format(MixedTimePicker picker, int type, Date date, int position) {
            if (type == TYPE_DATE) {
                return new SimpleDateFormat("MM月dd日 E", Locale.CHINA).format(date);
            }
            return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        }
    }

    public static class Builder {
        private final Context context;
        private final int type;
        private final OnTimeSelectListener listener;
        private boolean containsEndDate = true;
        private int timeMinuteOffset = 10;
        private long startTime;
        private long endTime;
        private Formatter formatter;

        /**
         * type: TYPE_DATE, TYPE_TIME or TYPE_ALL (3). The range defaults to now until a day later.
         */
        public Builder(Context context, int type, OnTimeSelectListener listener) {
            this.context = context;
            this.type = type;
            this.listener = listener;
            this.startTime = System.currentTimeMillis();
            this.endTime = startTime + DAY;
        }

        /**
         * Whether the range's end itself can be picked (default true).
         */
        public Builder setContainsEndDate(boolean containsEndDate) {
            this.containsEndDate = containsEndDate;
            return this;
        }

        /**
         * Minutes between two neighbouring times of the time wheel (default 10).
         */
        public Builder setTimeMinuteOffset(int timeMinuteOffset) {
            this.timeMinuteOffset = timeMinuteOffset;
            return this;
        }

        /**
         * The selectable range in epoch milliseconds.
         */
        public Builder setRangDate(long startTime, long endTime) {
            this.startTime = Math.min(startTime, endTime);
            this.endTime = Math.max(startTime, endTime);
            return this;
        }

        public Builder setFormatter(Formatter formatter) {
            this.formatter = formatter;
            return this;
        }

        public MixedTimePicker create() {
            return new MixedTimePicker(this);
        }
    }
}
