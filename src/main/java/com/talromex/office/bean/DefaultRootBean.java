package com.talromex.office.bean;

/**
 * Default room name offered when a home is created; select marks the ticked ones.
 */
public class DefaultRootBean {
    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
