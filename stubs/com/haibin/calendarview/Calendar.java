/*
 * Stand-in for CalendarView (com.haibin.calendarview), which no registry here serves: the day of a
 * calendar with its mark (scheme) and the mark's colour, as StallBookActivity builds it.
 */
package com.haibin.calendarview;

/**
 * Fields can be set but never read back here, unlike CalendarView's Calendar, which has getters.
 */
public class Calendar {

    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }
}
