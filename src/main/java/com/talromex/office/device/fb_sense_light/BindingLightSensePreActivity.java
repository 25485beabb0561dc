/*
 * Shows a preparation screen before device binding. startActivity packs eight string extras into
 * the intent, and initView reads them back into fields under the same keys. initData loads a fixed
 * drawable into the injected picture. Tapping the completion button forwards every value to
 * BindingDeviceActivity with a fixed numeric argument and closes this screen, which also closes
 * when an AddDeviceEevent is delivered.
 */
package com.talromex.office.device.fb_sense_light;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.activity.BindingDeviceActivity;
import com.talromex.office.event.AddDeviceEevent;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.ImageLoader;

import org.greenrobot.eventbus.Subscribe;

public class BindingLightSensePreActivity extends BaseSwipeActivity {

	private String home_id;
	private String gateway_uname;
	private String gateway_passwd;
	private String deviceType;
	private String gateway_id;
	private String type_name;
	private String home_name;
	private String img;
	@InjectView(R.id.iv_pic)
	ImageView iv_pic;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_binding_sense_light_pre;
	}

	@Override
	protected void initView() {
		initTopBarForLeft("设备绑定准备");
		// Any extra the caller left out comes back as null from getStringExtra.
		home_id = getIntent().getStringExtra("home_id");
		type_name = getIntent().getStringExtra("type_name");
		gateway_uname = getIntent().getStringExtra("gateway_uname");
		gateway_passwd = getIntent().getStringExtra("gateway_passwd");
		deviceType = getIntent().getStringExtra("deviceType");
		gateway_id = getIntent().getStringExtra("gateway_id");
		home_name = getIntent().getStringExtra("home_name");
		img = getIntent().getStringExtra("img");
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// iv_pic is assigned by the view injector, so this line depends on injection having
		// already happened.
		ImageLoader.display(this, R.drawable.fb_light_sense_pr,iv_pic);
		
	}

	@Subscribe
	public void onEventMainThread(AddDeviceEevent result) {
		finish();

	}
	/**
	 * The parameter order differs from the order of the extras, so only the key strings tie these
	 * values to the reads in initView.
	 */
	public static void startActivity(Context context, String home_id, String gateway_uname, String gateway_passwd,
			String gateway_id, String deviceType, String type_name, String home_name, String img){
		context.startActivity(new Intent(context, BindingLightSensePreActivity.class).putExtra("deviceType", deviceType)
				.putExtra("home_name", home_name).putExtra("img", img).putExtra("gateway_uname", gateway_uname)
				.putExtra("gateway_id", gateway_id).putExtra("gateway_passwd", gateway_passwd)
				.putExtra("type_name", type_name).putExtra("home_id", home_id));
	}

	@OnClick(R.id.tv_comple)
	public void tv_comple() {
		
		// Concatenating with an empty string turns a null gateway_id or deviceType into the text
		// "null" rather than passing null.
		BindingDeviceActivity.startActivity(this, home_id, gateway_uname, gateway_passwd, gateway_id + "", deviceType + "", type_name,
				home_name, img, 262);
		

		// Finishing right after the launch leaves the binding screen in place of this one.
		finish();
	}

}
