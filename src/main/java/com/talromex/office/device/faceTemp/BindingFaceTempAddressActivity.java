/*
 * Lets the user pick an install location for a face-recognition thermometer, then registers the
 * device with the server. Device id, credentials, type and home arrive as intent extras. Two
 * checkboxes choose the location category (type "3" or "2"), and getNormalAddreess fills the
 * shared datas list that backs the grid adapter. Tapping a grid item makes it the single
 * selection, a long press switches the adapter into delete mode, and conple sends the selected
 * location's id to addDevice. Each location response is checked against addressRequestSeq so that
 * only the most recent request updates the list.
 */
package com.talromex.office.device.faceTemp;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.adapter.SystemItemAdapter;
import com.talromex.office.bean.NormalAdreessBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人脸识别体温器安装位置
 */
public class BindingFaceTempAddressActivity extends BaseSwipeActivity {
    @InjectView(R.id.gridview)
    GridView gridview;
    @InjectView(R.id.checkbox1)
    CheckBox checkbox1;
    @InjectView(R.id.checkbox2)
    CheckBox checkbox2;
    private SystemItemAdapter adapter;
    /**
     * Backs the grid adapter. It is handed to SystemItemAdapter once and is only ever cleared,
     * filled or trimmed in place, so notifyDataSetChanged is enough to redraw it.
     */
    private ArrayList<NormalAdreessBean> datas = new ArrayList<>();
    private String device_id, home_id, account, password, type_name, img, type_id;

