/*
 * Scene icon as a NamedImageBean: the base class holds id, name and picture and handles the
 * parcel. This class adds its own CREATOR, so unparcelling gives back a SceneIconBean.
 */
package com.talromex.office.bean;

import android.os.Parcel;

/**
 * Icon to pick for a scene.
 */
public class SceneIconBean extends NamedImageBean {
    public SceneIconBean() {
    }

    protected SceneIconBean(Parcel in) {
        super(in);
    }

    /**
     * Parcel needs this field to rebuild a SceneIconBean instead of the abstract base.
     */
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
