/*
 * Holds one day's attendance entry: the day as text plus start_sign and end_sign ints, which read
 * 0 until set; getters and setters only.
 */
package com.talromex.office.bean;

public class KaoQinBean {
    private String day ;
    private int start_sign ;
    private int end_sign ;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getStart_sign() {
        return start_sign;
    }

    public void setStart_sign(int start_sign) {
        this.start_sign = start_sign;
    }

    public int getEnd_sign() {
        return end_sign;
    }

    public void setEnd_sign(int end_sign) {
        this.end_sign = end_sign;
    }
}
