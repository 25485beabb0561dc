/*
 * Shows the members of one home in a list and lets the user remove a member or open a member for
 * editing. initData reads home_id and user_role from the launching Intent, builds the adapter over
 * the datas list and then calls requestHomeInfo, which refills datas from the server's leaguers
 * array. A delete from the adapter calls remotemember, which takes the matching entry out of datas
 * once the server accepts it. A tap opens MemberEditActivity with fields from both the row and
 * homeInfoBean. The adapter and both requests share datas, so the list is always changed in place
 * and never replaced.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;

import butterknife.InjectView;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.talromex.office.R;
import com.talromex.office.adapter.HomeMemeberManageAdapter;
import com.talromex.office.bean.HomeInfoBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.MemberEditEvent;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.view.HeaderLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeMemeberManageActivity extends BaseSwipeActivity {
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    private HomeMemeberManageAdapter mAdapter;
    private String home_id;
    private HomeInfoBean homeInfoBean;
    /**
     * The one list behind mAdapter. requestHomeInfo and remotemember change it in place and then
     * notify the adapter, so the adapter's reference stays valid.
     */
    private ArrayList<HomeInfoBean.LeaguersBean> datas=new ArrayList<>();
    private int user_role;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_memeber_manage;
    }

    @Override
    protected void initView() {
        // The right-hand "done" action only closes the screen; removals have already been sent one
        // at a time by remotemember.
        initTopBarForRightText("成员列表", "完成", new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        home_id = getIntent().getStringExtra("home_id");

        // When the launching Intent has no user_role extra, this falls back to 3.
        user_role = getIntent().getIntExtra("user_role", 3);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new HomeMemeberManageAdapter(datas);
        mAdapter.openLoadAnimation();
        recyclerview.setAdapter(mAdapter);
        mAdapter.setOnDeleteListener(new HomeMemeberManageAdapter.OnDeleteListener() {
            @Override
            public void delete(int position) {
                // The adapter position is used as a direct index into datas, so rows and list
                // entries must stay in the same order.
                HomeInfoBean.LeaguersBean leaguersBean=datas.get(position);
                remotemember(leaguersBean.getLeaguer_id()+"",position);
            }

            @Override
            public void onClick(int position) {
                HomeInfoBean.LeaguersBean leaguersBean=datas.get(position);
                // Rows exist only after requestHomeInfo has filled datas from a non-null
                // homeInfoBean, so its creator name, role and creator flag are available whenever
                // a row can be tapped.
                MemberEditActivity.startActivity(HomeMemeberManageActivity.this,datas.get(position).getLeaguer_id()+"",home_id,leaguersBean.getLeaguer_name(),leaguersBean.getRemark(),
                        leaguersBean.getAvatar(), homeInfoBean.getCreater_name(), leaguersBean.getRole(), homeInfoBean.getRole(), homeInfoBean.isIs_creater());
            }
        });
        // Attaches the library's drag-and-swipe callback to the list, so the adapter receives
        // touch gestures on rows as well as its own delete and click callbacks.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerview);
        // Passes the same datas instance the adapter was built with, so later in-place changes to
        // datas are what the adapter displays.
        mAdapter.setNewData(datas);
        // The request runs last, once the adapter and listeners are in place to receive the data.
        requestHomeInfo();
    }

    private void requestHomeInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("home_id", home_id);
        // The progress bar is hidden again in both callbacks, so it never stays on after the
        // request ends.
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.GET_ALL_MEMBER_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int requestcode) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int requestcode) {
                showProgressBar(false);
                try {
                    JSONObject response_json = new JSONObject(response);
                    // optString yields an empty string if "data" is absent, so the code check
                    // below still runs in that case.
                    String data = response_json.optString("data");
                    // A "data" of "[]" or an empty string with code 0 means there are no members,
                    // so the list is left as it is and no toast appears. Any non-zero code shows
                    // the server's msg.
                    if (response_json.optInt("code") == 0 && !"[]".equals(data) && !TextUtils.isEmpty(data)) {
                        homeInfoBean = JsonUtil.json2pojo(data, HomeInfoBean.class);
                        if (homeInfoBean != null) {
                            // Clearing before adding means a reload replaces the old rows instead
                            // of adding to them.
                            datas.clear();
                            datas.addAll(homeInfoBean.getLeaguers());
                            if (datas.size() > 0) {
                                mAdapter.notifyDataSetChanged();
                            }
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
     * Asks the server to remove memberID from this home. On code 0 it posts MemberEditEvent for
     * other screens, then drops the row whose leaguer id matches memberID.
     * Otherwise the list is left unchanged.
     */
    public void remotemember(final String memberID, final int position) {
        Map<String, String> paras = new HashMap<>();
        paras.put("home_id", home_id);
        // memberID is the leaguer id as a string, as built by the delete callback.
        paras.put("leaguer_id", memberID);
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.DELETE_MEMEBER_EDIT_URL, paras, new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e, int requestcode) {
                showProgressBar(false);
                showToast(e.getDisplayMessage());
            }

            @Override
            public void onResponse(String response, int requestcode) {
                showProgressBar(false);

                try {
                    JSONObject json_response = new JSONObject(response);
                    if (json_response.optInt("code") == 0) {
                        showToast(getResources().getString(R.string.remove_succeed));
                        // Other screens subscribed to MemberEditEvent are told about the removal
                        // before this list changes.
                        EventBus.getDefault().post(new MemberEditEvent());
                        // The row is found by matching its id and not by the click position. For
                        // example, memberID "42" removes the first entry whose getLeaguer_id()+""
                        // equals "42". Only that first match is removed.
                        for (int i = 0; i < datas.size(); i++) {
                            if (memberID.equals(datas.get(i).getLeaguer_id() + "")) {
                                datas.remove(i);
                                break;
                            }
                        }
                        // The adapter is refreshed even when no entry matched, so this is harmless
                        // if the row is already gone.
                        mAdapter.notifyDataSetChanged();
                    } else if (json_response.optInt("code") != 0) {
                        showToast(json_response.optString("msg"));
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
     * The extra keys here must match the ones initData reads: home_id and user_role.
     */
    public static void startActivity(Context context, String home_id, int user_role) {
        context.startActivity(new Intent(context, HomeMemeberManageActivity.class).putExtra("user_role", user_role).putExtra("home_id",home_id));
    }
}
