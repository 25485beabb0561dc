/*
 * Screenshot entry with a file name and a path. It is passed between screens as a Parcelable,
 * writing and reading both strings in the same order.
 */
package com.talromex.office.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Camera screenshot of the album.
 */
public class ScreemAblumBean implements Parcelable {
    private String fileName;
    private String filePath;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public ScreemAblumBean() {
    }

    /**
     * Reads fileName then filePath, the order writeToParcel writes them; swapping one side swaps
     * the two values.
     */
    protected ScreemAblumBean(Parcel in) {
        this.fileName = in.readString();
        this.filePath = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero: the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fileName);
        dest.writeString(this.filePath);
    }

    /**
     * Parcel looks up this static field to create the object; newArray gives an array of nulls for
     * Parcel to fill.
     */
    public static final Creator<ScreemAblumBean> CREATOR = new Creator<ScreemAblumBean>() {
        @Override
        public ScreemAblumBean createFromParcel(Parcel source) {
            return new ScreemAblumBean(source);
        }

        @Override
        public ScreemAblumBean[] newArray(int size) {
            return new ScreemAblumBean[size];
        }
    };
}
