package com.talromex.office.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Icon to pick for a scene.
 */
public class SceneIconBean implements Parcelable {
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

    public SceneIconBean() {
    }

    protected SceneIconBean(Parcel in) {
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

    public static final Creator<SceneIconBean> CREATOR = new Creator<SceneIconBean>() {
        @Override
        public SceneIconBean createFromParcel(Parcel source) {
            return new SceneIconBean(source);
        }

        @Override
        public SceneIconBean[] newArray(int size) {
            return new SceneIconBean[size];
        }
    };
}
