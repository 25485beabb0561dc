/*
 * Lets the user pick a temperature and a humidity trigger condition for a sensor task and hands
 * them back to the caller. `startActivity` launches it for a result with a serialized
 * `MyTaskDeviceAction`, which `initView` reads back. Temperature is picked through `tv_wedu` and
 * humidity through `tv_shidu`. Each picker's complete button stores a comparison code (1 less, 2
 * equal, 3 greater) and an integer value in shared fields and shows them in the matching row. The
 * top-bar confirm requires both pairs and writes them into the wrapped `TaskDeviceAction` scaled
 * by 100. It then builds a readable summary and returns everything on the launching intent with
 * `RESULT_OK`.
 */
package com.talromex.office.autoSence.sensorTask;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.eltezo.zllctl.TaskDeviceAction;
import com.talromex.office.R;
import com.talromex.office.view.ButtomDialogView;
import com.weigan.Myloopview.HumiturePickerView;
import com.weigan.Myloopview.WuduPickerView;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.TimeUtil;
import com.zj.public_lib.view.HeaderLayout;

/**
 * 湿温
 */
public class HumitureSensorConActivity extends BaseSwipeActivity {
   /**
    * Read from the "myTaskDeviceAction" extra in `initView`. The confirm handler dereferences it,
    * so the activity must be launched with that extra, as `startActivity` does.
    */
   private MyTaskDeviceAction myTaskDeviceAction;
   private int type;

   /**
    * Temperature pair, written by the `tv_wedu` picker: `data1` is the comparison code (1 less, 2
    * equal, 3 greater) and `value1` the degrees. A value of -1 in either means not chosen yet.
    */
   private int data1=-1 ,value1=-1;
   /**
    * Humidity pair, written by the `tv_shidu` picker: the comparison code and a percentage. A
    * value of -1 means not chosen yet.
    */
   private int data2=-1 ,value2=-1;

   @InjectView(R.id.ll_value1) RelativeLayout ll_value1;
   @InjectView(R.id.tv_value1) TextView tv_value1;
   @InjectView(R.id.ll_value2) RelativeLayout ll_value2;
   @InjectView(R.id.tv_value2) TextView tv_value2;
   @Override
   protected int getLayoutId() {
      return R.layout.activity_humiture_sensor_device_condition;
   }

   @Override
   protected void initView() {
      initTopBarForRightText("请选择触发条件", "确定", new HeaderLayout.onRightImageButtonClickListener() {
         @Override
         public void onClick() {
            // Temperature is checked first, so with nothing chosen only the temperature toast
            // appears.
            if(data1==-1||value1==-1){
               showToast("请选择温度条件");
               return;
            }
            if(data2==-1||value2==-1){
               showToast("请选择湿度条件");
               return;
            }


            TaskDeviceAction taskDeviceAction=myTaskDeviceAction.getTaskDeviceAction();

            // Builds the summary from both pairs. For example, `data1`=1, `value1`=25, `data2`=3,
            // `value2`=60 gives "温度:小于25℃, 湿度:大于60%", which is also returned as "status".
            String cmd="";
            if (data1==1){
               cmd="温度:小于"+value1+"℃";
            }else if (data1==2){
               cmd="温度:等于"+value1+"℃";
            }else if (data1==3){
               cmd="温度:大于"+value1+"℃";
            }

            if (data2==1){
               cmd=cmd+", 湿度:小于"+value2+"%";
            }else if (data2==2){
               cmd=cmd+", 湿度:等于"+value2+"%";
            }else if (data2==3){
               cmd=cmd+", 湿度:大于"+value2+"%";
            }

            // Values are sent multiplied by 100, so 25 degrees becomes 2500 and 60% becomes 6000;
            // the illuminance screen sends its value unscaled.
            taskDeviceAction.setCondition1((byte) data1);
            taskDeviceAction.setData1(value1*100);

            taskDeviceAction.setCondition2((byte) data2);
            taskDeviceAction.setData2(value2*100);

            // The edited action and the summary are set on the wrapper so both travel inside the
            // serialized extra.
            myTaskDeviceAction.setTaskDeviceAction(taskDeviceAction);
            myTaskDeviceAction.setCmd(cmd);

            // The launch intent is reused as the result data. The caller can read
            // "taskDeviceAction", "name", "tag" and "status" from it.
            getIntent().putExtra("taskDeviceAction", myTaskDeviceAction);
            getIntent().putExtra("name", myTaskDeviceAction.getName());
            getIntent().putExtra("tag", myTaskDeviceAction.getTag());
            getIntent().putExtra("status", cmd);
            setResult(RESULT_OK, getIntent());
            finish();
         }
      });

      // The confirm listener only reads this field when tapped, so assigning it after installing
      // the listener is enough.
      myTaskDeviceAction = (MyTaskDeviceAction) getIntent().getSerializableExtra("myTaskDeviceAction");
      type = getIntent().getIntExtra("type", 0);
   }

