package com.restful.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.restful.bean.AddPersonsBean;
import com.restful.bean.Person;
import com.restful.presenter.vinterface.FaceCreatePersonView;
import com.zj.public_lib.lib.okhttp.JsonGenericsSerializator;
import com.zj.public_lib.lib.okhttp.callback.GenericsCallback;
import com.zj.public_lib.lib.okhttp.exception.ApiException;

import java.util.ArrayList;

import okhttp3.Call;

public class FaceCreatePersonHelper {
    private final FaceCreatePersonView mView;

    public FaceCreatePersonHelper(FaceCreatePersonView view) {
        mView = view;
    }

    /** Creates persons in a face library; the cloud refuses them beyond the user's face quota. */
    public void createPersons(String groupId, ArrayList<Person> persons) {
        JSONObject body = Cloud.body();
        body.put("group_id", groupId);
        body.put("persons", JSON.toJSON(persons));
        Cloud.post("face/person/create", body).build().execute(new GenericsCallback<AddPersonsBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, ApiException e, int id) {
                mView.onCreatePersonFailed(e.getMessage());
            }

            @Override
            public void onResponse(AddPersonsBean response, int id) {
                if (Cloud.ok(response)) {
                    mView.onCreatePersonsSuc(response);
                } else {
                    mView.onCreatePersonFailed(Cloud.msg(response));
                }
            }
        });
    }
}
