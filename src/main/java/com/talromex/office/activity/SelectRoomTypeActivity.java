/*
 * Shows the room types of one home in a list and returns the tapped one to the caller.
 * startActivity opens the screen for a result with request code 25 and a home_id extra. initData
 * reads that extra, sets up the list and its adapter, and then posts home_id to the room type
 * endpoint. A successful reply fills the adapter. A tap sends the item's name and id back under
 * "name" and "type" with RESULT_OK, and then the screen closes.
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
import com.talromex.office.adapter.SelectRoomTypeAdapter;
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

public class SelectRoomTypeActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Assigned in initData before the request starts, so it already exists when the reply handler
     * calls setNewData on it.
     */
    private SelectRoomTypeAdapter adapter;
    private String home_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_type_list;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("选择房间类型");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Stays null when the caller did not supply the extra; the value goes into the request
        // parameters unchanged.
        home_id = getIntent().getStringExtra("home_id");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 8f)));
        adapter = new SelectRoomTypeAdapter();
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data is the RoomType list handed to setNewData in the reply
                // handler, so this cast matches what was loaded.
                RoomType roomType = (RoomType) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("name", roomType.getName());
                // The caller reads the id under "type" as an int extra, alongside the display name
                // under "name".
                intent.putExtra("type", roomType.getId());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Called last, after the adapter and click listener are in place, so a reply always has an
        // adapter to fill.
        requestDepartment();
    }

    private void requestDepartment() {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        Okhttp.postString(true, ConstantUrl.GET_ROOM_TYPE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int tag) {

            }

            @Override
            public void onResponse(String response, int tag) {
                JSONObject response_json;
                try {
                    response_json = new JSONObject(response);
                    // getString throws when "data" is absent; the catch below then prints the
                    // error and the list keeps its previous contents.
                    String data = response_json.getString("data");
                    // optInt returns 0 when "code" is missing, so a reply without a code is
                    // handled as success.
                    if (response_json.optInt("code") == 0) {
                        ArrayList<RoomType> rooms = JsonUtil.json2beans(data, RoomType.class);
                        adapter.setNewData(rooms);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Request code 25 identifies this screen's result in the caller's onActivityResult.
     */
    public static void startActivity(Activity activity, String home_id) {
        activity.startActivityForResult(new Intent(activity, SelectRoomTypeActivity.class).putExtra("home_id", home_id), 25);
    }

    /**
     * Target type for JsonUtil.json2beans on the reply's data. Only id and name are read, and they
     * become the returned extras.
     */
    public static class RoomType {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
