package com.talromex.office.bean;

import java.util.ArrayList;

/**
 * One day folder of the EZVIZ camera album: its title and the picture paths in it.
 */
public class AlbumCameraEUBean {
    private String title;
    private ArrayList<String> pics;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<String> getPics() {
        return pics;
    }

    public void setPics(ArrayList<String> pics) {
        this.pics = pics;
    }

    public void setType(int type) {
        this.type = type;
    }
}
