/*
 * Event that carries the NormalAdreessBean of a tag being updated. The bean is stored by
 * reference, set in the constructor and replaceable through setTagsBean.
 */
package com.talromex.office.event;

import com.talromex.office.bean.NormalAdreessBean;

public class TagUpdateEevent {
    private NormalAdreessBean tagsBean;
    public TagUpdateEevent(NormalAdreessBean tagsBean) {
        this.tagsBean = tagsBean;
    }

    public NormalAdreessBean getTagsBean() {
        return tagsBean;
    }

    public void setTagsBean(NormalAdreessBean tagsBean) {
        this.tagsBean = tagsBean;
    }
}
