package com.talromex.office.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An item picked from a list of pictures: id, name and picture. Each subclass keeps its own CREATOR,
 * so a parcel gives back the class that was written.
 */
public abstract class NamedImageBean implements Parcelable {
    private int id;
    private String name;
    private String img;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    NamedImageBean() {
    }

    NamedImageBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.img = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.img);
    }
}
