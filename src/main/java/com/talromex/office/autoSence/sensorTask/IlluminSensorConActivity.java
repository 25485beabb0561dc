/*
 * Lets the user pick a single illuminance trigger condition for a sensor task and returns it to
 * the caller. `startActivity` launches it for a result with a serialized `MyTaskDeviceAction`,
 * which `initView` reads back. `tl_guangdu` opens a picker whose complete button stores a
 * comparison code (1 less, 2 equal, 3 greater) and an integer lux value in `data1`/`value1` and
 * shows them. The top-bar confirm requires both, writes them unscaled into the `TaskDeviceAction`,
 * builds a summary and returns it with `RESULT_OK`.
 */
package com.talromex.office.autoSence.sensorTask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.eltezo.zllctl.TaskDeviceAction;
import com.talromex.office.R;
import com.talromex.office.view.ButtomDialogView;
import com.weigan.Myloopview.IlluminPickerView;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.TimeUtil;
import com.zj.public_lib.view.HeaderLayout;

/**
 * 光照感应条件
 */
public class IlluminSensorConActivity extends BaseSwipeActivity {
   /**
    * Read from the "myTaskDeviceAction" extra in `initView` and dereferenced on confirm, so the
    * launch must supply it.
    */
   private MyTaskDeviceAction myTaskDeviceAction;
   private int type;


   @InjectView(R.id.ll_value) RelativeLayout ll_value;
   @InjectView(R.id.tv_value) TextView tv_value;

   /**
    * `data1` is the comparison code and `value1` the lux value; -1 in either means nothing valid
    * is chosen.
    */
   private int data1=-1 ,value1=-1;
   @Override
   protected int getLayoutId() {
      return R.layout.activity_illumin_sensor_device_condition;
   }

   @Override
   protected void initView() {
      initTopBarForRightText("请选择触发条件", "确定", new HeaderLayout.onRightImageButtonClickListener() {
         @Override
         public void onClick() {

            if (data1==-1||value1==-1) {
               showToast("请选择触发条件");
               return;
            }

            TaskDeviceAction taskDeviceAction=myTaskDeviceAction.getTaskDeviceAction();

            taskDeviceAction.setCondition1((byte) data1);
            String cmd="";
            // For example, `data1`=3 and `value1`=200 give "大于200Lux", returned both in the
            // wrapper and as "status".
            if (data1==1){
               cmd="小于"+value1+"Lux";
            }else if (data1==2){
               cmd="等于"+value1+"Lux";
            }else if (data1==3){
               cmd="大于"+value1+"Lux";
            }
            // Sent as picked, without the ×100 scaling used for temperature and humidity: 200
            // stays 200.
            taskDeviceAction.setData1(value1);

            myTaskDeviceAction.setTaskDeviceAction(taskDeviceAction);
            myTaskDeviceAction.setCmd(cmd);

            // The launch intent is reused as the result data carrying "taskDeviceAction", "name",
            // "tag" and "status".
            getIntent().putExtra("taskDeviceAction", myTaskDeviceAction);
            getIntent().putExtra("name", myTaskDeviceAction.getName());
            getIntent().putExtra("tag", myTaskDeviceAction.getTag());
            getIntent().putExtra("status", cmd);
            setResult(RESULT_OK, getIntent());
            finish();
         }
      });

      myTaskDeviceAction = (MyTaskDeviceAction) getIntent().getSerializableExtra("myTaskDeviceAction");
      type = getIntent().getIntExtra("type", 0);
   }

   @Override
   protected void initData(Bundle savedInstanceState) {

   }


   @OnClick(R.id.tl_guangdu) public void tl_guangdu(){
      View timepickerview=LayoutInflater.from(this).inflate(R.layout.dialog_xuan_illumin_view, null);
      final IlluminPickerView timepicker = (IlluminPickerView) timepickerview.findViewById(R.id.timepickerview);
      int hour= TimeUtil.getHour();
      int min=TimeUtil.getMinute();
      timepicker.setHourMin(hour, min);

      TextView tv_cancel= (TextView) timepickerview.findViewById(R.id.tv_cancel);
      TextView tv_complete= (TextView) timepickerview.findViewById(R.id.tv_complete);
      tv_cancel.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            if (buttomDialogView!=null){
               buttomDialogView.dismiss();
            }
         }
      });

      tv_complete.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            String[] strings= timepicker.getCurrDateValues();

            ll_value.setVisibility(View.VISIBLE);
            int type2=-1;
            String currDate=strings[0];
            // Label to 0..2, then code 1..3. An unmatched label leaves `data1` unchanged.
            switch (currDate){
               case "小于":
                  type2=0;
                  break;
               case "等于":
                  type2=1;
                  break;
               case "大于":
                  type2=2;
                  break;
            }

            switch (type2){
               case 0:
                  data1=1;
                  break;
               case 1:
                  data1=2;
                  break;
               case 2:
                  data1=3;
                  break;
            }

            String value=strings[1];

            // Empty text resets both fields to -1 even after an earlier valid pick. It returns
            // before `dismiss`, so the dialog stays open; the row made visible above keeps its old
            // text.
            if (TextUtils.isEmpty(value)){
               data1=-1;
               value1=-1;
               showToast("请输入光照值");
               return;
            }
            // Non-empty text must be a decimal integer; `Integer.parseInt` throws otherwise.
            value1=Integer.parseInt(strings[1]);


            tv_value.setText(currDate+" "+strings[1]);
            if (buttomDialogView!=null){
               buttomDialogView.dismiss();
            }
         }
      });

      // Each call builds a new dialog and replaces the shared field that the cancel and complete
      // handlers dismiss.
      buttomDialogView=new ButtomDialogView(this, timepickerview, true, true);
      buttomDialogView.show();
   }




   private ButtomDialogView buttomDialogView;

   /**
    * Uses request code 1; the result arrives in the calling activity's `onActivityResult`.
    */
   public static void startActivity(Activity activity, MyTaskDeviceAction myTaskDeviceAction, int type) {
      Intent intent = new Intent(activity, IlluminSensorConActivity.class);
      intent.putExtra("type", type);
      intent.putExtra("myTaskDeviceAction", myTaskDeviceAction);
      activity.startActivityForResult(intent, 1);
   }

}
