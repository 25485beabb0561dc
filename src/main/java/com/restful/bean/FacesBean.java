/*
 * One face of a person: its id and image address, Serializable so it can travel inside
 * PersonsBean.
 */
package com.restful.bean;

import java.io.Serializable;

public class FacesBean implements Serializable {
    private String face_id;
    private String image_url;

    public String getFace_id() {
        return face_id;
    }

    public String getImage_url() {
        return image_url;
    }
}
