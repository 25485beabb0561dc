/*
 * Separate success and failure callbacks for FaceDelFaceHelper's face deletion and person
 * deletion.
 */
package com.restful.presenter.vinterface;

public interface FaceDelFaceView {
    void onDelFaceSuc();

    void onDelFaceFailde(String msg);

    void onDelPersonsSuc();

    void onDelPersonsFailde(String msg);
}
