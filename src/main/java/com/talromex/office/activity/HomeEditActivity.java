/*
 * Shows and edits one company, identified by the home_id extra: its name, address, electricity
 * fee, room and device counts, and its member list. requestHomeInfo fills the screen and the
 * shared member list from the server. It runs once at start and again whenever a member-edit or
 * info-edit event arrives. The row handlers open other screens and pass them home_id and values
 * from the last loaded bean. Some results come back through onActivityResult and update single
 * labels. Exit, delete and transfer each show a bottom dialog. Confirming calls a request that, on
 * success, posts a HomeChangeEvent and closes the screen after a delay.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.adapter.MemberAdapter;
import com.talromex.office.adapter.TrantferMemberAdapter;
import com.talromex.office.bean.HomeInfoBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.HomeChangeEvent;
import com.talromex.office.event.HomeInfoEditEvent;
import com.talromex.office.event.MemberEditEvent;
import com.talromex.office.utils.HandlerUtil;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.ButtomDialogView;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.view.ScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The layout is given by getLayoutId. The annotated fields are filled by the view injector before
 * initData reads them.
 */
public class HomeEditActivity extends BaseSwipeActivity {
    @InjectView(R.id.listview_mem)
    ScrollListView listview_mem;
    @InjectView(R.id.tv_home_name)
    TextView tv_home_name;
    @InjectView(R.id.tv_address)
    TextView tv_address;
    @InjectView(R.id.tv_room_num)
    TextView tv_room_num;
    @InjectView(R.id.tv_exit_home)
    TextView tv_exit_home;
    @InjectView(R.id.tv_power_face)
    TextView tv_power_face;
    @InjectView(R.id.ll_home_create)
    LinearLayout ll_home_create;

    /**
     * Each confirm dialog is rebuilt on every click. Its Cancel and Confirm listeners read this
     * field, so they dismiss the dialog most recently shown.
     */
    private ButtomDialogView exitHomeView;

    /**
     * These values are read from the launch intent in initData. home_id is sent with every request
     * made here.
     */
    private String home_id;
    private String home_name;
    /**
     * Decides which management entries are visible. It is also passed on to the invite screen.
     */
    private boolean is_creater;
    /**
     * Null until the first successful info load. The wall screen receives whatever value it holds
     * when the row is tapped.
     */
    private String wallUrl;

    /**
     * Backs both the member list and the transfer picker. The selection flags set in the picker
     * live on these same objects.
     */
    private ArrayList<HomeInfoBean.LeaguersBean> datas = new ArrayList<>();

    private MemberAdapter memberAdapter;
    /**
     * Null until a load succeeds. The address, fee and member-tap handlers do nothing while it is
     * null.
     */
    private HomeInfoBean homeInfoBean;