   @Override
   protected void initData(Bundle savedInstanceState) {

   }

   /**
    * Opens the humidity picker in a bottom dialog. Its complete button translates the chosen label
    * into `data2`, parses the number into `value2`, and shows both in the second row.
    */
   @OnClick(R.id.tv_shidu) public void  tv_shidu(){
      View timepickerview=LayoutInflater.from(this).inflate(R.layout.dialog_xuan_humiture_view, null);
      final HumiturePickerView timepicker = (HumiturePickerView) timepickerview.findViewById(R.id.timepickerview);
      int hour=TimeUtil.getHour();
      int min=TimeUtil.getMinute();
      // The picker is seeded through `setHourMin` with the current hour and minute.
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
            // `strings[0]` is the comparison label and `strings[1]` the numeric text.
            String[] strings= timepicker.getCurrDateValues();
            ll_value2.setVisibility(View.VISIBLE);
            int type2=-1;
            String currDate=strings[0];
            // Maps in two steps: label to 0..2, then to code 1..3. For example, "大于" gives 2, then
            // `data2`=3. An unmatched label leaves `type2` at -1, so `data2` keeps its earlier
            // value.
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
                  data2=1;
                  break;
               case 1:
                  data2=2;
                  break;
               case 2:
                  data2=3;
                  break;
            }
            // `strings[1]` must be a decimal integer; `Integer.parseInt` throws otherwise.
            value2=Integer.parseInt(strings[1]);
            // Shows the label and the raw value, e.g. "大于 60".
            tv_value2.setText(currDate+" "+strings[1]);
            if (buttomDialogView!=null){
               buttomDialogView.dismiss();
            }
         }
      });
      // Each call builds a new dialog and replaces the shared field; cancel and complete dismiss
      // whichever dialog the field currently holds.
      buttomDialogView=new ButtomDialogView(this, timepickerview, true, true);
      buttomDialogView.show();
   }

   /**
    * Temperature picker. It mirrors `tv_shidu` but writes `data1`/`value1` and fills
    * `ll_value1`/`tv_value1`.
    */
   @OnClick(R.id.tv_wedu) public void  tv_wedu(){
      View timepickerview=LayoutInflater.from(this).inflate(R.layout.dialog_xuan_wedu_view, null);
      final WuduPickerView timepicker = (WuduPickerView) timepickerview.findViewById(R.id.timepickerview);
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
            ll_value1.setVisibility(View.VISIBLE);
            int type2=-1;
            String currDate=strings[0];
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
            value1=Integer.parseInt(strings[1]);
            tv_value1.setText(currDate+" "+strings[1]);
            if (buttomDialogView!=null){
               buttomDialogView.dismiss();
            }
         }
      });

      buttomDialogView=new ButtomDialogView(this, timepickerview, true, true);
      buttomDialogView.show();

   }

   /**
    * Most recently shown picker dialog, shared by both picker methods and their buttons.
    */
   private ButtomDialogView buttomDialogView;

   /**
    * Uses request code 1; the result arrives in the calling activity's `onActivityResult`.
    */
   public static void startActivity(Activity activity, MyTaskDeviceAction myTaskDeviceAction, int type) {
      Intent intent = new Intent(activity, HumitureSensorConActivity.class);
      intent.putExtra("type", type);
      intent.putExtra("myTaskDeviceAction", myTaskDeviceAction);
      activity.startActivityForResult(intent, 1);
   }
}
