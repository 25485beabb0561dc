/*
 * Shows one human-sense device. initView reads the device bean and home id from the intent and
 * parses the bean's config into a DeviceHelpInfo; it closes the screen if any of these is missing.
 * initData fills the online state from the bean and fetches the newest electricity and sensor
 * records over HTTP. Sensor events handled by onEventMainThread update the same presence and break
 * texts that the record request fills, so whichever arrives last is shown. A switch mirrors a
 * server-side push setting that is loaded once and written back on each click, and address and
 * name edits come back through onActivityResult.
 */
package com.talromex.office.device.fb_human_sense;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.eltezo.zllctl.DeviceHelpInfo;
import com.talromex.office.R;
import com.talromex.office.activity.DeviceAlterAddressActivity;
import com.talromex.office.activity.DeviceAlterNameActivity;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.device.ElectricityRecordActivity;
import com.talromex.office.socket.event.FBSenseReceiveEvent;
import com.talromex.office.utils.ChangeTool;
import com.talromex.office.utils.HandlerEleUtils;
import com.talromex.office.utils.Okhttp;
import com.kyleduo.switchbutton.SwitchButton;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class FbHumanSenseActivity extends BaseSwipeActivity {

    /**
     * Device passed in under the "deviceBean" extra. Its name is updated in place after a rename,
     * and it is handed on to every screen this one opens.
     */
    private DeviceBaseBean.DevicesBean deviceBean;
    private String home_id;
    @InjectView(R.id.iv_net_icon)
    ImageView iv_net_icon;
   
    @InjectView(R.id.iv_ele)
    ImageView iv_ele;
    @InjectView(R.id.tv_ele_value)
    TextView tv_ele_value;
    
    @InjectView(R.id.tv_address)
    TextView tv_address;
    
    @InjectView(R.id.tv_online)
    TextView tv_online;
    @InjectView(R.id.tv_human_status)
    TextView tv_human_status;

    @InjectView(R.id.tv_break)
    TextView tv_break;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tb_setting)
    SwitchButton tb_setting;
    /**
     * Parsed from the bean's device config in initView. It supplies the gateway user, password and
     * device uid for both record requests, and the uid that sensor events must match.
     */
    private DeviceHelpInfo deviceHelpInfo;
    /**
     * Created on the thread that builds the activity, so posted runnables run there. onDestroy
     * clears pending posts and sets it to null.
     */
    private Handler handler=new Handler();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_human_sense;
    }
    @Override
    public void initView() {
        //从意图中取出设备对象
        deviceBean = getIntent().getParcelableExtra("deviceBean");
        home_id = getIntent().getStringExtra("home_id");
        // Both extras are required to build any request, so without them the screen shows an error
        // and closes before any view is filled.
        if(deviceBean==null||TextUtils.isEmpty(home_id)){
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        String deviceConfig = deviceBean.getDeviceConfig();
        deviceHelpInfo = JsonUtil.json2pojo(deviceConfig, DeviceHelpInfo.class);
        // A null parse result is handled the same way as a missing extra.
        if(deviceHelpInfo==null){
            showToast(getResources().getString(R.string.parame_error_again_open));
            finish();
            return;
        }
        tv_address.setText(deviceBean.getTag());
        tv_name.setText(deviceBean.getName());
        // Loads the stored push state so the switch starts from the server's value.
        getPushSetting();
        // isChecked() already holds the new state when the click arrives. The request sets the
        // same state again only when the server answers code 0; on failure the switch is turned
        // back to its previous state.
        tb_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updatePushSetting(tb_setting.isChecked());
            }
        });
    }

  
    @Override
    protected void initData(Bundle bundle) {
        initTopBarForLeft(getResources().getString(R.string.human_sense) );
        // getDeviceline only reads the online flag already in the bean, while getEle and
        // getDeviceRecord each send a request. Their responses can arrive in either order because
        // they fill different views.
        getDeviceline();
        getEle();
        getDeviceRecord();
    }
 @Subscribe
    public void onEventMainThread(final FBSenseReceiveEvent event) {
     handler.post(new Runnable() {
         @Override
         public void run() {
             // Only sensor messages for this screen's device uid with zone type 0x15 change the
             // views; all other events are ignored.
             if(event.getMsgType() == FBSenseReceiveEvent.SENSOR_MSG) {
                 if (deviceHelpInfo.getDeviceuid() == event.getDeviceuid()) {
                     if (event.getZonetype() == 0x15) {
                         String value = event.getValue();
                         Logutil.e("huang========value=====" + value);
                         value = ChangeTool.binaryToDecimal(value);
                         Logutil.e("huang========value=====" + value);
                         // Reads the first and third characters of the converted string as single
                         // digits, so the string needs at least three characters. For "1010", human is
                         // 1 and breaking is 1.
                         int human = Integer.parseInt(value.substring(0, 1));
                         int breaking = Integer.parseInt(value.substring(2, 3));
                         // A first digit of 1 shows the present text and any other digit the
                         // absent text. A third digit of 1 turns the break label red with the
                         // abnormal string; anything else uses main_color with the normal string.
                         if(human==1){
                             tv_human_status.setText("有人");
                         }
                         else{
                             tv_human_status.setText("无人");
                         }
                         if(breaking==1){
                             tv_break.setTextColor(getResources().getColor(R.color.red));
                             tv_break.setText(getResources().getString(R.string.abnormal));
                         }
                         else{
                             tv_break.setTextColor(getResources().getColor(R.color.main_color));
                             tv_break.setText(getResources().getString(R.string.normal));
                         }
                          }

                 }
             }
         }
     });
    }

    public void getDeviceline() {
        if (deviceBean == null) {
            return;
        }
        // Only an online value of 0 counts as offline; every other value is shown as online.
        if(deviceBean.getOnline()==0){
            iv_net_icon.setImageResource(R.drawable.not_net);
            tv_online.setTextColor(getResources().getColor(R.color.text_color_black));
            tv_online.setText(getResources().getString(R.string.device_off_line));
        }
        else{
            iv_net_icon.setImageResource(R.drawable.yet_netword);
            tv_online.setTextColor(getResources().getColor(R.color.main_color));
            tv_online.setText(getResources().getString(R.string.device_on_line));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled edit leaves the texts unchanged. Code 45 reads
        // an "address" extra and code 46 a "name" extra; an empty value is only logged.
        if(resultCode == Activity.RESULT_OK){
            //设备地址
            if(requestCode == 45){
                String data1 = data.getStringExtra("address");
                if(!TextUtils.isEmpty(data1)){
                    tv_address.setText(data1);
                }
                else{
                    Logutil.e("huang =====返回数据错误了");
                }
            }
            //设备名称
            if(requestCode == 46){
                String data1 = data.getStringExtra("name");
                if(!TextUtils.isEmpty(data1)){
                    tv_name.setText(data1);
                    // Unlike the address, the new name is also written into deviceBean, so screens
                    // opened later from this one receive the updated name.
                    deviceBean.setName(data1);
                }
                else{
                    Logutil.e("huang =====返回数据错误了");
                }
            }
            
        }
    }

    @OnClick(R.id.rl_ele_record)
    public void rl_ele_record(){
        if(deviceBean==null){
            showToast(  "getResources().getString(R.string.parame_error)");
        }
        else{
            // Passes the device's own ID, account and password from the bean. The record requests
            // in this class use the gateway credentials from deviceHelpInfo instead.
            ElectricityRecordActivity.startActivity( this,home_id,
              deviceBean.getDeviceID(),deviceBean.getAccount(),deviceBean.getPassword());
        }
      
       
    }
    @OnClick(R.id.rl_light_record)
    public void rl_light_record(){
        FBHumanSenseRecordActivity.startActivity(this,home_id,deviceBean);
    }

    @OnClick(R.id.rl_address)
    public void rl_address(){
        DeviceAlterAddressActivity.startActivity(this,deviceBean,home_id);
    }
    @OnClick(R.id.rl_name)
    public void rl_name(){
        DeviceAlterNameActivity.startActivity(this,deviceBean,home_id);
    }
 public void getDeviceRecord(){
     if (deviceHelpInfo == null) {
         return;
     }
     // Sends the gateway credentials and uid with limit "1" and type "3"; only the first element
     // of the returned data is read.
     Map<String,String> params=new HashMap<>();
     params.put("seller","Feibi");
     params.put("userNo",deviceHelpInfo.getGateway_uname());
     params.put("userPass",deviceHelpInfo.getGateway_passwd());
     params.put("uid",deviceHelpInfo.getDeviceuid()+"");
     params.put("limit","1");
     params.put("type","3");
     showProgressBar(true);
     Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, params, new Okhttp.CallBac() {
         @Override
         public void onError(Call call, ApiException e, int Tag) {
         // The progress bar is hidden first in both callbacks, so a parse failure does not leave
         // it showing.
         showProgressBar(false);
         }

         @Override
         public void onResponse(String response, int id) {
showProgressBar(false);
             try {
                 JSONObject jsonObject=new JSONObject(response);
                 // Code 0 is success. Any other code shows the server's msg as a toast, and an
                 // empty or missing data list leaves the views as they are.
                 if(jsonObject.optInt("code")==0) {
                     ArrayList<RecordBean> data = JsonUtil.json2beans(jsonObject.optString("data"), RecordBean.class);
                     if(data==null||data.size()==0){
                         return;
                     }
                     RecordBean bean=data.get(0);
                     // Value is parsed as an int, converted to a binary string and read at the
                     // same positions as the live event: if the converted string is "1000", human
                     // is 1 and breaking is 0.
                     String value1 = ChangeTool.intToBinry(Integer.parseInt(bean.getValue()));
                     int human = Integer.parseInt(value1.substring(0, 1));
                     int breaking = Integer.parseInt(value1.substring(2, 3));
                     if(human==1){
                         tv_human_status.setText("有人");
                     }
                     else{
                         tv_human_status.setText("无人");
                     }
                     if(breaking==1){
                         tv_break.setTextColor(getResources().getColor(R.color.red));
                         tv_break.setText(getResources().getString(R.string.abnormal));
                     }
                     else{
                         tv_break.setTextColor(getResources().getColor(R.color.main_color));
                         tv_break.setText(getResources().getString(R.string.normal));
                     }

                 } else if(jsonObject.optInt("code")!=0) {
                     showToast(jsonObject.optString("msg"));
                 }
             } catch (JSONException e) {
                 e.printStackTrace();
             }

         }
     });
 }
    /**
     * Requests the newest record with type "6" using the same gateway credentials and uid. Errors
     * and non-zero codes are ignored, with no toast or progress bar.
     */
    public void getEle() {
        if(deviceHelpInfo!=null){
            Map<String,String> params=new HashMap<>();
            params.put("seller","Feibi");
            params.put("userNo",deviceHelpInfo.getGateway_uname());
            params.put("userPass",deviceHelpInfo.getGateway_passwd());
            params.put("uid",deviceHelpInfo.getDeviceuid()+"");
            params.put("limit","1");
            params.put("type","6");
            Okhttp.postString(true, ConstantUrl.FEIBI_DEVICE_RECORD_URL, params, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException e, int Tag) {

                }

                @Override
                public void onResponse(String response, int id) {

                    try {
                        JSONObject jsonObject=new JSONObject(response);
                        if(jsonObject.optInt("code")==0){
                            ArrayList<RecordBean> data = JsonUtil.json2beans(jsonObject.optString("data"),
                                    RecordBean.class);
                            if(data==null||data.size()==0){
                                return;
                            }
                            RecordBean recordBean = data.get(0);
                             // The record value is halved with integer division before display, so
                             // "181" becomes 90.
                             HandlerEleUtils.handlerEle( tv_ele_value, iv_ele, Integer.parseInt(recordBean.getValue())/2);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    /**
     * Uses the exact keys "deviceBean" and "home_id" that initView reads; leaving either out makes
     * the new screen close at once.
     */
    public static void startActivity(Context context,DeviceBaseBean.DevicesBean bean,String home_id){
        context.startActivity(new Intent(context,FbHumanSenseActivity.class).putExtra("deviceBean",bean).putExtra("home_id",home_id));
    }
    /**
     * Sends status "1" or "0" for the bean's product id. The switch is set to isChe on code 0 and
     * to !isChe on a request error or any other code. A response that is not JSON leaves the
     * switch as the user set it.
     */
    private void updatePushSetting(final boolean isChe) {
        if (deviceHelpInfo != null&&deviceBean!=null) {

            Map<String,String> params=new HashMap<>();
            params.put("product_id",deviceBean.getProduct_id()+"");
            params.put("status",isChe?"1":"0");
            Okhttp.postString(true, ConstantUrl.SET_PUSH_SETTING_URL, params, new Okhttp.CallBac() {
                @Override
                public void onError(Call call, ApiException e, int Tag) {
                    tb_setting.setChecked(!isChe);
                }

                @Override
                public void onResponse(String response, int id) {

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        int error = jsonObject.optInt("code");
                        if (error == 0) {
                            tb_setting.setChecked(isChe);
                        } else {
                            tb_setting.setChecked(!isChe);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
    public void getPushSetting(){
        if(deviceBean!=null){

            Map<String,String> params=new HashMap<>();
            params.put("product_id",deviceBean.getProduct_id()+"");
          Okhttp.postString(true, ConstantUrl.GET_PUSH_SETTING_URL, params, new Okhttp.CallBac() {
              @Override
              public void onError(Call call, ApiException e, int Tag) {

              }

              @Override
              public void onResponse(String response, int id) {

                  try {
                      JSONObject jsonObject=new JSONObject(response);
                      int code = jsonObject.optInt("code");
                      // A data value of 1 checks the switch and any other value unchecks it.
                      // Failures and non-zero codes leave the switch unchanged.
                      if(code==0){
                          int data = jsonObject.optInt("data");
                          if (data==1) {
                              tb_setting.setChecked(true);
                          } else {
                              tb_setting.setChecked(false);
                          }
                      }
                  } catch (JSONException e) {
                      e.printStackTrace();
                  }


              }
          });
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Passing null removes every queued runnable, so a sensor update still waiting does
            // not run after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Element type for the data array of both record responses. getValue supplies the string each
     * handler parses as an int.
     */
    public class RecordBean {
        private long Time;
        private String Value;
        public long getTime() {
            return Time;
        }

        public void setTime(long time) {
            Time = time;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String value) {
            Value = value;
        }

    }
}