    /**
     * Location category sent to the server. checkbox1 sets "3" and checkbox2 sets "2"; the first
     * fetch in onResume uses this default.
     */
    private String type = "3";
    @InjectView(R.id.iv_img)
    ImageView iv_img;
    @InjectView(R.id.tv_type_name)
    TextView tv_type_name;
    @InjectView(R.id.tv_num)
    TextView tv_num;
    private Handler handler = new Handler();
    /**
     * Incremented by every fetch and by every change that empties the list. A fetch remembers its
     * value and drops its response if the counter has moved since, so a slow reply cannot
     * overwrite a newer list or refill one the user just cleared.
     */
    private int addressRequestSeq;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_face_temp;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.select_divece_address));
        if (getIntent() != null) {
            home_id = getIntent().getStringExtra("home_id");
            device_id = getIntent().getStringExtra("device_id");
            account = getIntent().getStringExtra("account");
            password = getIntent().getStringExtra("password");
            type_id = getIntent().getStringExtra("type_id");
            img = getIntent().getStringExtra("img");
            type_name = getIntent().getStringExtra("type_name");
        }

        // home_id is sent with every location and add-device request. When it is missing or empty,
        // the screen finishes instead of setting up its views.
        if (TextUtils.isEmpty(home_id)) {
            finish();
        } else {
            tv_type_name.setText(type_name);
            ImageLoader.display(this, img, iv_img);
            tv_num.setText("");
            // The checkboxes act as a radio pair: checking one sets type, unchecks the other and
            // refetches. Example: checking checkbox1 while checkbox2 is on sets type to "3".
            // checkbox2's listener then fires with false, sees checkbox1 checked and leaves the
            // list alone, and the fetch for "3" runs.
            checkbox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        type = "3";
                        checkbox2.setChecked(false);
                        getNormalAddreess();
                    } else {
                        if (!checkbox2.isChecked()) {
                            // Both boxes are now off, so the list is emptied. Bumping the counter
                            // first makes any request still in flight discard its reply.
                            addressRequestSeq++;
                            datas.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            checkbox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        type = "2";
                        checkbox1.setChecked(false);
                        getNormalAddreess();
                    } else {
                        if (!checkbox1.isChecked()) {
                            addressRequestSeq++;
                            datas.clear();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            // setCompoundDrawables draws with each drawable's current bounds, so both get explicit
            // 45x45-pixel bounds. Each checkbox gets its own instance so each keeps its own
            // bounds.
            Drawable cb1 = getResources().getDrawable(R.drawable.checkbox);
            cb1.setBounds(0, 0, 45, 45);
            Drawable cb2 = getResources().getDrawable(R.drawable.checkbox);
            cb2.setBounds(0, 0, 45, 45);
            checkbox1.setCompoundDrawables(cb1, null, null, null);
            checkbox2.setCompoundDrawables(cb2, null, null, null);
        }
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new SystemItemAdapter(this, datas);
        gridview.setAdapter(adapter);
        // Keeps at most one selected bean: every bean is cleared, then the tapped position is
        // marked, which is what conple later looks for.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (NormalAdreessBean bean : datas) {
                    bean.setSelect(false);
                }
                datas.get(position).setSelect(true);
                adapter.notifyDataSetChanged();
            }
        });
        // Returning true consumes the long press so it is not also delivered as a click. The
        // adapter then shows its delete controls, and deletion requests come back through onDelete
        // to deleteName.
        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setOnShowDeleteView(true);
                adapter.notifyDataSetChanged();
                return true;
            }
        });
        adapter.setOnDeleteListener(new SystemItemAdapter.OnDeleteListener() {
            @Override
            public void onDelete(NormalAdreessBean bean) {
                deleteName(bean);

            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so returning to this screen reloads the list for the current
        // type.
        getNormalAddreess();
    }

    @Subscribe
    public void onEventMainThread(AddDeviceEevent event) {
        // Closes this screen when a device has been added.
        finish();
    }


    @OnClick(R.id.tv_comple)
    public void conple() {
        // Uses the first selected bean's id. With no selection, or a selected bean whose id is
        // empty, the toast is shown and nothing is sent.
        String select_id = "";
        for (NormalAdreessBean bean : datas) {
            if (bean.isSelect()) {
                select_id = bean.getId();
                break;
            }
        }
        if (TextUtils.isEmpty(select_id)) {
            showToast(getResources().getString(R.string.install_address_unable_empty));
        } else {
            // Device config sent to the server as a JSON string, with the device id stored under
            // both device_id and uuid. org.json's put with a null value removes the key, so a
            // missing extra is left out.
            JSONObject obj = new JSONObject();
            try {
                obj.put("device_id", device_id);
                obj.put("uuid", device_id);
                obj.put("account", account);
                obj.put("password", password);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            addDevice(obj.toString(), select_id);
        }
    }

    /**
     * 添加设备
     *
     * @param tag
     */
    public void addDevice(String info, String tag) {
        Map<String, String> params = new HashMap<>();
        // tag carries the chosen location id, deviceConfig carries the JSON built in conple, and
        // name is the type name passed in.
        params.put("type_id", type_id);
        params.put("device_id", device_id + "");
        params.put("home_id", home_id);
        params.put("uuid", device_id);
        params.put("name", type_name);
        params.put("tag", tag);
        params.put("deviceConfig", info);

        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.ADD_DEVICE, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt returns 0 when code is absent or not numeric, so such a response
                    // counts as success. On success the AddDeviceEevent is posted before finish,
                    // so subscribers to it, such as the pre-binding screen's handler, can close as
                    // well.
                    if (jsonObject.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.binding_succeed));
                        //关闭当前activiy
                        EventBus.getDefault().post(new AddDeviceEevent());
                        finish();

                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 获取常规位置
     */
    public void getNormalAddreess() {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("type", type);
        // Pre-increment gives this request the new value. For example, two quick fetches take 4
        // and 5, and the reply to 4 is ignored because the counter is already 5.
        final int seq = ++addressRequestSeq;

        Okhttp.postString(true, ConstantUrl.GET_NORMAL_DEVICE_ADREESS, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                // Errors are toasted without the sequence check, so a failure of an outdated
                // request is still shown.
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                if (seq != addressRequestSeq) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        String data = jsonObject.optString("data");
                        ArrayList<NormalAdreessBean> normalAdreessBeen = JsonUtil.json2beans(data, NormalAdreessBean.class);
                        // Refills the existing list in place instead of replacing it, keeping the
                        // reference the adapter was built with.
                        datas.clear();
                        datas.addAll(normalAdreessBeen);
                        adapter.notifyDataSetChanged();
                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 删除自定义名称
     */
    private void deleteName(final NormalAdreessBean bean) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("id", bean.getId() + "");
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_NORMAL_DEVICE, paramMap, new Okhttp.CallBac() {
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
                    // The local row is removed only after the server reports success. It is
                    // matched by id rather than object identity, so it is still found if a refetch
                    // replaced the bean objects. The loop stops at the first match and never walks
                    // the shifted indices.
                    if (result_json.optInt("code") == 0) {
                        for (int i = 0; i < datas.size(); i++) {
                            NormalAdreessBean bean1 = datas.get(i);
                            if (bean1.getId().equals(bean.getId())) {
                                datas.remove(bean1);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Launch helper used by the pre-binding screen. Its device_id argument is the serial number
     * typed there, and type_id is that screen's deviceType.
     */
    public static void startActivity(Context context, String device_id, String account, String password, String home_id, String type_id, String type_name, String img) {
        context.startActivity(new Intent(context, BindingFaceTempAddressActivity.class)
                .putExtra("device_id", device_id)
                .putExtra("type_id", type_id)
                .putExtra("account", account)
                .putExtra("password", password)
                .putExtra("type_name", type_name)
                .putExtra("img", img)
                .putExtra("home_id", home_id));
    }


    @Override
    public void onBackPressed() {
        // While delete controls are showing, back only hides them; a second back press closes the
        // screen.
        if (adapter != null && adapter.isDelete()) {
            adapter.setOnShowDeleteView(false);
            adapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }




    @Override
    protected void onDestroy() {
        // Drops any pending callbacks or messages, then the handler itself, before teardown.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }
}
