/*
 * Lets the user pick or type an installation address for a device and then binds the device to
 * that address on the server. Home, type and device data come from the launching intent, and the
 * home's saved addresses are loaded into a grid where entries can be chosen, or long-pressed to
 * enter a delete mode. Pressing complete either registers the device first through AddDevHelper
 * and fetches its model to get the device config, or uses the config passed in. Binding reuses a
 * saved address with the same name or creates one, posts the add-device request, fires an
 * AddDeviceEevent and closes the screen a second later.
 */
package com.talromex.office.cameraMN.c_4g;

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
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.adapter.SystemItemAdapter;
import com.talromex.office.bean.NormalAdreessBean;
import com.talromex.office.cameraMN.Constants;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.LoginDialog;
import com.restful.bean.BaseBean;
import com.restful.bean.DevModelBean;
import com.restful.bean.FirmVersionBean;
import com.restful.presenter.AddDevHelper;
import com.restful.presenter.DevModelHelper;
import com.restful.presenter.SETMainHelper;
import com.restful.presenter.UpdateInfoHelper;
import com.restful.presenter.vinterface.AddDevView;
import com.restful.presenter.vinterface.DevDodelView;
import com.restful.presenter.vinterface.SETMainView;
import com.restful.presenter.vinterface.UpdateDevInfoView;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.view.HeaderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BindingMNCameraAddressActivity extends BaseSwipeActivity implements AddDevView, DevDodelView {
    @InjectView(R.id.gridview)
    GridView gridview;

    /**
     * Saved addresses of the home, filled by getNormalAddreess and shrunk by deleteName. The
     * adapter shows this same list, so every change must be followed by notifyDataSetChanged.
     */
    private ArrayList<NormalAdreessBean> datas = new ArrayList<>();

    private SystemItemAdapter adapter;

    @InjectView(R.id.et_address)
    EditText et_address;

    /**
     * Trimmed text of the address field, captured when complete is pressed; bindingDevice compares
     * it against the saved address names.
     */
    private String binding_address;

    @InjectView(R.id.tv_type_name)
    TextView tv_type_name;
    private String type_name;
    @InjectView(R.id.iv_img)
    ImageView iv_img;
    private String img;

    /**
     * Read from the intent with a default of 0. onSucc maps 1 to the camera name and 2 to the
     * attendance device name; any other value gives an empty name.
     */
    private int camera_type;

    private SETMainHelper setMainHelper;
    /**
     * Runs the delayed finish after a successful bind. onDestroy clears and nulls it, which is why
     * the callbacks check it for null before posting.
     */
    private Handler handler = new Handler();
    /**
     * Created anew on each press of complete and kept here so the network callbacks can dismiss
     * it.
     */
    private LoginDialog loginDialog;
    private String type_id;
    private String home_id;
    /**
     * Id of the saved address whose name matches the typed one, set by bindingDevice.
     */
    private String tag_id;

    private String device_version;
    private String deviceInfo;
    /**
     * Defaults to true when the extra is absent. True means the device must first be registered
     * through AddDevHelper before it can be bound.
     */
    private boolean isNeedAdd;
    private String deviceID;

    /**
     * Packs every argument into an intent extra under a key matching its name, and initView reads
     * them back. home_id and deviceID must be non-empty, or the screen closes at once.
     */
    public static void startActivity(Context context, String home_id, String deviceID, int camera_type, String type_id, String type_name, String img, String device_version, String deviceInfo, boolean isNeedAdd) {
        context.startActivity(new Intent(context, BindingMNCameraAddressActivity.class)
                .putExtra("deviceID", deviceID)
                .putExtra("type_id", type_id)
                .putExtra("device_version", device_version)
                .putExtra("type_name", type_name).putExtra("img", img).putExtra("deviceInfo", deviceInfo).putExtra("isNeedAdd", isNeedAdd)
                .putExtra("camera_type", camera_type)
                .putExtra("home_id", home_id));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_mn_camera_device_address;
    }

    @Override
    protected void initView() {
        // The top-bar back button behaves like onBackPressed: it first leaves delete mode if that
        // is active, and only finishes the activity otherwise.
        initTopBarForLeft(getResources().getString(R.string.select_divece_address), new HeaderLayout.onLeftImageButtonClickListener() {
            @Override
            public void onClick() {
                if (adapter != null && adapter.isDelete()) {
                    adapter.setOnShowDeleteView(false);
                    adapter.notifyDataSetChanged();
                } else {
                    finish();
                }
            }
        });

        if (getIntent() != null) {
            home_id = getIntent().getStringExtra("home_id");
            type_id = getIntent().getStringExtra("type_id");

            type_name = getIntent().getStringExtra("type_name");
            img = getIntent().getStringExtra("img");
            camera_type = getIntent().getIntExtra("camera_type", 0);

            device_version = getIntent().getStringExtra("device_version");
            deviceInfo = getIntent().getStringExtra("deviceInfo");
            isNeedAdd = getIntent().getBooleanExtra("isNeedAdd", true);
            deviceID = getIntent().getStringExtra("deviceID");
        }

        // Without a home or device id no request can be built, so the screen closes instead of
        // showing the device image and type name.
        if (TextUtils.isEmpty(home_id) || TextUtils.isEmpty(deviceID)) {
            finish();
        } else {
            ImageLoader.display(this, img, iv_img);
            tv_type_name.setText(type_name);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The adapter wraps datas directly, so later additions to and removals from that list
        // appear after notifyDataSetChanged.
        adapter = new SystemItemAdapter(this, datas);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a saved address copies its name into the field and moves the cursor to
                // the end of the text.
                et_address.setText(datas.get(position).getName());
                if (!TextUtils.isEmpty(et_address.getText()) && et_address.getText().length() > 0) {
                    et_address.setSelection(et_address.getText().length());
                }
            }
        });

        gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press on any item turns on delete mode for the whole grid. Returning true
                // consumes the event, so the normal item click does not also fire.
                adapter.setOnShowDeleteView(true);
                adapter.notifyDataSetChanged();
                return true;
            }
        });


        adapter.setOnDeleteListener(new SystemItemAdapter.OnDeleteListener() {
            @Override
            public void onDelete(NormalAdreessBean name) {
                deleteName(name);
            }
        });

        // This helper is used only for setNewDevName in onSucc. All its result callbacks are
        // empty, so renaming outcomes are ignored.
        setMainHelper = new SETMainHelper(new SETMainView() {
            @Override
            public void onReqSetNameSuccess(String str) {

            }

            @Override
            public void onReqSetMameError(String errorType) {
            }

            @Override
            public void onSuccFirmVersion(FirmVersionBean result) {

            }

            @Override
            public void onErrorFirmVersion(String error) {

            }
        });

        // Called after the adapter exists, because the response handler notifies it.
        getNormalAddreess();
    }

    @OnClick(R.id.tv_comple)
    public void conple() {
        // Because of the trim, input made only of spaces counts as empty and is rejected with a
        // toast.
        binding_address = et_address.getText().toString().trim();
        if (TextUtils.isEmpty(binding_address)) {
            showToast(getResources().getString(R.string.install_address_unable_empty));
        } else {
            loginDialog = new LoginDialog(this, getResources().getString(R.string.runing_binding));
            loginDialog.show();

            Logutil.e("huang=====================isneddadd====" + isNeedAdd);

            // When registration is needed, the flow continues in onSucc or onError; otherwise the
            // deviceInfo string from the intent is used directly as the device config.
            if (isNeedAdd) {

                AddDevHelper addDevHelper = new AddDevHelper(this);
                Logutil.e("huang============deviceID===========" + deviceID);
                // Constants.Lon and Constants.Lat are passed as the device location.
                addDevHelper.addDeviceData(deviceID, device_version, Constants.Lon, Constants.Lat);
            } else {
                bindingDevice(deviceInfo);
            }
        }
    }

    /**
     * @param deviceInfo 绑定设备
     */
    private void bindingDevice(String deviceInfo) {
        // The match is exact and case-sensitive, and only the first match is used. For example,
        // typing "Office" reuses the id of a saved "Office" entry, while "office" leads to a new
        // address being created.
        boolean isNeed = true;
        for (NormalAdreessBean data : datas) {
            if (binding_address.equals(data.getName())) {
                tag_id = data.getId();
                isNeed = false;
                break;
            }
        }


        // isNeed is false when a saved address matched, so the device goes straight to that
        // address without creating a new one.
        if (!isNeed) {
            requestAddDevice(deviceInfo, tag_id);
        } else {
            addAddreess(deviceInfo, binding_address);
        }
    }

    /**
     * 添加地址
     *
     * @param deviceInfo
     * @param tag
     */
    public void addAddreess(final String deviceInfo, String tag) {
        // Creates a new saved address under the current home. On code 0 the response's data field
        // is passed on as the tag for requestAddDevice; the new address is not added to datas.
        Map<String, String> params = new HashMap<String, String>();
        params.put("home_id", home_id);
        params.put("name", tag);
        Okhttp.postString(true, ConstantUrl.ADD_NORMAL_DEVICE_ADREESS, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call request, ApiException e, int id) {
                showToast(getResources().getString(R.string.add_device_failure_please_again_trial));
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A non-zero code, or a body that is not JSON, is reported with the same retry
                    // toast and closes the dialog.
                    if (jsonObject.optInt("code") == 0) {
                        String newAdress = jsonObject.optString("data");
                        requestAddDevice(deviceInfo, newAdress);
                    } else if (jsonObject.optInt("code") != 0) {
                        showToast(getResources().getString(R.string.add_device_failure_please_again_trial));
                        if (loginDialog != null) {
                            loginDialog.dismiss();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast(getResources().getString(R.string.add_device_failure_please_again_trial));
                    if (loginDialog != null) {
                        loginDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * 将设备添加到指定地址
     *
     * @param tag
     */
    private void requestAddDevice(String deviceInfo, String tag) {
        // The tag is either the matched address id or the value returned when the address was
        // created. The name sent is the type name from the intent, not the address.
        Map<String, String> params = new HashMap<String, String>();
        params.put("tag", tag);
        params.put("type_id", type_id);

        // Concatenating with an empty string turns a null deviceID into the text "null" rather
        // than a null map value.
        params.put("device_id", "" + deviceID);
        params.put("home_id", home_id);
        params.put("name", type_name);

        params.put("deviceConfig", deviceInfo);
        Okhttp.postString(true, ConstantUrl.ADD_DEVICE, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call request, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // The dialog is dismissed before parsing, so it closes whether or not the server
                // accepts the bind.
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.binding_succeed));
                        // The result of the name update is dropped by its empty callbacks; the
                        // bind counts as done once the add-device call returns code 0.
                        UpdateInfoHelper updateInfoHelper = new UpdateInfoHelper(new UpdateDevInfoView() {
                            @Override
                            public void onSucc(BaseBean result) {
                            }

                            @Override
                            public void onError(String msg) {
                            }
                        });
                        updateInfoHelper.updateDevInfo(deviceID, type_name);
                        // Subscribers on the default EventBus receive AddDeviceEevent and learn
                        // that a device was added.
                        EventBus.getDefault().post(new AddDeviceEevent());
                        if (handler != null) {
                            // Finishes one second after success. onDestroy removes this pending
                            // finish if the activity is destroyed earlier.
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
     * 获取位置信息
     */
    public void getNormalAddreess() {
        // Loads the home's saved addresses. On code 0 the data field is parsed into
        // NormalAdreessBean items and appended to datas, so a second call would add the entries
        // again.
        Map<String, String> params = new HashMap<String, String>();
        params.put("home_id", home_id);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_NORMAL_DEVICE_ADREESS, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call request, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("code") == 0) {
                        String data = jsonObject.optString("data");
                        ArrayList<NormalAdreessBean> normalAdreessBeen = JsonUtil.json2beans(data, NormalAdreessBean.class);
                        datas.addAll(normalAdreessBeen);
                        adapter.notifyDataSetChanged();

                    } else if (jsonObject.optInt("code") != 0) {
                        // A non-zero code shows the server's msg. A JSON error is only logged, and
                        // the list stays unchanged.
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Deletes one saved address on the server by its id. On code 0 it removes the first list entry
     * with an equal id and refreshes the grid; delete mode stays on afterwards.
     */
    private void deleteName(final NormalAdreessBean bean) {
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("id", "" + bean.getId());
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_NORMAL_DEVICE, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call request, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response, int id) {
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(response);
                    if (result_json.optInt("code") == 0) {

                        // Breaking right after the removal means the index loop never walks over
                        // the shifted list.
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
     * Receives the result of the AddDevHelper registration. Code 2000 renames the device according
     * to camera_type and fetches its model, which continues in onSuccDevListsData. Code 5001 shows
     * the already-added message, any other code shows the not-identified message, and both of
     * those close the dialog. A null result does nothing.
     */
    @Override
    public void onSucc(BaseBean result) {
        if (result != null) {
            int code = result.getCode();
            if (code == 2000) {
                String name = "";
                if (camera_type == 1) {
                    name = getString(R.string.camera);
                } else if (camera_type == 2) {
                    name = getString(R.string.dev_attend_name);
                }
                setMainHelper.setNewDevName(deviceID, name);
                DevModelHelper devModelHelper = new DevModelHelper(this);
                devModelHelper.getDevModel(deviceID);
            } else if (code == 5001) {
                showToast(getResources().getString(R.string.add_exit_user));
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
            } else {
                showToast(getResources().getString(R.string.device_not_identified));
                if (loginDialog != null) {
                    loginDialog.dismiss();
                }
            }
        }
    }

    /**
     * A registration failure shows the retry toast and closes the dialog, but still requests the
     * device model, so a successful model lookup can still go on to binding.
     */
    @Override
    public void onError(String msg) {
        showToast(getResources().getString(R.string.add_device_failure_please_again_trial));
        DevModelHelper devModelHelper = new DevModelHelper(this);
        devModelHelper.getDevModel(deviceID);
        Logutil.e("huang======================msg===" + msg);
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
    }

    /**
     * The returned device object is serialized back to JSON and used as the deviceConfig for
     * binding. A null result or missing device ends the flow with the retry toast.
     */
    @Override
    public void onSuccDevListsData(DevModelBean result) {
        if (result != null && result.getDevice() != null) {
            bindingDevice(JsonUtil.obj2json(result.getDevice()));
        } else {
            showToast(getResources().getString(R.string.add_device_failure_please_again_trial));
            if (loginDialog != null) {
                loginDialog.dismiss();
            }
        }
    }

    @Override
    public void onErrorDevListsData(String msg) {
        Logutil.e("huang-=================msg====" + msg);
        showToast(getResources().getString(R.string.add_device_failure_please_again_trial));
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
    }

    /**
     * Same two-step behaviour as the top-bar button: the first press leaves delete mode, and the
     * next one closes the screen.
     */
    @Override
    public void onBackPressed() {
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
            // Passing null removes every pending callback, including the delayed finish. Nulling
            // the field makes later success callbacks skip posting.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }
}
