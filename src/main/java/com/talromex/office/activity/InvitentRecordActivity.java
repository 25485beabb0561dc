/*
 * A menu screen with two entries: one row opens the approval handling screen and the other opens
 * the invitation list screen. It loads no data of its own, so initData is empty.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.talromex.office.R;
import com.zj.public_lib.base.BaseSwipeActivity;

public class InvitentRecordActivity extends BaseSwipeActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitent_record;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.invite_record));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Both handlers pass this activity as the Context for the next screen's static launcher.
     */
    @OnClick(R.id.rl_approve)
    public void rl_approve() {
        ApproveHandlerActivity.startActivity(this);
    }


    @OnClick(R.id.rl_invite)
    public void rl_invite() {
        InvitentHandlerActivity.startActivity(this);
    }


    /**
     * Starts this screen from the given Context with a plain explicit intent and no extras.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, InvitentRecordActivity.class));
    }
}
