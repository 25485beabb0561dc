/*
 * Home wallpaper entry. url and type can be set, so a picture from the phone can become an entry.
 * select marks the chosen wallpaper in the list.
 */
package com.talromex.office.bean;

/**
 * Home wallpaper. type 100 = a picture of the phone (url is its path).
 */
public class WallPaperBean {
    private String wallpaper_id;
    private String url;
    private int type;
    /**
     * Defaults to false; only setSelect marks an entry.
     */
    private boolean select;

    public String getWallpaper_id() {
        return wallpaper_id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
