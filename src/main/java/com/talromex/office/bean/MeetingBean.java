/*
 * Read-only meeting booking: room, booker, time span and state, with no setters.
 */
package com.talromex.office.bean;

/**
 * Meeting booking. state: 1 booked, 2 in progress; times in seconds.
 */
public class MeetingBean {
    private int id;
    private String room_name;
    private String username;
    /**
     * start_time and end_time arrive as Strings even though they hold seconds, so they must be
     * parsed to numbers before any date arithmetic.
     */
    private String start_time;
    private String end_time;
    private int state;

    public int getId() {
        return id;
    }

    public String getRoom_name() {
        return room_name;
    }

    public String getUsername() {
        return username;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getState() {
        return state;
    }
}
