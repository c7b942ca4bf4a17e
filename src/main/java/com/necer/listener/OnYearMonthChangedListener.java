/*
 * Callback that receives the calendar along with the year and month it moved to.
 */
package com.necer.listener;

import com.necer.calendar.BaseCalendar;

public interface OnYearMonthChangedListener {
    void onYearMonthChanged(BaseCalendar baseCalendar, int year, int month);
}
