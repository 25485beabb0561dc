/*
 * Room of a home. It is Serializable so it can travel in an Intent or Bundle between screens. All
 * fields are read-only through getters.
 */
package com.talromex.office.bean;

import java.io.Serializable;

/**
 * Room of a home with its device count.
 */
public class RoomBean implements Serializable {
    private int id;
    private String name;
    private int type;
    private String img;
    private int device_num;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getImg() {
        return img;
    }

    public int getDevice_num() {
        return device_num;
    }
}
