/*
 * Lists the rooms of one home, lets the user drag them into a new order and saves that order to
 * the server. initData wires the list, drag support and a create-room footer, then loads rooms
 * through getRooms. The shared datas list is refilled by getRooms and read by the item click
 * handler and by tv_comple. Events from other screens trigger a reload. A successful save posts
 * UpRoomDataEvent and closes the screen, while cancel just closes it. Callers open it through
 * startActivity, which supplies the home_id extra.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.talromex.office.R;
import com.talromex.office.adapter.HomeRoomManageAdapter;
import com.talromex.office.bean.RoomBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.event.TagAddEvent;
import com.talromex.office.event.TagUpdateEevent;
import com.talromex.office.event.UpRoomDataEvent;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeRoomManageActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * This list is backed by the adapter and is cleared and refilled in place by getRooms, so its
     * current order is what the sort string is built from.
     */
    private ArrayList<RoomBean> datas = new ArrayList<>();
    private HomeRoomManageAdapter mAdapter;
    /**
     * Read once from the launching intent and sent with every request and child screen.
     */
    private String home_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_room_gateway;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // If the extra is missing, home_id is null and the requests send a null home_id.
        home_id = getIntent().getStringExtra("home_id");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HomeRoomManageAdapter(datas);
        mAdapter.openLoadAnimation();
        recyclerview.setAdapter(mAdapter);
        // position indexes datas directly, so it matches the room only for rows drawn from datas
        // and not for the footer.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RoomBean roomBean = datas.get(position);
                HomeRoomDeviceActivity.startActivity(HomeRoomManageActivity.this, home_id, roomBean);
            }
        });
        // Dragging is wired through ItemTouchHelper, and a drag starts from each row's iv_sort
        // view.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerview);
        mAdapter.enableDragItem(itemTouchHelper, R.id.iv_sort,true);
        mAdapter.setNewData(datas);

        // The footer sits below all rooms and opens CreateRoomActivity for the same home.
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_create_buttom_view,null);
        View ll_create_room = inflate.findViewById(R.id.ll_create_room);
        ll_create_room.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateRoomActivity.startActivity(HomeRoomManageActivity.this, home_id);
            }
        });
        mAdapter.addFooterView(inflate);

        getRooms();
    }

    @OnClick(R.id.tv_cancel)
    public void tv_cancel() {
        finish();
    }

    /**
     * Builds "id:index" pairs joined by commas, with the index being the row's position after
     * dragging. For example, rooms 5 then 8 give "5:0,8:1," and then "5:0,8:1".
     */
    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        String sort = "";
        for (int i = 0; i < datas.size(); i++) {
            RoomBean roomBean=datas.get(i);
            sort=sort+roomBean.getId()+":"+i+",";
        }
        // With no rooms the string stays empty, nothing is trimmed, and an empty sort_list is
        // still sent.
        if(!TextUtils.isEmpty(sort)){
            sort=sort.substring(0,sort.length()-1);
        }
        reRoomSort(sort);
    }

    /**
     * Each of these three event types triggers a full reload from the server.
     */
    @Subscribe
    public void onEventMainThread(TagUpdateEevent event) {
        getRooms();
    }

    @Subscribe
    public void onEventMainThread(TagAddEvent event) {
        getRooms();
    }

    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        getRooms();
    }



    /**
     * Posts home_id and replaces datas with the parsed data array when code is 0; any other code
     * only shows the server's msg. The progress bar is hidden on both the success and error paths.
     */
    public void getRooms() {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_NORMAL_DEVICE_ADREESS, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject response_json = new JSONObject(response);
                    // optInt returns 0 when code is absent, so a reply without a code field is
                    // treated as success.
                    if (response_json.optInt("code") == 0) {
                        String datas_json = response_json.optString("data");
                        ArrayList<RoomBean> deviceBeen = JsonUtil.json2beans(datas_json, RoomBean.class);
                        datas.clear();
                        datas.addAll(deviceBeen);
                    } else if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                } finally {
                    // This runs after a success, an error code or a parse failure alike, so the
                    // list redraws whatever datas holds. A network error in onError skips it.
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Sends the order string built by tv_comple. Only a code of 0 closes the screen, so after a
     * failure the user can retry.
     */
    public void reRoomSort(String sort) {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("sort_list", sort);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.RE_ROOM_SORT_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject response_json = new JSONObject(response);
                    if (response_json.optInt("code") == 0) {
                        showToast("修改成功");
                        // Other screens receive UpRoomDataEvent with this home_id so they can
                        // refresh their room data before this screen finishes.
                        EventBus.getDefault().post(new UpRoomDataEvent(home_id));
                        finish();
                    } else if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(getResources().getString(R.string.data_error));
                }
            }
        });
    }



    /**
     * Passes home_id as the extra that initData reads.
     */
    public static void startActivity(Context context, String home_id) {
        context.startActivity(new Intent(context, HomeRoomManageActivity.class).putExtra("home_id", home_id));
    }
}
