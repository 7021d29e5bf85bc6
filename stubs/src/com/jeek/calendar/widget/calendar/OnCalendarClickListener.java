/** Stand-in for jeek calendar's OnCalendarClickListener (month is 0-based, as in Calendar). */
package com.jeek.calendar.widget.calendar;

public interface OnCalendarClickListener {
    void onClickDate(int year, int month, int day);

    void onPageChange(int year, int month, int day);
}
