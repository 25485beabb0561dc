package com.talromex.office.event;

/**
 * Posted when the home screen has been pulled to refresh; subscribers only look at its type.
 */
public class HomeRefreshEvent {
    private int action;

    public HomeRefreshEvent(int action) {
        this.action = action;
    }
}
