/*
 * Callback that receives the calendar whose date changed, the new LocalDate and a click flag.
 */
package com.necer.listener;

import com.necer.calendar.BaseCalendar;

import org.joda.time.LocalDate;

public interface OnDateChangedListener {
    void onDateChanged(BaseCalendar baseCalendar, LocalDate localDate, boolean isClick);
}
