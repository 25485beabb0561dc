/*
 * Lets the user create a home by collecting a name, an address, a wallpaper and a set of room
 * names, then posting them to the create-homes endpoint. initView shows the current location
 * address and wires the header's finish button to createRequst, and initData fills the room grid
 * from the server's default room list. Name, address, wallpaper and extra rooms come back through
 * onActivityResult from the screens the click handlers open. They are kept in the text views,
 * wallpaper_id, filePath and datas. On a zero response code the activity posts a HomeChangeEvent
 * and finishes.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.adapter.HomeDefaultRoomAdapter;
import com.talromex.office.bean.DefaultRootBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.HomeChangeEvent;
import com.talromex.office.utils.BitmapZip;
import com.talromex.office.utils.LocationUtils;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.image_selector.utils.FileUtils;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.view.HeaderLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CreateHomeActivity extends BaseSwipeActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_home;
    }

    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_address)
    TextView tv_address;
    @InjectView(R.id.gridview)
    GridView gridview;
    private String filePath;
    private String wallpaper_id;

    @Override
    protected void initView() {

        // The finish button only checks that the name label is non-empty; the wallpaper check
        // happens later inside createRequst.
        initTopBarForRightText(getResources().getString(R.string.add_home), getResources().getString(R.string.finish), new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                String homeName = tv_name.getText().toString();
                if (TextUtils.isEmpty(homeName)) {
                    showToast(getResources().getString(R.string.home_name_unable_empty));
                } else {
                    createRequst(homeName);
                }

            }
        });
        // The address is read right after location is started, and whatever getAddress returns at
        // that moment is shown; a result with request code 13 overwrites it.
        LocationUtils.getInstance().startLocation();
        String address = LocationUtils.getInstance().getAddress();
        tv_address.setText(address);
    }

    /**
     * Builds the request parameters from the grid selection, the location and the labels, then
     * picks the upload path. wallpaper_id wins over filePath when both are set, and when neither
     * is set a toast is shown and nothing is sent.
     */
    private void createRequst(String homeName) {
        String rooms = "";
        // The selected room names are joined with commas. For example, "Kitchen" and "Office"
        // become "Kitchen,Office".
        for (DefaultRootBean data : datas) {
            if (data.isSelect()) {
                rooms += data.getName() + ",";
            }
        }
        // Drops the trailing comma; with no selected rooms the string stays empty and is sent as
        // an empty room parameter.
        if (!TextUtils.isEmpty(rooms)) {
            rooms = rooms.substring(0, rooms.length() - 1);
        }

        Map<String, String> params = new HashMap<>();
        // Appending an empty string converts whatever LocationUtils returns into its string form
        // for the parameter map.
        params.put("longitude", LocationUtils.getInstance().getLongitude() + "");
        params.put("latitude", LocationUtils.getInstance().getLatitude() + "");
        params.put("address", tv_address.getText().toString().toString());
        params.put("room", rooms);
        params.put("home_name", homeName);

        if (TextUtils.isEmpty(wallpaper_id) && TextUtils.isEmpty(filePath)) {
            showToast(getResources().getString(R.string.please_choose_wallpaper));
        } else if (!TextUtils.isEmpty(wallpaper_id)) {
            params.put("wallpaper_id", wallpaper_id);
            createString(params);
        } else {
            File file = new File(filePath);
            postFile(file, params);
        }


    }

    /**
     * datas backs the grid adapter. Default rooms from the server and rooms added through request
     * code 19 are both appended to it, and each item's select flag decides whether it is sent.
     */
    private HomeDefaultRoomAdapter adapter;
    private ArrayList<DefaultRootBean> datas = new ArrayList<>();

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new HomeDefaultRoomAdapter(this, datas, 0);
        gridview.setAdapter(adapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                DefaultRootBean defaultRootBean = datas.get(i);
                if (defaultRootBean.isSelect()) {
                    defaultRootBean.setSelect(false);
                } else {
                    defaultRootBean.setSelect(true);
                }
                adapter.notifyDataSetChanged();

            }
        });
        getDefaultRoom();
    }

    @OnClick(R.id.ll_name)
    public void ll_name() {
        HomeNameActivity.startActivity(this, "", "");
    }

    @OnClick(R.id.ll_address)
    public void ll_address() {
        HomeMapActivity.startActivity(this, "", "", "", "");
    }

    @OnClick(R.id.ll_wall)
    public void ll_wall() {
        HomeWallpaperActivity.startActivity(this);
    }

    @OnClick(R.id.iv_add_room)
    public void iv_add_room() {
        HomeCreateRoomActivity.startActivity(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are read, and each request code carries a different extra. A
        // blank name or address is logged and ignored rather than clearing the label.
        if (resultCode == RESULT_OK) {
            if (requestCode == 13) {
                String address = data.getStringExtra("address");
                if (!TextUtils.isEmpty(address)) {
                    tv_address.setText(address);
                } else {
                    Logutil.e("dev =====返回数据错误了");
                }
            }
            if (requestCode == 12) {
                String name = data.getStringExtra("home_name");
                if (!TextUtils.isEmpty(name)) {
                    tv_name.setText(name);
                } else {
                    Logutil.e("dev =====返回数据错误了");
                }
            }
            if (requestCode == 15) {
                // Both values are replaced together, so a new choice overwrites an earlier one. If
                // the returned intent carries only one of them, the other becomes null and
                // createRequst uses the one that is present.
                wallpaper_id = data.getStringExtra("wallpaper_id");
                filePath = data.getStringExtra("filePath");
            }
            Logutil.e("dev======wallpaper_id==" + wallpaper_id);
            Logutil.e("dev======filePath==" + filePath);

            if (requestCode == 19) {
                String home_room = data.getStringExtra("home_room");
                // A room added on another screen is appended already selected, so it is included
                // in the room list without an extra tap.
                DefaultRootBean rootBean = new DefaultRootBean();
                rootBean.setName(home_room);
                rootBean.setSelect(true);
                datas.add(rootBean);
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * 上传图片
     *
     * @param file
     */
    private void postFile(File file, Map<String, String> param) {
        // The image is first compressed into a copy under the SD card path with the same file
        // name. If that copy does not exist afterwards, the original file is uploaded instead.
        String pic_path = file.getPath();
        String pic_name = file.getName();
        String targetPath = FileUtils.getSDCardPath() + pic_name;
        pic_path = BitmapZip.compressImage(pic_path, targetPath, 90);
        File pic_file = new File(pic_path);
        if (!pic_file.exists()) {
            pic_file = file;
        }
        showProgressBar(true);
        // Sends the parameters as a multipart request with the image under the wallpaper part
        // name. The response is JSON whose code 0 means success; any other code shows its msg.
        Okhttp.postFileParams(ConstantUrl.CREATE_HOMES_URL, "wallpaper", pic_file, param, new Okhttp.CallBac() {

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
                    String data = response_json.optString("data");
                    int result = response_json.optInt("code");
                    if (result == 0) {
                        showToast(getResources().getString(R.string.create_home_succeed));
                        EventBus.getDefault().post(new HomeChangeEvent(2));
                        finish();
                    } else if (result != 0) {
                        showToast(response_json.optString("msg"));
                    }


                } catch (JSONException e) {
                    // A body that is not valid JSON leaves the screen open with a generic
                    // data-error toast.
                    e.printStackTrace();
                    showToast(getResources().getString(R.string.data_error));
                }

            }
        });
    }

    /**
     * Sends the parameters without a file, which is the path taken when a wallpaper id was
     * returned; response handling matches postFile.
     */
    private void createString(Map<String, String> params) {
        showProgressBar(true);

        Okhttp.postString(true, ConstantUrl.CREATE_HOMES_URL, params, new Okhttp.CallBac() {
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
                    int result = response_json.optInt("code");
                    if (result == 0) {
                        showToast(getResources().getString(R.string.create_home_succeed));
                        EventBus.getDefault().post(new HomeChangeEvent(2));
                        finish();
                    } else {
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
     * Loads the default room names with an empty parameter map; the list comes back in data as a
     * JSON array of strings.
     */
    private void getDefaultRoom() {
        Map<String, String> params = new HashMap<>();

        Okhttp.postString(true, ConstantUrl.GET_DEFAULT_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            // Kept on the callback so the finally block can read it. It stays null on a non-zero
            // code or a parse error, and then no rooms are added.
            private ArrayList<String> rooms;

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject response_json = new JSONObject(response);
                    String data = response_json.optString("data");
                    int result = response_json.optInt("code");
                    if (result == 0) {
                        rooms = JsonUtil.json2beans(data, String.class);
                    } else {
                        showToast(response_json.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // The grid is refreshed whether or not parsing succeeded, so the adapter
                    // reflects datas once the request ends.
                    if (rooms != null) {
                        for (String room : rooms) {
                            DefaultRootBean rootBean = new DefaultRootBean();
                            rootBean.setName(room);
                            datas.add(rootBean);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }

            }
        });
    }

    /**
     * Started without extras; all the home details are entered on this screen.
     */
    public static void startActivity(Context activity) {
        activity.startActivity(new Intent(activity, CreateHomeActivity.class));
    }
}