    private static final int CONTACT_CODE = 1;
    /**
     * These dialogs are also replaced each time they open.
     */
    private ButtomDialogView transferHomeView;
    private ButtomDialogView removeHomeView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_edit;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("公司设置");
    }

    /**
     * Reads the three extras, sets up the creator or non-creator view, and then either closes or
     * starts the first load.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        // The keys must match the ones written by startActivity at the end of this class.
        home_id = getIntent().getStringExtra("home_id");
        home_name = getIntent().getStringExtra("home_name");
        is_creater = getIntent().getBooleanExtra("is_creater", false);
        tv_home_name.setText(home_name);
        // A creator gets delete and hand-over instead of the exit entry. Anyone else gets exit.
        if (is_creater) {
            ll_home_create.setVisibility(View.VISIBLE);//是创建者
            tv_exit_home.setVisibility(View.GONE);//是创建者
        } else {
            ll_home_create.setVisibility(View.GONE);//不是创建者
            tv_exit_home.setVisibility(View.VISIBLE);
        }
        // Visibility is already applied at this point. With no home_id the screen closes, and no
        // adapter or request is set up.
        if (TextUtils.isEmpty(home_id)) {
            finish();
        } else {
            // The adapter shares the datas list, so requestHomeInfo only needs to refill the list
            // and notify it.
            memberAdapter = new MemberAdapter(this, datas);
            listview_mem.setAdapter(memberAdapter);

            listview_mem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tap before the first load only proceeds if homeInfoBean is set. The member
                    // screen also receives the creator name and the viewer's role, which come from
                    // that bean.
                    if (datas.get(position) != null) {
                        if (homeInfoBean != null)
                            MemberEditActivity.startActivity(HomeEditActivity.this, datas.get(position).getLeaguer_id() + "",
                                    home_id, datas.get(position).getLeaguer_name(), datas.get(position).getRemark(),
                                    datas.get(position).getAvatar(), homeInfoBean.getCreater_name(), datas.get(position).getRole(), homeInfoBean.getRole(), homeInfoBean.isIs_creater());
                    }
                }
            });

            requestHomeInfo();
        }


    }

    /**
     * Any member change re-fetches the whole home info rather than patching the list.
     */
    @Subscribe
    public void onEventMainThread(MemberEditEvent event) {
        requestHomeInfo();
    }

    @Subscribe
    public void onEventMainThread(HomeInfoEditEvent event) {
        requestHomeInfo();
    }


    @OnClick(R.id.ll_name)
    public void ll_name() {
        HomeNameActivity.startActivity(this, home_id, home_name);
    }

    /**
     * The address screen receives the stored coordinates, so it needs a loaded bean. Taps before a
     * load are ignored.
     */
    @OnClick(R.id.ll_address)
    public void ll_address() {
        if (homeInfoBean != null) {
            HomeMapActivity.startActivity(this, home_id, homeInfoBean.getAddress(), homeInfoBean.getLatitude(), homeInfoBean.getLongitude());
        }

    }

    @OnClick(R.id.ll_power_face)
    public void ll_power_face() {
        if (homeInfoBean != null)
            HomeAlterPowerFeeActivity.startActivity(this, homeInfoBean.getElectricity_fees(), home_id);
    }

    /**
     * Opens the wall screen even before a load, in which case wallUrl is still null.
     */
    @OnClick(R.id.ll_wall)
    public void ll_wall() {
        ReHomeWallActivity.startActivity(this, home_id, wallUrl);
    }

    @OnClick(R.id.ll_room)
    public void ll_room() {
        HomeRoomManageActivity.startActivity(this, home_id);
    }

    @OnClick(R.id.iv_add_member)
    public void iv_add_member() {
        HomeInviteActivity.startActivity(this, home_id, home_name, is_creater);
    }

    /**
     * Builds a fresh confirm sheet from exit_home_hint_view. Confirm dismisses it first and only
     * then sends the exit request.
     */
    @OnClick(R.id.tv_exit_home)
    public void exitHome() {
        View exitHomeHintView = LayoutInflater.from(this).inflate(R.layout.exit_home_hint_view, null);
        TextView tv_cancel = (TextView) exitHomeHintView.findViewById(R.id.tv_cancel);
        TextView tv_comple = (TextView) exitHomeHintView.findViewById(R.id.tv_comple);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitHomeView.dismiss();
            }
        });
        tv_comple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitHomeView.dismiss();
                requestExitHome();
            }
        });
        // The dialog is assigned before show, so the listeners above find it set by the time
        // either is clicked.
        exitHomeView = new ButtomDialogView(this, exitHomeHintView, true, true);
        exitHomeView.show();
    }

    /**
     * Same pattern as exitHome, but with the delete layout and the delete request.
     */
    @OnClick(R.id.tv_remote_home)
    public void remote_home() {
        View exitHomeHintView = LayoutInflater.from(this).inflate(R.layout.remove_home_hint_view, null);
        TextView tv_cancel = (TextView) exitHomeHintView.findViewById(R.id.tv_cancel);
        TextView tv_comple = (TextView) exitHomeHintView.findViewById(R.id.tv_comple);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeHomeView.dismiss();
            }
        });
        tv_comple.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                removeHomeView.dismiss();
                requestRemoveHome();
            }
        });
        removeHomeView = new ButtomDialogView(this, exitHomeHintView, true, true);
        removeHomeView.show();
    }

    /**
     * Shows a single-choice member list. Confirm sends the chosen member's id as the new owner.
     */
    @OnClick(R.id.tv_home_transfer)
    public void tv_home_transfer() {
        //弹出成员选择框
        View exitHomeHintView = LayoutInflater.from(this).inflate(R.layout.transfer_home_hint_view, null);
        TextView tv_cancel = (TextView) exitHomeHintView.findViewById(R.id.tv_cancel);
        TextView tv_comple = (TextView) exitHomeHintView.findViewById(R.id.tv_comple);
        final ListView listview_tran = (ListView) exitHomeHintView.findViewById(R.id.listview_tran);
        // The adapter uses the shared datas list, so it shows the flags already set on those
        // beans.
        final TrantferMemberAdapter adapter = new TrantferMemberAdapter(HomeEditActivity.this, datas);
        listview_tran.setAdapter(adapter);
        listview_tran.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HomeInfoBean.LeaguersBean leaguersBean = datas.get(position);
                // Tapping an unselected member clears every flag and marks that one. Tapping the
                // selected member changes nothing, so the choice can be switched but not cleared.
                if (!leaguersBean.isSelect()) {
                    for (HomeInfoBean.LeaguersBean bean : datas) {
                        bean.setSelect(false);
                    }
                    leaguersBean.setSelect(true);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transferHomeView.dismiss();
            }
        });
        tv_comple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transferHomeView.dismiss();
                // Takes the first flagged member, converting the numeric id to text. If no member
                // is flagged, leaguer_id stays null, TextUtils.isEmpty is true, and a toast asks
                // for a choice instead of sending a request.
                String leaguer_id = null;
                for (HomeInfoBean.LeaguersBean bean : datas) {
                    if (bean.isSelect()) {
                        leaguer_id = bean.getLeaguer_id() + "";
                        break;
                    }
                }
                if (TextUtils.isEmpty(leaguer_id)) {
                    showToast("请选择一位转让人");
                } else {
                    requestTranHome(leaguer_id);
                }
            }
        });
        transferHomeView = new ButtomDialogView(this, exitHomeHintView, true, true);
        transferHomeView.show();
    }

    /**
     * Each request code reads one string extra and updates one label. The address is only shown on
     * screen; it is not written into homeInfoBean.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result, or any other non-OK result, leaves the screen unchanged.
        if (resultCode != RESULT_OK)
            return;
        if (requestCode == 13) {
            String address = data.getStringExtra("address");
            if (!TextUtils.isEmpty(address)) {
                tv_address.setText(address);
            } else {
                Logutil.e("devlog =====返回数据错误了");
            }
        }
        if (requestCode == 12) {
            String home_name = data.getStringExtra("home_name");
            if (!TextUtils.isEmpty(home_name)) {
                tv_home_name.setText(home_name);
            } else {
                Logutil.e("devlog =====返回数据错误了");
            }
        }
        // A non-empty fee updates both the label and the bean, so a later fee-row tap passes the
        // new value. An empty fee shows "0.00 元/度" and leaves the bean unchanged.
        if (requestCode == 57) {
            String electricity_fees = data.getStringExtra("electricity_fees");
            if (!TextUtils.isEmpty(electricity_fees)) {
                tv_power_face.setText(electricity_fees + " 元/度");
                homeInfoBean.setElectricity_fees(electricity_fees);
            } else {
                tv_power_face.setText("0.00 元/度");
                Logutil.e("devlog =====返回数据错误了");
            }
        }

    }

    //转让公司
    private void requestTranHome(String leaguer_id) {
        // This request is sent with Okhttp.get. The other requests in this class use postString.
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        params.put("leaguer_id", leaguer_id);
        showProgressBar(true);
        Okhttp.get(true, ConstantUrl.HOME_HANDOVER_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                // The spinner is hidden before parsing, so a malformed body does not leave it
                // showing.
                showProgressBar(false);
                JSONObject response_json;
                try {
                    response_json = new JSONObject(response);
                    // A code of 0 is taken as success here whatever data holds. Any other code
                    // shows the server's msg.
                    if (response_json.optInt("code") == 0) {
                        showToast("办公已转让");
                        EventBus.getDefault().post(new HomeChangeEvent(12));
                        // The close is posted on a view's queue and runs one second after the
                        // success toast.
                        tv_home_name.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1000);
                    } else if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Loads the home's details and members and copies them into the labels and datas. It runs at
     * start and on either edit event.
     */
    private void requestHomeInfo() {

        Map<String, String> params = new HashMap<>();

        params.put("home_id", home_id);

        showProgressBar(true);

        Okhttp.postString(true, ConstantUrl.GET_ALL_MEMBER_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                JSONObject response_json;

                try {
                    response_json = new JSONObject(response);
                    // A missing "data" reads as "", so an error without it still shows its msg.
                    String data = response_json.optString("data");
                    // A body with code 0 but data equal to "[]" is also skipped, and it shows no
                    // toast because its code is 0.
                    if (response_json.optInt("code") == 0 && !"[]".equals(data) && !TextUtils.isEmpty(data)) {
                        // If the data cannot be mapped to a bean, the result is null and the
                        // screen keeps its previous values.
                        homeInfoBean = JsonUtil.json2pojo(data, HomeInfoBean.class);
                        if (homeInfoBean != null) {
                            tv_home_name.setText(homeInfoBean.getHome_name());
                            if (TextUtils.isEmpty(homeInfoBean.getAddress())) {
                                tv_address.setText("定位失败");
                            } else {
                                tv_address.setText(homeInfoBean.getAddress());
                            }
                            tv_power_face.setText(homeInfoBean.getElectricity_fees() + " " + "元/度");
                            // For example, pos_num 3 and pro_num 5 give "3房间 | 5设备".
                            tv_room_num.setText(homeInfoBean.getPos_num() + "房间" + " | " + homeInfoBean.getPro_num() + "设备");
                            wallUrl = homeInfoBean.getWallpaper();

                            // The list is cleared and refilled rather than replaced, so both
                            // adapters that hold datas see the new members.
                            datas.clear();

                            datas.addAll(homeInfoBean.getLeaguers());

                            memberAdapter.notifyDataSetChanged();

                        }

                    } else if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Success here requires code 0 and a non-empty data that is not "[]". A code of 0 with empty
     * data shows nothing and keeps the screen open.
     */
    private void requestExitHome() {

        Map<String, String> params = new HashMap<>();

        params.put("home_id", home_id);

        showProgressBar(true);

        Okhttp.postString(true, ConstantUrl.EXIT_HOME_URL, params, new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                JSONObject response_json;

                try {
                    response_json = new JSONObject(response);
                    String data = response_json.optString("data");
                    if (response_json.optInt("code") == 0 && !"[]".equals(data) && !TextUtils.isEmpty(data)) {

                        showToast(getResources().getString(R.string.exit_succeed));
                        //发送一个退出办公之后的通知
                        EventBus.getDefault().post(new HomeChangeEvent(2));

                        // The close runs 500 ms after the event is posted, through HandlerUtil
                        // rather than a view.
                        HandlerUtil.getInstance(HomeEditActivity.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    } else if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Mirrors requestExitHome against the delete endpoint. It shows a different toast but posts
     * the same HomeChangeEvent value.
     */
    private void requestRemoveHome() {

        Map<String, String> params = new HashMap<>();

        params.put("home_id", home_id);

        showProgressBar(true);

        Okhttp.postString(true, ConstantUrl.REMOVE_HOME_URL, params, new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                JSONObject response_json;

                try {
                    response_json = new JSONObject(response);

                    String data = response_json.optString("data");

                    // The same three-part success test as in the exit request. The close is
                    // likewise delayed 500 ms.
                    if (response_json.optInt("code") == 0 && !"[]".equals(data)
                            && !TextUtils.isEmpty(data)) {

                        showToast(getResources().getString(R.string.delete_succeed));

                        EventBus.getDefault().post(new HomeChangeEvent(2));

                        HandlerUtil.getInstance(HomeEditActivity.this).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);

                    } else if (response_json.optInt("code") != 0) {
                        showToast(response_json.optString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * The only place that writes the three extras read in initData. Callers that pass a null or
     * empty home_id get a screen that closes at once.
     */
    public static void startActivity(Context activity, String home_id, String home_name, boolean is_creater) {
        activity.startActivity(new Intent(activity, HomeEditActivity.class)
                .putExtra("home_id", home_id)
                .putExtra("is_creater", is_creater)
                .putExtra("home_name", home_name));
    }

}
