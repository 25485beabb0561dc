/*
 * Shows one home's summary in a tab: its room and device counts, its position among all homes, and
 * its name. newInstance stores the HomeBean and the position as arguments, and initData reads them
 * back and fills the views. A tap on any of the four bound views hands the home back to the host
 * activity.
 */
package com.talromex.office.fragment.deivce;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.MainActivity;
import com.talromex.office.R;
import com.talromex.office.activity.HomeDeviceActivity;
import com.talromex.office.bean.HomeBean;
import com.zj.public_lib.base.BaseFragment;

public class HomeTabFragment extends BaseFragment {
    @InjectView(R.id.tv_device_room_num)
    TextView tv_device_room_num;
    @InjectView(R.id.tv_num)
    TextView tv_num;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.iv_arrow)
    ImageView iv_arrow;

    @InjectView(R.id.rl_home_tab)
    LinearLayout rl_home_tab;
    private HomeBean homeInfo;
    /**
     * Position text as given by the caller, shown as the first number of "position/total".
     */
    private String postion;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_tab;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if(getArguments() != null) {
            homeInfo = bundle.getParcelable("homeInfo");
            postion = bundle.getString("postion");
        }
        // Without a HomeBean the views keep their layout text. For example, a home with 4 rooms
        // and 7 devices at position "2" out of 3 homes reads "4房间 | 7设备" and "2/3".
        if (homeInfo != null) {
            tv_device_room_num.setText(homeInfo.getPos_num() + "房间" + " | " + homeInfo.getPro_num() + "设备" );
            tv_num.setText(postion + "/" + MainActivity.homeBeans.size());
            tv_name.setText(homeInfo.getHome_name());
        }
    }

    /**
     * Precondition: the host activity must be a HomeDeviceActivity, or the cast throws. homeInfo
     * is passed on even when it is null.
     */
    @OnClick({R.id.tv_device_room_num,R.id.tv_num,R.id.tv_name,R.id.iv_arrow})
    public void tv_name() {
        ((HomeDeviceActivity) myActivity).view_onclick(homeInfo);
    }

    public static HomeTabFragment newInstance(HomeBean homeInfo, String postion){
        HomeTabFragment fragment = new HomeTabFragment();
        Bundle args = new Bundle();
        args.putParcelable("homeInfo", homeInfo);
        args.putString("postion", postion);
        fragment.setArguments(args);
        return fragment;
    }
}
