/*
 * Lets a user pick or type an installation address for an infrared device, then binds that device
 * to a home through server calls. initView reads the launch extras and closes the screen if the
 * home or device id is missing. initData wires the address grid and the category list, then
 * fetches existing addresses and categories. On confirm, a name matching a fetched or already
 * created address binds with that address's id; otherwise the address is created first and the id
 * the server returns is used. Success posts an AddDeviceEevent and closes the screen after one
 * second.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.adapter.SystemItemAdapter;
import com.talromex.office.bean.NormalAdreessBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseArrayListAdapter;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.view.HeaderLayout;
import com.zj.public_lib.view.ScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BindingInfraredAddressActivity extends BaseSwipeActivity {

    @InjectView(R.id.gridview)
    GridView gridview;
    @InjectView(R.id.et_address)
    EditText et_address;
    @InjectView(R.id.tv_type_name)
    TextView tv_type_name;
    @InjectView(R.id.iv_img)
    ImageView iv_img;
    @InjectView(R.id.iv_select_right)
    ImageView iv_select_right;
    @InjectView(R.id.listview)
    ScrollListView listview;
    @InjectView(R.id.tv_custom_type)
    TextView tv_custom_type;
    @InjectView(R.id.ll_category)
    LinearLayout ll_category;
    /**
     * Both come from the launch extras and are sent as device_id and deviceConfig in the bind
     * request.
     */
    private String deviceID, deviceInfo;
    private SystemItemAdapter adapter;
    private CustomTypeAdapter customTypeAdapter;
    /**
     * Holds the addresses fetched from the server. The grid adapter shows this list and conple
     * searches it. deleteName removes entries only after the server confirms.
     */
    private ArrayList<NormalAdreessBean> datas = new ArrayList<>();
    /**
     * Backing list of the category adapter, filled by getCUSTOMTYPE.
     */
    private ArrayList<CustomType> custom_datas = new ArrayList<>();
    /**
     * All come from the launch extras. type_id, name and product_id go into the bind request as
     * type_id, name and infrared.
     */
    private String type_id, type_name, name, img, product_id, home_id;
    /**
     * Used only to delay finish after a successful bind. It is null after onDestroy, so code that
     * uses it must check for null.
     */
    private Handler handler = new Handler();
    /**
     * Defaults to 0 when the extra is absent. Only the value 6 shows the category section.
     */
    private int infrared_type;
    private String gateway_id;
    /**
     * A value of -1 means no category, and requestAddDevice then leaves custom_type out. Picking
     * the appended entry, whose id is -1, also leaves it out.
     */
    private int custom_type_id=-1;
    /**
     * Maps each name created on this screen to the id the server returned, because datas is not
     * updated after a creation. For example, if "Room A" is created but the bind then fails, the
     * next confirm finds "Room A" here and binds directly instead of creating it again.
     */
    private Map<String, String> createdAddress = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_infrerch_normal_device_address;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.select_divece_address), new HeaderLayout.onLeftImageButtonClickListener() {
            @Override
            public void onClick() {
                // Mirrors onBackPressed: the first press only leaves delete mode, and a press
                // outside delete mode closes the screen.
                if (adapter != null && adapter.isDelete()) {
                    adapter.setOnShowDeleteView(false);
                    adapter.notifyDataSetChanged();
                } else {
                    BindingInfraredAddressActivity.this.finish();
                }
            }
        });
        if (getIntent() != null) {
            home_id = getIntent().getStringExtra("home_id");
            deviceInfo = getIntent().getStringExtra("deviceInfo");
            type_id = getIntent().getStringExtra("type_id");
            type_name = getIntent().getStringExtra("type_name");
            name = getIntent().getStringExtra("name");
            img = getIntent().getStringExtra("img");
            product_id = getIntent().getStringExtra("product_id");
            infrared_type = getIntent().getIntExtra("infrared_type", 0);
            deviceID = getIntent().getStringExtra("deviceID");
            gateway_id = getIntent().getStringExtra("gateway_id");
        }
        // Missing ids end the screen before the image and labels are set.
        if (TextUtils.isEmpty(home_id) || TextUtils.isEmpty(deviceID)) {
            finish();
            return;
        }

        ImageLoader.display(this, img, iv_img);

        // Type 6 shows the device name and the category picker; any other type hides the picker
        // and shows the type name.
        if (infrared_type == 6) {
            tv_type_name.setText(name);
            ll_category.setVisibility(View.VISIBLE);
        } else {
            ll_category.setVisibility(View.GONE);
            tv_type_name.setText(type_name);
        }

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter shares the datas list, so changes to datas show up in the grid after
        // notifyDataSetChanged.
        adapter = new SystemItemAdapter(this, datas);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping an address copies its name into the input. The cursor moves to the end
                // only when the copied name is not empty.
                et_address.setText(datas.get(position).getName());
                if (!TextUtils.isEmpty(et_address.getText()) && et_address.getText().length() > 0) {
                    et_address.setSelection(et_address.getText().length());
                }
            }
        });
        //长按可删除
        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Switches the whole adapter into delete mode. Returning true consumes the long
                // press, so no normal item click follows it.
                adapter.setOnShowDeleteView(true);
                adapter.notifyDataSetChanged();
                return true;
            }
        });
        adapter.setOnDeleteListener(new SystemItemAdapter.OnDeleteListener() {
            @Override
            public void onDelete(NormalAdreessBean bean) {
                // Deletion goes through the server first; the grid changes only in deleteName's
                // success path.
                deleteName(bean);
            }
        });

        customTypeAdapter = new CustomTypeAdapter(this, custom_datas);
        listview.setAdapter(customTypeAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing a category records its id, shows its name, and collapses the list with
                // the arrow icon reset.
                CustomType customType = custom_datas.get(position);
                tv_custom_type.setText(customType.getName());
                custom_type_id = customType.getId();
                iv_select_right.setImageResource(R.drawable.a_right);
                listview.setVisibility(View.GONE);
            }
        });

        // Both requests run at the same time, and only the address fetch shows the progress bar.
        getNormalAddreess();
        getCUSTOMTYPE();
    }

    @OnClick(R.id.ll_custom_type)
    public void ll_custom_type() {
        // isShown is also false when an ancestor view is hidden, so in that case this branch opens
        // the list.
        if (listview.isShown()) {
            iv_select_right.setImageResource(R.drawable.a_right);
            listview.setVisibility(View.GONE);
        } else {
            iv_select_right.setImageResource(R.drawable.select_gateway_down);
            listview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A trimmed name that exactly matches a known address reuses that address's id as the tag. Any
     * other name not already created on this screen is created first and then bound.
     */
    @OnClick(R.id.tv_comple)
    public void conple() {
        String address = et_address.getText().toString().trim();
        if (!TextUtils.isEmpty(address)) {
            boolean isNeed = true;
            String tag = "";
            // Fetched addresses are checked before ones created here. The match is exact and
            // case-sensitive, so "room a" does not match "Room A".
            for (NormalAdreessBean data : datas) {
                if (address.equals(data.getName())) {
                    tag = data.getId();
                    isNeed = false;
                    break;
                }
            }
            if (isNeed && createdAddress.containsKey(address)) {
                tag = createdAddress.get(address);
                isNeed = false;
            }
            if (!isNeed) {
                // isShow 0 tells requestAddDevice to show the progress bar itself.
                requestAddDevice(tag, 0);
            } else {
                // The untrimmed-free name is sent as-is; whitespace-only input never reaches here
                // because it trims to empty.
                addAddreess(address);
            }
        } else {
            // Input that is empty or only spaces ends up here.
            showToast(getResources().getString(R.string.install_address_unable_empty));
        }
    }

    /**
     * Creates an address named tag under the home. On success the progress bar is left showing,
     * because requestAddDevice is called with isShow 1 and hides the bar when it completes.
     */
    public void addAddreess(final String tag) {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("name", tag);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.ADD_NORMAL_DEVICE_ADREESS, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(getResources().getString(R.string.add_device_failure_please_again_trial));
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        String newAdress = jsonObject.optString("data");
                        // The mapping is stored before binding, so a failed bind can be retried
                        // without creating the address again.
                        createdAddress.put(tag, newAdress);
                        requestAddDevice(newAdress, 1);
                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(getResources().getString(R.string.add_device_failure_please_again_trial));
                        showProgressBar(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response that cannot be parsed only hides the progress bar and shows no
                    // message.
                    showProgressBar(false);
                }
            }
        });
    }

    /**
     * Sends the bind request with the chosen address id as tag. isShow 0 shows the progress bar
     * here; 1 means the caller already shows it.
     */
    private void requestAddDevice(final String tag, int isShow) {
        Map<String, String> params = new HashMap<>();
        params.put("tag", tag);
        params.put("type_id", type_id);
        params.put("device_id", "" + deviceID);
        params.put("home_id", home_id);
        params.put("name", name);
        params.put("gateway_id", gateway_id);
        params.put("deviceConfig", deviceInfo);
        params.put("infrared", product_id);
        if(-1!=custom_type_id){
            params.put("custom_type", ""+custom_type_id);
        }
        if (isShow == 0) {
            showProgressBar(true);
        }
        Okhttp.postString(true, ConstantUrl.ADD_DEVICE, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int code) {
                // Hidden before parsing, so every response, including one that cannot be parsed,
                // hides the bar.
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.binding_succeed));
                        // Lets other screens that subscribe to this event react to the new device.
                        EventBus.getDefault().post(new AddDeviceEevent());
                        // handler is cleared in onDestroy
                        if (handler != null) {
                            // The screen closes one second after the success toast. The null check
                            // covers a response that arrives after onDestroy has nulled the
                            // handler.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000);
                        }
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
     * The results are appended to datas rather than replacing them, so calling this method again
     * would list each address twice. initData calls it once.
     */
    public void getNormalAddreess() {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_NORMAL_DEVICE_ADREESS, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int code) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        String data = jsonObject.optString("data");
                        ArrayList<NormalAdreessBean> normalAdreessBeen = JsonUtil.json2beans(data, NormalAdreessBean.class);
                        // The new items appear in the grid only after notifyDataSetChanged.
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
     * Fetches categories without showing a progress bar. A failed request is ignored and adds
     * nothing, not even the appended -1 entry.
     */
    public void getCUSTOMTYPE() {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        Okhttp.postString(true, ConstantUrl.GET_CUSTOM_TYPE_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {

            }

            @Override
            public void onResponse(String response, int code) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        String data = jsonObject.optString("data");
                        ArrayList<CustomType> normalAdreessBeen = JsonUtil.json2beans(data, CustomType.class);
                        custom_datas.addAll(normalAdreessBeen);
                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after every response that reaches onResponse, whether the code is 0,
                    // non-zero or unparseable. It appends an entry with id -1 and a fixed name,
                    // and choosing it means no custom_type is sent.
                    CustomType customType = new CustomType();
                    customType.setId(-1);
                    customType.setName("其他品类");
                    custom_datas.add(customType);
                    customTypeAdapter.notifyDataSetChanged();
                }
            }
        });


    }

    /**
     * Puts every argument into the intent under the keys initView reads back. home_id and deviceID
     * must be non-empty, or the screen closes at once.
     */
    public static void startActivity(Context context,
                                     String home_id, String deviceID, String type_id,
                                     String type_name, String img, String deviceInfo,
                                     String product_id, String name, int infrared_type, String gateway_id) {
        context.startActivity(new Intent(context, BindingInfraredAddressActivity.class)
                .putExtra("deviceID", deviceID)
                .putExtra("type_id", type_id)
                .putExtra("deviceInfo", deviceInfo)
                .putExtra("type_name", type_name)
                .putExtra("img", img)
                .putExtra("name", name)
                .putExtra("product_id", product_id)
                .putExtra("gateway_id", gateway_id)
                .putExtra("infrared_type", infrared_type)
                .putExtra("home_id", home_id));
    }


    /**
     * Deletes an address on the server by id. On code 0 it removes the first matching entry from
     * datas; delete mode stays on either way.
     */
    private void deleteName(final NormalAdreessBean bean) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("id", "" + bean.getId());
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_NORMAL_DEVICE, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int code) {
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(response);
                    if (result_json.optInt("code") == 0) {
                        for (int i = 0; i < datas.size(); i++) {
                            NormalAdreessBean bean1 = datas.get(i);
                            // Ids are compared as strings, so a null id on a listed entry would
                            // throw here. The outer catch would absorb that exception.
                            if (bean1.getId().equals(bean.getId())) {
                                // The loop stops right after the removal, so it never keeps
                                // iterating over the list it has just changed.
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

    @Override
    public void onBackPressed() {
        // The first back press only leaves delete mode; a second press closes the screen.
        if (adapter != null && adapter.isDelete()) {
            adapter.setOnShowDeleteView(false);
            adapter.notifyDataSetChanged();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Removing all callbacks cancels a pending delayed finish. Setting the handler to null
            // makes later success callbacks skip scheduling one.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * Shows each category's name from custom_datas. It holds the same list reference as the
     * activity, so additions appear after notifyDataSetChanged.
     */
    public class CustomTypeAdapter extends BaseArrayListAdapter {
        private Context context;
        private ArrayList<CustomType> beans;

        public CustomTypeAdapter(Context context, ArrayList<CustomType> beans) {
            super(context, beans);
            this.context = context;
            this.beans = beans;
        }

        @Override
        public int getContentView() {
            return R.layout.item_select_custom_type_item;
        }

        @Override
        public void onInitView(View view, int position) {
            // The position indexes the shared list directly, so the list must not shrink between
            // the count and this call.
            CustomType bean = beans.get(position);
            TextView tv_name = get(view, R.id.tv_name);
            tv_name.setText(bean.getName());
        }
    }

    /**
     * Category entry, either parsed from the server's data array or built locally for the appended
     * item. requestAddDevice treats an id of -1 as no category.
     */
    public class CustomType {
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
