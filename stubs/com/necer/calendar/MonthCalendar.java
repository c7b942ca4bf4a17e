package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;

import com.necer.entity.NDate;
import com.necer.listener.OnMonthSelectListener;

import org.joda.time.LocalDate;

/**
 * Stand-in for NCalendar's MonthCalendar: the month grid of BaseCalendar, reporting a tapped day
 * to its OnMonthSelectListener.
 */
public class MonthCalendar extends BaseCalendar {
    private OnMonthSelectListener onMonthSelectListener;

    public MonthCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMonthSelectListener(OnMonthSelectListener listener) {
        onMonthSelectListener = listener;
    }

    @Override
    protected void onDateClick(LocalDate date) {
        if (onMonthSelectListener != null) {
            onMonthSelectListener.onMonthSelect(new NDate(date));
        }
    }
}
