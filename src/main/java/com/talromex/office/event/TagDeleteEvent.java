/*
 * Event that carries the NormalAdreessBean of a tag being deleted. The bean is stored by
 * reference, set in the constructor and replaceable by the setter.
 */
package com.talromex.office.event;

import com.talromex.office.bean.NormalAdreessBean;

public class TagDeleteEvent {
    private NormalAdreessBean tagsBean;
    public TagDeleteEvent(NormalAdreessBean tagsBean) {
        this.tagsBean = tagsBean;
    }

    public NormalAdreessBean getTagsBean() {
        return tagsBean;
    }

    public void setTagsBean(NormalAdreessBean tagsBean) {
        this.tagsBean = tagsBean;
    }
}
