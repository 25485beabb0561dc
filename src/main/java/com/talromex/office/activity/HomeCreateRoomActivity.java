/*
 * Lets the user name a new room by typing it or by picking one of the server's default room names.
 * initData attaches the grid adapter to the datas list, then getDefaultRoom fetches the names,
 * appends them to that list and refreshes the grid. A grid tap copies the picked name into the
 * input. The header's save action hands the name back to the caller as the activity result, and
 * nothing is sent to the server.
 */
package com.talromex.office.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.InjectView;

import com.talromex.office.R;
import com.talromex.office.adapter.HomeDefaultRoomAdapter;
import com.talromex.office.bean.DefaultRootBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.view.HeaderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新建房间
 */
public class HomeCreateRoomActivity extends BaseSwipeActivity {

    @InjectView(R.id.et_room)
    EditText et_room;
    @InjectView(R.id.gridview)
    GridView gridview;

    private HomeDefaultRoomAdapter adapter;
    /**
     * This instance is passed to the adapter in initData; rows are appended to it and then
     * notifyDataSetChanged is called.
     */
    private ArrayList<DefaultRootBean> datas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_room;
    }

    @Override
    protected void initView() {
        initTopBarForRightText("新增房间", "保存", new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                // The name is not trimmed, so a name of only spaces passes the empty check and is
                // returned as it is.
                String home_room = et_room.getText().toString();
                if (TextUtils.isEmpty(home_room)) {
                    showToast("房间名称不能为空");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("home_room", home_room);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter must exist before getDefaultRoom runs, because the response handler calls
        // adapter.notifyDataSetChanged.
        adapter = new HomeDefaultRoomAdapter(HomeCreateRoomActivity.this, datas, 1);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DefaultRootBean defaultRootBean = datas.get(position);
                et_room.setText(defaultRootBean.getName());
                // Puts the cursor at the end of the picked name, e.g. after a 7-character name it
                // sits at 7.
                et_room.setSelection(et_room.length());
            }
        });
        getDefaultRoom();
    }

    private void getDefaultRoom() {
        Map<String, String> params = new HashMap<>();
        // Posts with an empty parameter map.
        Okhttp.postString(true, ConstantUrl.GET_DEFAULT_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);

                ArrayList<String> roomNames = null;
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.optString("data");
                    if (jsonObject.optInt("code") == 0) {
                        // data is read as a JSON array of strings, e.g. ["Kitchen","Bedroom"]
                        // gives two grid rows.
                        roomNames = JsonUtil.json2beans(data, String.class); // String集合
                    } else {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                } finally {
                    // Also runs after a parse error or a non-zero code; roomNames is then null
                    // and only the refresh happens.
                    if (roomNames != null) {
                        for (String roomName : roomNames) {
                            DefaultRootBean defaultRootBean = new DefaultRootBean();
                            defaultRootBean.setName(roomName);
                            // Names are appended to the rows already there, so each response adds
                            // to datas.
                            datas.add(defaultRootBean);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Started for a result with request code 19, and the caller receives the name under the
     * "home_room" extra.
     */
    public static void startActivity(Activity context) {
        context.startActivityForResult(new Intent(context, HomeCreateRoomActivity.class), 19);
    }
}
