package com.talromex.office.event;

/**
 * Carries the new name of a renamed scene.
 */
public class SceneUPdateNameEvent {
    private String new_name;

    public SceneUPdateNameEvent(String new_name) {
        this.new_name = new_name;
    }

    public String getNew_name() {
        return new_name;
    }
}
