/*
 * Event that carries one home id string. The constructor sets it and setHome_id can overwrite it.
 */
package com.talromex.office.event;

public class UpRoomDataEvent {
    private String home_id;

    public UpRoomDataEvent(String home_id) {
        this.home_id = home_id;
    }

    public String getHome_id() {
        return home_id;
    }

    public void setHome_id(String home_id) {
        this.home_id = home_id;
    }
}
