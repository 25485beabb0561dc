/*
 * A person of a face library: id, name, tag and the list of the person's faces. It is
 * Serializable, as FacesBean is, so a whole person with its face list can be serialized.
 */
package com.restful.bean;

import java.io.Serializable;
import java.util.List;

public class PersonsBean implements Serializable {
    private String person_id;
    private String person_name;
    private String tag;
    private List<FacesBean> faces;

    public String getPerson_id() {
        return person_id;
    }

    public String getPerson_name() {
        return person_name;
    }

    public String getTag() {
        return tag;
    }

    public List<FacesBean> getFaces() {
        return faces;
    }
}
