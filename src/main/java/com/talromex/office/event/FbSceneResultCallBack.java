/*
 * Event that carries a list of FbSceneResult objects. The list reference is kept as given and is
 * not copied, and the setter can replace it after construction.
 */
package com.talromex.office.event;

import com.talromex.office.bean.FbSceneResult;

import java.util.ArrayList;

public class FbSceneResultCallBack {//所有场景对象返回
    private ArrayList<FbSceneResult> fbSceneResults;

    public FbSceneResultCallBack(ArrayList<FbSceneResult> fbSceneResults) {
        this.fbSceneResults = fbSceneResults;
    }

    public ArrayList<FbSceneResult> getFbSceneResults() {
        return fbSceneResults;
    }

    public void setFbSceneResults(ArrayList<FbSceneResult> fbSceneResults) {
        this.fbSceneResults = fbSceneResults;
    }
}
