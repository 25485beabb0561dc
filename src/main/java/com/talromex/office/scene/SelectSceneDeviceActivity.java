/*
 * Shows the home's devices in a two-column grid so the user can pick one as a scene trigger,
 * leaving out devices already in the scene. initView reads the home, gateway and current scene
 * devices from the intent and collects their ids into sceneDeviceID. initData sets up the grid and
 * click handler, then requestDevices posts to the server and notice filters the reply into devices
 * and refreshes the adapter. Tapping a device turns its JSON config into a SceneDeviceBean and
 * opens an attribute screen chosen by device type, and an OPSADDDeviceAttreEvent closes this
 * screen.
 */
package com.talromex.office.scene;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltezo.zllctl.DeviceHelpInfo;
import com.eltezo.zllctl.InfraredDeviceInfo;
import com.talromex.office.R;
import com.talromex.office.adapter.HomeDeviceNormalAdapter;
import com.talromex.office.autoSence.SceneDeviceBean;
import com.talromex.office.autoSence.event.OPSADDDeviceAttreEvent;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.constant.DevType;
import com.talromex.office.device.DeviceOnlineManage;
import com.talromex.office.utils.MyDecoration;
import com.talromex.office.utils.MyGridLayoutManager;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 选择触发设备
 */
public class SelectSceneDeviceActivity extends
		BaseSwipeActivity {

	/**
	 * Bundles home_ID, gateway_id and the scene's current devices as extras; initView reads them
	 * back under these same keys, so the keys must match on both sides.
	 */
	public static void startActivity(Context context, String home_ID, String gateway_id,
									 ArrayList<SceneDeviceBean> sceneDeviceBeens) {
		context.startActivity(new Intent(context,
				SelectSceneDeviceActivity.class)
				.putExtra("gateway_id", gateway_id).putExtra("sceneDeviceBeens",sceneDeviceBeens).putExtra("home_ID",home_ID));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_ops_select_scene_device;
	}

	@Override
	protected void initView() {
		initTopBarForLeft("选择触发设备");
		if (getIntent()!=null) {
			home_id = getIntent().getStringExtra("home_ID");
			gateway_id = getIntent().getStringExtra("gateway_id");
			sceneDeviceBeens = getIntent().getParcelableArrayListExtra("sceneDeviceBeens");
		}
		// A missing list becomes empty so the loops here and in the click handler can iterate it
		// without a null check.
		if (sceneDeviceBeens == null) sceneDeviceBeens = new ArrayList<>();
		// Without a home id there is nothing to query, so the screen closes.
		if (TextUtils.isEmpty(home_id)) {
			finish();
		}else {
			if (sceneDeviceBeens!=null&&sceneDeviceBeens.size()>0){
				for (SceneDeviceBean sceneDeviceBeen : sceneDeviceBeens) {
					// Infrared subtypes are keyed by their own device id, all others by the uid in
					// their SceneInfo, so each non-infrared entry must carry a SceneInfo; notice
					// compares these strings with getDeviceID of the fetched devices to hide ones
					// already in the scene.
					if (sceneDeviceBeen.getType_id() == DevType.FB_REB_BAO_CUSTOM_TYPE||sceneDeviceBeen.getType_id() == DevType.FB_REB_BAO_DVD_TYPE
							||sceneDeviceBeen.getType_id() == DevType.FB_REB_BAO_PROJECTOR_TYPE||sceneDeviceBeen.getType_id() == DevType.FB_REB_BAO_AIR_TYPE
                            ||sceneDeviceBeen.getType_id() == DevType.FB_REB_BAO_TV_TYPE||sceneDeviceBeen.getType_id() == DevType.FB_REB_BAO_SBT_TYPE){
						sceneDeviceID.add(sceneDeviceBeen.getDeivceid()+"");
					}else {
						sceneDeviceID.add(sceneDeviceBeen.getSceneInfo().getDeviceuid()+"");
					}
				}
			}
		}
	}

	/**
	 * Closes this picker when an OPSADDDeviceAttreEvent is delivered to it.
	 */
	@Subscribe
	public void onEventMainThread(OPSADDDeviceAttreEvent event) {
		finish();
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The adapter starts on the empty devices list; notice refills that same list after the
		// server replies.
		adapterDevice = new HomeDeviceNormalAdapter(devices, home_id);
		MyGridLayoutManager linearLayoutManager = new MyGridLayoutManager(SelectSceneDeviceActivity.this, 2);
		linearLayoutManager.setScrollEnabled(true);
		recyclerview.setLayoutManager(linearLayoutManager);
		// Item spacing of 10dp and 3dp, converted to pixels for the current screen density.
		recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(SelectSceneDeviceActivity.this, 10), PublicUtil.dip2px(SelectSceneDeviceActivity.this, 3)));
		adapterDevice.openLoadAnimation();
		recyclerview.setAdapter(adapterDevice);
		adapterDevice.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				List<DeviceBaseBean.DevicesBean> data = adapter.getData();
				DeviceBaseBean.DevicesBean devicesBean = data.get(position);
				String deviceConfig = devicesBean.getDeviceConfig();
				// Plain on/off, dimming and curtain devices: their deviceConfig parses as
				// DeviceHelpInfo and they go to SelectDeviceAttreActivity.
				if (devicesBean.getType_id()==DevType.FB_SWITCH_TYPE
						|| devicesBean.getType_id()==DevType.FB_SOCKET_TYPE
						|| devicesBean.getType_id()==DevType.FB_DIMMING_SWITCH_TYPE
						|| devicesBean.getType_id()==DevType.FB_CURTAIN_SWITCH_TYPE
						|| devicesBean.getType_id()==DevType.FB_FANCY_LANTERN_TYPE
						|| devicesBean.getType_id()==DevType.FB_CURTAIN_TYPE)
				{
					DeviceHelpInfo deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
					// An unparsable or empty config yields null; the tap is refused with a toast
					// instead of building a half-filled bean.
					if (deviceHelpInfo==null){
						showToast(getResources().getString(R.string.device_abnomal_not_add_scene_device));
						return;
					}
					SceneDeviceBean deviceBeen=new SceneDeviceBean();
					deviceBeen.setImg(devicesBean.getImg());
					deviceBeen.setGateway_passwd(devicesBean.getPassword());
					deviceBeen.setGateway_uname(devicesBean.getAccount());
					deviceBeen.setTag(devicesBean.getTag());
					deviceBeen.setName(devicesBean.getName());
					deviceBeen.setType_id(devicesBean.getType_id());
					deviceBeen.setType_name(devicesBean.getType_name());
					SceneDeviceBean.SceneInfo info=new SceneDeviceBean.SceneInfo();
					info.setDeviceid(deviceHelpInfo.getDeviceid());
					info.setDeviceuid(deviceHelpInfo.getDeviceuid());
					info.setIRID(0);
					// sceneFunctionID counts the existing scene entries that already use this
					// deviceid, so a device's first pick gets 0 and its third pick gets 2; every
					// entry needs a non-null SceneInfo here.
					int i=0;
					for (SceneDeviceBean deviceBean : sceneDeviceBeens) {
						if (deviceBean.getSceneInfo().getDeviceid()==deviceHelpInfo.getDeviceid()){
							i++;
						}
					}
					info.setSceneFunctionID(i);
					info.setDeviceName(devicesBean.getName());
					// Endpoint in hex, left-padded to two digits: endpoint 1 gives "01", 11 gives
					// "0b", 242 gives "f2", and values from 256 up keep three digits; the uuid is
					// IEEE + "_" + that.
					String enports = Integer.toHexString(deviceHelpInfo.getEndpoint());
					info.setUuid(deviceHelpInfo.getIEEE() + "_" + (enports.length()==1?"0"+enports:enports));
					deviceBeen.setSceneInfo(info);
					SelectDeviceAttreActivity.startActivity(SelectSceneDeviceActivity.this,deviceBeen);
				}else if (devicesBean.getType_id()==DevType.FB_REB_BAO_AIR_TYPE) {
					InfraredDeviceInfo deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, InfraredDeviceInfo.class);
					if (deviceHelpInfo==null){
						showToast(getResources().getString(R.string.device_abnomal_not_add_scene_device));
						return;
					}
					SceneDeviceBean deviceBeen=new SceneDeviceBean();
					deviceBeen.setGateway_passwd(devicesBean.getPassword());
					deviceBeen.setGateway_uname(devicesBean.getAccount());
					deviceBeen.setImg(devicesBean.getImg());
					deviceBeen.setTag(devicesBean.getTag());
					deviceBeen.setName(devicesBean.getName());
					deviceBeen.setDeivceid(devicesBean.getDeviceID());
					deviceBeen.setType_id(devicesBean.getType_id());
					deviceBeen.setType_name(devicesBean.getType_name());
					SceneDeviceBean.SceneInfo info=new SceneDeviceBean.SceneInfo();
					info.setDeviceid(deviceHelpInfo.getDeviceid());
					info.setDeviceuid(deviceHelpInfo.getDeviceuid());
					int i=0;
					for (SceneDeviceBean deviceBean : sceneDeviceBeens) {
						if (deviceBean.getSceneInfo().getDeviceid()==deviceHelpInfo.getDeviceid()){
							i++;
						}
					}
					// Same count as in the switch branch: existing entries sharing this deviceid.
					info.setSceneFunctionID(i); //场景通道编号
					info.setIRID(0);
					info.setDeviceName(devicesBean.getName());
					String enports = Integer.toHexString(deviceHelpInfo.getEndpoint());
					info.setUuid(deviceHelpInfo.getIEEE() + "_" + (enports.length()==1?"0"+enports:enports));
					deviceBeen.setSceneInfo(info);
					AirSelectAtterActivity.startActivity(SelectSceneDeviceActivity.this,deviceBeen);
				}else if (devicesBean.getType_id()==DevType.FB_REB_BAO_TYPE){
					InfraredDeviceInfo deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, InfraredDeviceInfo.class);
					if (deviceHelpInfo==null){
						showToast(getResources().getString(R.string.device_abnomal_not_add_scene_device));
						return;
					}
					SceneDeviceBean deviceBeen=new SceneDeviceBean();
					deviceBeen.setProduct_id(""+devicesBean.getProduct_id());
					deviceBeen.setImg(devicesBean.getImg());
					deviceBeen.setGateway_passwd(devicesBean.getPassword());
					deviceBeen.setGateway_uname(devicesBean.getAccount());
					deviceBeen.setTag(devicesBean.getTag());
					deviceBeen.setDeivceid(devicesBean.getDeviceID());
					deviceBeen.setName(devicesBean.getName());
					deviceBeen.setType_id(devicesBean.getType_id());
					deviceBeen.setType_name(devicesBean.getType_name());
					SceneDeviceBean.SceneInfo info=new SceneDeviceBean.SceneInfo();
					info.setDeviceid(deviceHelpInfo.getDeviceid());
					info.setDeviceuid(deviceHelpInfo.getDeviceuid());
					info.setIRID(0);
					int i=0;
					for (SceneDeviceBean deviceBean : sceneDeviceBeens) {
						if (deviceBean.getSceneInfo().getDeviceid()==deviceHelpInfo.getDeviceid()){
							i++;
						}
					}
					info.setSceneFunctionID(i);
					info.setDeviceName(devicesBean.getName());
					String enports = Integer.toHexString(deviceHelpInfo.getEndpoint());
					info.setUuid(deviceHelpInfo.getIEEE() + "_" + (enports.length()==1?"0"+enports:enports));
					deviceBeen.setSceneInfo(info);
					SenceCraeteRecDeviceAttreActivity.startActivity(SelectSceneDeviceActivity.this,deviceBeen,home_id);
				}else if (devicesBean.getType_id()==DevType.FB_THEM_CONTROLLER_TYPE) {
					DeviceHelpInfo deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
					if (deviceHelpInfo==null){
						showToast(getResources().getString(R.string.device_abnomal_not_add_scene_device));
						return;
					}
					SceneDeviceBean deviceBeen=new SceneDeviceBean();
					deviceBeen.setImg(devicesBean.getImg());
					deviceBeen.setGateway_passwd(devicesBean.getPassword());
					deviceBeen.setGateway_uname(devicesBean.getAccount());
					deviceBeen.setTag(devicesBean.getTag());
					deviceBeen.setName(devicesBean.getName());
					deviceBeen.setType_id(devicesBean.getType_id());
					deviceBeen.setType_name(devicesBean.getType_name());
					SceneDeviceBean.SceneInfo info=new SceneDeviceBean.SceneInfo();
					info.setDeviceid(deviceHelpInfo.getDeviceid());
					info.setDeviceuid(deviceHelpInfo.getDeviceuid());
					info.setIRID(0);
					int i=0;
					for (SceneDeviceBean deviceBean : sceneDeviceBeens) {
						if (deviceBean.getSceneInfo().getDeviceid()==deviceHelpInfo.getDeviceid()){
							i++;
						}
					}
					info.setSceneFunctionID(i);
					info.setDeviceName(devicesBean.getName());
					String enports = Integer.toHexString(deviceHelpInfo.getEndpoint());
					info.setUuid(deviceHelpInfo.getIEEE() + "_" + (enports.length()==1?"0"+enports:enports));
					deviceBeen.setSceneInfo(info);
					SelectWuKongDeviceAttreActivity.startActivity(SelectSceneDeviceActivity.this,deviceBeen);
				}else {
					// Any other type has no attribute screen here, so only a toast is shown and
					// nothing is opened.
					showToast(getResources().getString(R.string.only_select_may_cmd_device));
				}
			}
		});
		recyclerview.setFocusable(false);
		// Shows the current, initially empty list before the request completes.
		adapterDevice.setNewData(devices);
		requestDevices();
	}
	private void requestDevices(){
		final Map<String, String> mapCurrency = new HashMap<>();
		mapCurrency.put("home_id", home_id);
		// gateway_id is sent only when one was passed in.
		if (!TextUtils.isEmpty(gateway_id)) {
			mapCurrency.put("gateway_id", gateway_id);
		}
		// Limits the reply to these device type ids; a returned type outside the click handler's
		// branches only gets a toast when tapped.
		mapCurrency.put("type_id","4,5,26,36,15,8,37,24");
		Okhttp.postString(true, ConstantUrl.GET_DEVICE_OPS_URL, mapCurrency, new Okhttp.CallBac() {
			@Override
			public void onError(Call call, ApiException e, int id) {
				// On a failed call notice is not run, so the grid keeps whatever it showed before.
				showToast(e.getDisplayMessage());
			}

			@Override
			public void onResponse(String response, int id) {
				// Clearing first keeps a repeated response from duplicating entries in devices.
				devices.clear();
				try {
					JSONObject response_json = new JSONObject(response);
					String data = response_json.optString("data");
					// deviceRequest is set only for code 0 with a non-empty array; code 0 with
					// "[]" or no data leaves it as it was, and a non-zero code shows the server's
					// msg.
					if (response_json.optInt("code") == 0 && !"[]".equals(data) && !TextUtils.isEmpty(data)) {
						deviceRequest = JsonUtil.json2beans(data, DeviceBaseBean.DevicesBean.class);
					}else if (response_json.optInt("code") != 0){
						showToast(response_json.optString("msg"));
					}
				} catch (Exception e) {
					e.printStackTrace();
					showToast(getResources().getString(R.string.data_error));
				} finally {
					// Runs after success, a server error code or a parse exception alike, so the
					// adapter is refreshed whenever a response arrives.
					notice();
				}
			}
		});
	}

	/**
	 * Copies deviceRequest into devices, skipping entries whose getDeviceID is in sceneDeviceID;
	 * with no scene ids, every fetched device is copied, and a null deviceRequest leaves devices
	 * empty.
	 */
	private void notice(){
		if (deviceRequest!=null){
			if (sceneDeviceID!=null&&sceneDeviceID.size()>0){
				for (DeviceBaseBean.DevicesBean bean : deviceRequest) {
					if (!sceneDeviceID.contains(bean.getDeviceID())){
						devices.add(bean);
					}
				}
			}else {
				devices.addAll(deviceRequest);
			}
		}
		adapterDevice.setNewData(devices);
		// Online state is refreshed for exactly the list the adapter now shows.
		DeviceOnlineManage.refreshDeviceOnline(devices, adapterDevice);
	}

	private HomeDeviceNormalAdapter adapterDevice;
	/**
	 * Backing list of the adapter: onResponse clears it and notice fills it.
	 */
	private ArrayList<DeviceBaseBean.DevicesBean> devices = new ArrayList<>();
	/**
	 * Raw device list from the last successful response; null until one arrives.
	 */
	private ArrayList<DeviceBaseBean.DevicesBean> deviceRequest ;
	@InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
	private String gateway_id;
	private String home_id;
	private ArrayList<SceneDeviceBean> sceneDeviceBeens;
	/**
	 * String ids of devices already in the scene, filled by initView and read by notice.
	 */
	private ArrayList<String> sceneDeviceID=new ArrayList<>();
}
