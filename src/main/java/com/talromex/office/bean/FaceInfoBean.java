package com.talromex.office.bean;

/**
 * Face photo registered for the user.
 */
public class FaceInfoBean {
    private String name;
    private String face_img;

    public String getName() {
        return name;
    }

    public String getFace_img() {
        return face_img;
    }
}
