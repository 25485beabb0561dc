/*
 * Adds a batch of persons to one face library in a single request. The view gets the converted
 * AddPersonsBean on an OK reply, or a message when the cloud refuses or the request fails.
 */
package com.restful.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.restful.bean.AddPersonsBean;
import com.restful.bean.Person;
import com.restful.presenter.vinterface.FaceCreatePersonView;

import java.util.ArrayList;

public class FaceCreatePersonHelper {
    private final FaceCreatePersonView mView;

    public FaceCreatePersonHelper(FaceCreatePersonView view) {
        mView = view;
    }

    /** Creates persons in a face library; the cloud refuses them beyond the user's face quota. */
    public void createPersons(String groupId, ArrayList<Person> persons) {
        JSONObject body = Cloud.body();
        body.put("group_id", groupId);
        // JSON.toJSON turns the Person list into a JSONArray, so the persons nest as structured
        // JSON objects when the whole body is serialized with toJSONString.
        body.put("persons", JSON.toJSON(persons));
        Cloud.post("face/person/create", body).build().execute(new Cloud.Reply<AddPersonsBean>() {
            @Override
            void onOk(AddPersonsBean response) {
                mView.onCreatePersonsSuc(response);
            }

            @Override
            void onFailed(String msg) {
                mView.onCreatePersonFailed(msg);
            }
        });
    }
}
