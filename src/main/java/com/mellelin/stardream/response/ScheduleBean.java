/*
 * Carries one schedule entry read from JSON. All ten fields are public Strings, so numeric values
 * such as day or memberId arrive as text.
 */
package com.mellelin.stardream.response;

import java.io.Serializable;

/*
{
            "address": "水电费水电费",
            "content": "斯蒂芬斯蒂芬科技是好奇",
            "day": 17,
            "memberId": 5,
            "memberType": 1,
            "month": 10,
            "scheduleId": 4,
            "scheduleTime": "2018-10-17 00:00:00",
            "title": "啊是",
            "year": 2018
        }
 */
public class ScheduleBean implements Serializable{

    public String address;
    public String content;
    public String day;
    public String memberId;
    public String memberType;
    public String month;
    public String scheduleId;
    /**
     * Nothing links scheduleTime with year, month and day; both are stored as given.
     */
    public String scheduleTime;
    public String title;
    public String year;
}
