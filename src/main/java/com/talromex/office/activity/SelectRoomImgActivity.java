/*
 * Shows room pictures from the server in a vertical list and returns the tapped picture's url and
 * id to the caller. startActivity launches it for result with request code 27 and a home_id.
 * initData builds the list and then calls requestDepartment, which posts home_id with a fixed type
 * of "1" and replaces the adapter's data with the parsed RoomImg beans. The click handler reads
 * items from the adapter's own data, so the list shown and the result returned come from the same
 * source.
 */
package com.talromex.office.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.R;
import com.talromex.office.adapter.SelectRoomImgAdapter;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.MyDecoration;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class SelectRoomImgActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    private String home_id;
    private SelectRoomImgAdapter adapter;
    private String room_type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_type_list;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("选择房间图片");
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Unlike most screens here, the extras are read in initData, so they are set just before
        // the request that uses home_id.
        home_id = getIntent().getStringExtra("home_id");
        room_type = getIntent().getStringExtra("room_type");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Spacing between items is 8 dp, converted to pixels for this device's density.
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this,8)));
        adapter = new SelectRoomImgAdapter();
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter data holds RoomImg beans from setNewData, so this cast matches what
                // requestDepartment loads.
                RoomImg roomImg = (RoomImg) adapter.getData().get(position);
                Intent intent = new Intent();
                // The picture url is returned under the key "name" and the id as an int, so the
                // caller must read it with getIntExtra.
                intent.putExtra("name",roomImg.getUrl());
                intent.putExtra("id",roomImg.getId());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        requestDepartment();
    }

    private void requestDepartment() {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("type", "1");
        Okhttp.postString(true, ConstantUrl.GET_ROOM_IMG_URL, params, new Okhttp.CallBac() {
            // Request errors are ignored: no toast, and the list stays as it was.
            @Override
            public void onError(Call call, ApiException e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject response_json = new JSONObject(response);
                    // getString throws when "data" is missing; the catch below only logs it and
                    // leaves the list unchanged.
                    String data = response_json.getString("data");
                    if (response_json.optInt("code") == 0) {
                        ArrayList<RoomImg> rooms = JsonUtil.json2beans(data, RoomImg.class);
                        // setNewData replaces the whole list, so a repeated request does not
                        // duplicate items.
                        adapter.setNewData(rooms);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 27 is the request code the caller must match in onActivityResult.
     */
    public static void startActivity(Activity context, String home_id) {
        context.startActivityForResult(new Intent(context, SelectRoomImgActivity.class)
                .putExtra("home_id",home_id),27);
    }

    /**
     * Data holder filled from each element of the response's data array by JsonUtil.json2beans;
     * this screen reads only id and url.
     */
    public static class RoomImg{

        private int id;
        private int classify;
        private int type;
        private int uid;
        private String name;
        private String url;
        private String show_img;
        private String create_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getClassify() {
            return classify;
        }

        public void setClassify(int classify) {
            this.classify = classify;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getShow_img() {
            return show_img;
        }

        public void setShow_img(String show_img) {
            this.show_img = show_img;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
