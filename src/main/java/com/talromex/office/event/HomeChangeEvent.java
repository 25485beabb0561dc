package com.talromex.office.event;

/**
 * Asks MainActivity to reload the home list; action is handed on to that request.
 */
public class HomeChangeEvent {
    private int action;

    public HomeChangeEvent(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
