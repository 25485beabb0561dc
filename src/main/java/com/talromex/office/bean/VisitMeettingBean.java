/*
 * Read-only visit booking: the visitor's name and mobile, the member and home, the time span and
 * the status.
 */
package com.talromex.office.bean;

/**
 * Visit booking. status 1 = waiting for approval; times in seconds.
 */
public class VisitMeettingBean {
    private int id;
    private String name;
    private String mobile;
    private String username;
    private String home_name;
    /**
     * The times arrive as Strings even though they hold seconds, so they must be parsed before any
     * date arithmetic.
     */
    private String start_time;
    private String end_time;
    private int status;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUsername() {
        return username;
    }

    public String getHome_name() {
        return home_name;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getStatus() {
        return status;
    }
}
