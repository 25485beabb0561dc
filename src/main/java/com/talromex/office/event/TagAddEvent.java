/*
 * Event that carries one NormalAdreessBean for a tag being added. The bean is stored by reference
 * and can be replaced with setBean.
 */
package com.talromex.office.event;

import com.talromex.office.bean.NormalAdreessBean;

public class TagAddEvent {
    private NormalAdreessBean bean;

    public TagAddEvent(NormalAdreessBean bean) {
        this.bean = bean;
    }

    public NormalAdreessBean getBean() {
        return bean;
    }

    public void setBean(NormalAdreessBean bean) {
        this.bean = bean;
    }
}
