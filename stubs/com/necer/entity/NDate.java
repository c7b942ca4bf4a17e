package com.necer.entity;

import org.joda.time.LocalDate;

/**
 * Stand-in for NCalendar's NDate: the date a calendar reports.
 */
public class NDate {
    public LocalDate localDate;

    public NDate(LocalDate localDate) {
        this.localDate = localDate;
    }
}
