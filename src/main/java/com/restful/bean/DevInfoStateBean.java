package com.restful.bean;

public class DevInfoStateBean extends BaseBean {
    /** 0 free, 1 bound to this user, 2 bound to another user. */
    private int bind_state;
    private int online;

    public int getBind_state() {
        return bind_state;
    }

    public int getOnline() {
        return online;
    }
}
