/*
 * Pairs an episode index with one LrtsBookInfor and a list of LrtsInfo entries, so one object
 * carries a book's shared details next to its per-item data. The list reference is stored as
 * passed, so later changes to the caller's list show up here.
 */
package com.talromex.office.bgmusic.entity;

import java.util.List;

public class LrtsEntityInfo {
    private int index;//代表第几集
    private LrtsBookInfor lrtsBookInfor;
    private List<LrtsInfo> lrtsInfos;//图书的详细信息

    public int getIndex() {
        return index;
    }

    public List<LrtsInfo> getLrtsInfos() {
        return lrtsInfos;
    }

    public void setLrtsInfos(List<LrtsInfo> lrtsInfos) {
        this.lrtsInfos = lrtsInfos;
    }

    public LrtsBookInfor getLrtsBookInfor() {
        return lrtsBookInfor;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLrtsBookInfor(LrtsBookInfor lrtsBookInfor) {
        this.lrtsBookInfor = lrtsBookInfor;
    }

    public LrtsEntityInfo(int index, LrtsBookInfor lrtsBookInfor, List<LrtsInfo> lrtsInfos) {
        this.index = index;
        this.lrtsBookInfor = lrtsBookInfor;
        this.lrtsInfos = lrtsInfos;
    }
    /**
     * Leaves index at 0 and both references null until set.
     */
    public LrtsEntityInfo() {
    }
}
