/*
 * Collects a room name, type and optional image for a home and posts them to the add-room
 * endpoint. The home id arrives as an intent extra, and name, type and image come back through
 * onActivityResult from the screens opened by the click handlers. tv_comple checks the name and
 * calls updateName. On success updateName builds a NormalAdreessBean from the name and the
 * returned id, posts it as a TagAddEvent and closes the screen. The activity registers with
 * MNEtsTtunelProcessor in initView and unregisters in onDestroy.
 */
package com.talromex.office.activity;

import RENVERA.MNEtsTtunelProcessor;
import RENVERA.inface.IMNEtsTunnelFace;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.bean.NormalAdreessBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.TagAddEvent;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CreateRoomActivity extends BaseSwipeActivity implements IMNEtsTunnelFace {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_create_room;
    }

    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.tv_type)
    TextView tv_type;
    @InjectView(R.id.iv_img)
    ImageView iv_img;

    private String home_id;
    /**
     * Defaults to 1, matching the initial type label set in initData, so a room is sent with type
     * 1 if the user never picks one.
     */
    private int type = 1;

    @Override
    protected void initView() {
        MNEtsTtunelProcessor.getInstance().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        home_id = getIntent().getStringExtra("home_id");
        tv_title.setText("创建房间");
        tv_type.setText("普通房间");
    }

    @OnClick(R.id.tv_cancel)
    public void tv_cancel() {
        finish();
    }

    @OnClick(R.id.ll_name)
    public void ll_name() {
        // Passes the current tag_name, which is null until a name has come back with request code
        // 12.
        HomeRoomNameActivity.startActivity(this, "", tag_name);
    }

    @OnClick(R.id.ll_type)
    public void ll_type() {
        SelectRoomTypeActivity.startActivity(this,home_id);
    }
    @OnClick(R.id.ll_img)
    public void ll_img() {
        SelectRoomImgActivity.startActivity(this,home_id);
    }

    private String tag_name;
    private String img;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Code 12 sets the name only when it is non-empty.
        // Code 25 maps types 1, 2 and 3 to labels, and for any other value it stores the type but
        // keeps the old label. Code 27 keeps the returned image name and shows it loaded from
        // BASE_URL plus that name.
        if (resultCode == RESULT_OK) {
            if (requestCode == 12) {
                tag_name = data.getStringExtra("name");
                if (!TextUtils.isEmpty(tag_name)) {
                    tv_name.setText(tag_name);
                }
            }
            if (requestCode == 25) {
                type = data.getIntExtra("type",1);
                if (type == 1) {
                    tv_type.setText("普通房间");
                } else if (type == 2) {
                    tv_type.setText("会议室");
                } else if (type == 3) {
                     tv_type.setText("出入口");
                }
            }
            if (requestCode == 27) {
                img = data.getStringExtra("name");
                String id = data.getStringExtra("id");
                ImageLoader.display(this, ConstantUrl.BASE_URL + img, iv_img);
            }

        }
    }

    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        // A name is required; an empty tag_name shows a toast and sends nothing, while type and
        // image can stay at their defaults.
        if (TextUtils.isEmpty(tag_name)) {
            showToast("房间名称不能为空");
        } else {
            updateName();
        }
    }


    private void updateName() {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("home_id", home_id + "");
        paramMap.put("type", type + "");
        paramMap.put("name", tag_name);
        // The img parameter is sent only after an image was chosen; otherwise the request omits
        // it.
        if (!TextUtils.isEmpty(img)) paramMap.put("img", img);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.ADD_HOME_ROOM_DEVICE, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int id) {
                hideProgressBar();

                try {
                    JSONObject result_json = new JSONObject(response);
                    int status = result_json.optInt("code");
                    if (status == 0) {
                        showToast("创建成功");
                        NormalAdreessBean tagsBean = new NormalAdreessBean();
                        tagsBean.setName(tag_name);
                        // The data field of the response is taken as the new room's id for the
                        // event listeners.
                        tagsBean.setId(result_json.optString("data"));
                        EventBus.getDefault().post(new TagAddEvent(tagsBean));
                        finish();
                    } else {
                        showToast(result_json.optString("msg"));
                    }

                } catch (Exception e) {
                   // A parse failure is only printed; the screen stays open with no toast.
                   e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in initView.
        MNEtsTtunelProcessor.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void OnEtsTunnel(String deviceUuid, String strTunnel, int type) {

    }

    /**
     * The home id given here is read back in initData and sent as home_id.
     */
    public static void startActivity(Context context, String home_id) {
        context.startActivity(new Intent(context, CreateRoomActivity.class).putExtra("home_id", home_id));
    }
}
