/*
 * Lets a visitor reservation's end time be pushed later. The caller passes a reservation id and
 * start and end times as strings of epoch seconds; initData converts them to milliseconds and
 * shows "HH:mm-HH:mm". ll_face opens a bottom dialog with a time picker, and its complete button
 * stores the chosen hour and minute and updates the label. tv_visit checks that the chosen time of
 * day is later than the current end time, then posts the extension. On success the screen finishes
 * with RESULT_OK.
 */
package com.talromex.office.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.example.liangmutian.mypicker.TimePickerView2;
import com.talromex.office.R;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.ButtomDialogView;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.TimeUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 访客 - 延长访问时间
 */
public class ExtendVisitTimeActivity extends BaseSwipeActivity {
    @InjectView(R.id.tv_time)
    TextView tv_time;
    /**
     * Both times are in milliseconds, converted from the seconds passed in the intent extras.
     */
    private long end_time;
    private long start_time;
    private String id;
    private String time;

    private ButtomDialogView buttomDialogView;

    /**
     * Both stay -1 until the picker's complete button sets them together; tv_visit treats h == -1
     * as "nothing chosen yet".
     */
    private int h = -1;//选择的时分
    private int m = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_extend_visit_time;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("设置延长时间");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        this.id = getIntent().getStringExtra("id");
        // Integer.parseInt throws for a missing or non-numeric extra. Multiplying by 1000L makes
        // the product a long, so 1,500,000,000 seconds becomes 1,500,000,000,000 ms without int
        // overflow.
        this.end_time = Integer.parseInt(getIntent().getStringExtra("end_time")) * 1000L;
        this.start_time = Integer.parseInt(getIntent().getStringExtra("start_time")) * 1000L;
        tv_time.setText(TimeUtil.getJavaDate(start_time, "HH:mm") + "-" + TimeUtil.getJavaDate(end_time, "HH:mm"));
    }

    @OnClick(R.id.tv_visit)
    public void tv_visit(){
        // Compares only the hour and minute, ignoring the date. With an end time of 18:30, a pick
        // of 18:30 or 17:59 is rejected and 18:31 or 19:00 is accepted.
        if(h==-1){
            showToast("请设置定延长时间");
        }else{
            String endTime = TimeUtil.getJavaDate(end_time, "HH:mm");
            String[] split = endTime.split(":");
            int hh = Integer.parseInt(split[0]);
            int mm = Integer.parseInt(split[1]);
            if(h==hh){
                if(m<=mm){
                    showToast("延长时间不能小于"+endTime);
                    return;
                }
            }else if(h<hh){
                showToast("延长时间不能小于"+endTime);
                return;
            }
            Logutil.e("tester========"+h);
            Logutil.e("tester========"+m);
            Logutil.e("tester========"+hh);
            Logutil.e("tester========"+mm);
            // Reached only when a time was chosen and it is strictly later than the current end
            // time.
            cancelDepartment();
        }

    }

    @OnClick(R.id.ll_face)
    public void ll_face(){
        View inflate = LayoutInflater.from(this).inflate(R.layout.visit_extend_time_dialog_view, null);
        final TimePickerView2 timepickerview = (TimePickerView2) inflate.findViewById(R.id.timepickerview);//时间选择
        // The picker starts at the current clock time, not at the reservation's end time.
        int hour = TimeUtil.getHour();
        int minute = TimeUtil.getMinute();
        timepickerview.setHourMin(hour,minute);
        final TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);//标题
        tv_title.setText("时间必须大于"+ TimeUtil.getJavaDate(end_time,"HH:mm"));
        TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);//取消
        TextView tv_complete = (TextView) inflate.findViewById(R.id.tv_complete);//完成
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(buttomDialogView!=null){
                    buttomDialogView.dismiss();
                }
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(buttomDialogView!=null){
                    buttomDialogView.dismiss();
                }

                // If reading the picker fails, the label shows a prompt, while h and m keep
                // whatever was assigned before the failure.
                try {
                    int[] currDateValues = timepickerview.getCurrDateValues();
                    h =  currDateValues[0];
                    m =  currDateValues[1];
                    // Pads single-digit values for display, e.g. h=9 and m=5 give "09:05".
                    tv_time.setText(TimeUtil.getJavaDate(start_time,"HH:mm")+"-"+
                            (((""+h).length()==1)?("0"+h):h)
                            +":"+
                            (((""+m).length()==1)?("0"+m):m)
                    );
                } catch (Exception e) {
                    tv_time.setText("请选择时间段");
                }
            }
        });
        // A new dialog is built on every tap, and the field holds the latest one so the cancel and
        // complete buttons dismiss it.
        buttomDialogView = new ButtomDialogView(this,inflate,true,true);
        buttomDialogView.show();
    }


    /**
     * 保存延长时间
     */
    private void cancelDepartment(){
        Map<String, String> params = new HashMap<>();
        String javaDate = TimeUtil.getJavaDate(start_time, "yyyy-MM-dd");
        params.put("id",""+id);
        // The new time is sent on the start time's calendar day, with the hour and minute
        // unpadded. For h=9 and m=5 it sends the date followed by " 9:5:00", unlike the padded
        // label.
        params.put("time",javaDate + " " + h+":"+m + ":00");
        // The progress bar is hidden again in both the error and response paths.
        showProgressBar(true);
        Okhttp.postString(true, ConstantUrl.RESERVATION_EXTEND_URL, params, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int id) {
                showToast("延长失败,请检查网络!");
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response, int id) {
                showProgressBar(false);
                try {
                    JSONObject response_json = new JSONObject(response);
                    // A code of 0 returns RESULT_OK with an empty intent and closes the screen.
                    // Any other code shows the server's "msg". A parsing exception shows the
                    // network-failure toast.
                    if(response_json.optInt("code")==0){
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }else{
                        showToast(response_json.optString("msg"));
                    }
                }catch (Exception e){
                    showToast("延长失败,请检查网络!");
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Uses request code 89. The times must be strings of epoch seconds, since initData parses them
     * as ints and scales them by 1000.
     */
    public static void startActivity(Activity context,String id,String start_time,String end_time){
        context.startActivityForResult(new Intent(context,ExtendVisitTimeActivity.class)
                        .putExtra("end_time",end_time)
                        .putExtra("start_time",start_time)
                        .putExtra("id",id)
                ,89);

    }

}
