/*
 * Shows the user's homes in a list whose footer holds a create-home entry and a switch for the
 * location status. The rows come from the static MainActivity.homeBeans list: initData loads it,
 * and it is loaded again whenever a RefreshHomeListDatas event arrives. Tapping a row opens the
 * editor for that home. Flipping the switch posts "1" or "0" to the server, and the switch is
 * flipped back when the request fails or the server answers with a non-zero code.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.MainActivity;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.adapter.HomeManageAdapter;
import com.talromex.office.bean.HomeBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.RefreshHomeListDatas;
import com.talromex.office.utils.MyDecoration;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.utils.UserInfoUtils;
import com.talromex.office.view.SlideButton;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.PublicUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeManageActivity extends BaseSwipeActivity {

    /**
     * HomeManageActivity$$ViewInjector assigns this field directly, so it must stay non-private.
     */
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    private HomeManageAdapter adapter;

    /**
     * Kept as a field so the callbacks in updateMember can undo a toggle the server rejected.
     */
    private SlideButton slideButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_manage;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("公司设置");
    }

    @Override
    public void initData(Bundle icicle) {

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // One-dp divider between rows, converted to pixels for the screen density.
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 1)));

        adapter = new HomeManageAdapter();

        // Inflated with no parent; the adapter places it after the rows once addFooterView is
        // called.
        View footerView = LinearLayout.inflate(this, R.layout.home_manage_footerview, null);
        footerView.findViewById(R.id.ll_create_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateHomeActivity.startActivity(HomeManageActivity.this);
            }
        });

        slideButton = (SlideButton) footerView.findViewById(R.id.btn_switch);
        slideButton.setOnSlideButtonChangeListener(new SlideButton.OnSlideButtonChangeListener() {
            @Override
            public void onButtonChange(SlideButton view, boolean isOpen) {
                // Maps the switch position to the status string the server expects: open is "1"
                // and closed is "0".
                updateMember(isOpen ? "1" : "0");
            }
        });

        // Only the exact string "1" shows the switch as open; any other value, including null,
        // shows it closed.
        if ("1".equals(MyApplication.getInstance().getUserInfo().getLocation_status())) {
            slideButton.setOpen(true);
        } else {
            slideButton.setOpen(false);
        }
        adapter.addFooterView(footerView);

        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data list, which is the home list set below.
                HomeBean homeBean = (HomeBean) adapter.getData().get(position);
                // home_id is turned into text by string concatenation before it is passed to the
                // editor, together with the name and the creator flag.
                HomeEditActivity.startActivity(HomeManageActivity.this, homeBean.getHome_id() + "", homeBean.getHome_name(), homeBean.isIs_creater());
            }
        });
        // Shows the list MainActivity already holds; no request is made here.
        adapter.setNewData(MainActivity.homeBeans);
    }

    @Subscribe
    public void onEventMainThread(RefreshHomeListDatas refreshHomeListDatas) {
        adapter.setNewData(MainActivity.homeBeans);
    }

    /**
     * Sends the new status and shows the progress bar until one of the callbacks hides it again. A
     * successful reply with code 0 shows a toast; every other outcome except a JSON parse failure
     * restores the switch's previous position.
     */
    private void updateMember(String status) {
        Map<String, String> paras = new HashMap<String, String>();
        paras.put("status", status);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.UPDATE_LOCATION_STATUS_URL, paras, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showProgressBar(false);
                showToast(e.getDisplayMessage());
                // Undoes the user's toggle by setting the opposite of the switch's current state.
                slideButton.setOpen(!slideButton.ismIsOpen());
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject json_response = new JSONObject(response);
                    if (json_response.optInt("code") == 0) {
                        UserInfoUtils.getUserInfo();
                        showToast(getResources().getString(R.string.setting_succeed));
                    } else {
                        if (json_response.optInt("code") != 0) {
                            showToast(json_response.optString("msg"));
                        }
                        // The server refused the change, so the switch goes back to where it was
                        // before the tap.
                        slideButton.setOpen(!slideButton.ismIsOpen() ? true : false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Plain start with no extras, because the screen reads its data from MainActivity.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, HomeManageActivity.class));
    }

}
