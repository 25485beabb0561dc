package com.talromex.office.bean;

/**
 * Room/tag of a home: a name with its id; select marks the chosen one.
 */
public class NormalAdreessBean extends DefaultRootBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
