package com.talromex.office.bgmusic.entity;

/**
 * One episode of a Lrts audio book as the Lrts page sends it: its id, title, audio path and the
 * book it belongs to.
 */
public class LrtsInfo {
    private String id;
    private String name;
    private String path;
    private String bookName;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getBookName() {
        return bookName;
    }
}
