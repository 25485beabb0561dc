/*
 * Shows a device's cloud storage status. initView reads the device id, name and serial from the
 * intent and shows the name; initData sends the id and serial to GetCloudInfoHelper. The JSON
 * result is parsed into CloudStorage, and its data decides the status text, its colour and the
 * picture. Request and parse failures are only logged. The buy button opens the shop page for the
 * device.
 */
package com.talromex.office.cameraMN.c_4g;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.restful.presenter.GetCloudInfoHelper;
import com.restful.presenter.vinterface.StringView;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

public class MnCloudStorageActivity extends BaseSwipeActivity {
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_status)
    TextView tv_status;
    @InjectView(R.id.tv_status1)
    TextView tv_status1;
    @InjectView(R.id.iv_camera_pic)
    ImageView iv_camera_pic;

    /**
     * Read from intent extras in initView; deviceId and mDevSn go to the cloud request, and
     * deviceId and deviceName go to the shop page.
     */
    private String deviceId;
    private String deviceName;
    private String mDevSn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mn_cloud_storage;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.cloud_service));
        deviceId = getIntent().getStringExtra("deviceId");
        deviceName = getIntent().getStringExtra("deviceName");
        mDevSn = getIntent().getStringExtra("mDevSn");
        tv_name.setText(deviceName);
    }

    @Override
    protected void initData(Bundle bundle) {
        GetCloudInfoHelper cloudInfoHelper = new GetCloudInfoHelper(new StringView() {
            @Override
            public void onSucc(String result) {
                Logutil.e("dev========result====" + result);
                try {
                    CloudStorage cloudStorage = JsonUtil.json2pojo(result, CloudStorage.class);
                    // A null parse result or null data leaves every view as the layout set it.
                    if (cloudStorage != null && cloudStorage.getData() != null) {
                        CloudStorage.DataBean data = cloudStorage.getData();
                        int type = data.getType();
                        // is_lifetime is compared as text, so only "0" reaches the type checks;
                        // null or any other value takes the free branch at the end.
                        if ("0".equals(data.getIs_lifetime())) {
                            // Types 1 and 2 each split on remain_day: a value above zero shows
                            // storage days and days left with the normal picture, while zero or
                            // below shows an expired state; any other type changes nothing.
                            // Example: type 1 with alarm_storage_days 7 and remain_day 12 sets
                            // tv_status1 to the yet_cloud_save text, ":7", the sky text, " , ",
                            // the residue_cloud_num_day text and ":12".
                            if (type == 1) {
                                if (data.getRemain_day() > 0) {
                                    tv_status.setText(getResources().getString(R.string.mn_cloud_experience));
                                    tv_status1.setText(getResources().getString(R.string.yet_cloud_save) + ":" + data.getAlarm_storage_days() + getResources().getString(R.string.sky)
                                            + " , " + getResources().getString(R.string.residue_cloud_num_day) + ":" + data.getRemain_day());
                                    ImageLoader.display(MnCloudStorageActivity.this, R.drawable.home_cloud_normal, iv_camera_pic);
                                } else {
                                    // The expired type 1 state uses main_color and the experience
                                    // picture; the expired type 2 state below uses orange and the
                                    // overdue picture.
                                    tv_status.setText(getResources().getString(R.string.mn_cloud_experience_has_expired));
                                    tv_status1.setTextColor(getResources().getColor(R.color.main_color));
                                    tv_status1.setText(getResources().getString(R.string.experience_has_expired));
                                    ImageLoader.display(MnCloudStorageActivity.this, R.drawable.home_cloud_experience, iv_camera_pic);
                                }
                            } else if (type == 2) {
                                if (data.getRemain_day() > 0) {
                                    tv_status.setText(getResources().getString(R.string.mn_cloud_server));
                                    tv_status1.setText(getResources().getString(R.string.yet_cloud_save) + ":" + data.getAlarm_storage_days() + getResources().getString(R.string.sky) + " , " + getResources().getString(R.string.residue_cloud_num_day) + ":" + data.getRemain_day());
                                    ImageLoader.display(MnCloudStorageActivity.this, R.drawable.home_cloud_normal, iv_camera_pic);
                                } else {
                                    tv_status.setText(getResources().getString(R.string.mn_cloud_has_expired));
                                    tv_status1.setTextColor(getResources().getColor(R.color.orange));
                                    tv_status1.setText(getResources().getString(R.string.has_expired));
                                    ImageLoader.display(MnCloudStorageActivity.this, R.drawable.home_cloud_overdue, iv_camera_pic);
                                }
                            }
                        } else {
                            // This branch sets both labels to the same string and does not change
                            // the picture.
                            tv_status.setText(getResources().getString(R.string.mn_cloud_free));
                            tv_status1.setTextColor(getResources().getColor(R.color.main_color));
                            tv_status1.setText(getResources().getString(R.string.mn_cloud_free));
                        }
                    }
                } catch (Exception e) {
                    // The exception is only logged, so views set before the failure keep their new
                    // values and the rest stay unchanged.
                    Logutil.e("dev========parse error====" + e);

                }
            }

            @Override
            public void onError(String msg) {
                // Request errors are only logged; the user sees no message.
                Logutil.e("dev========msg====" + msg);
            }
        });
        cloudInfoHelper.getCloudInfo(deviceId, mDevSn);
    }


    /**
     * Target type for JsonUtil.json2pojo in initData; only getData is read there, so code and msg
     * are never checked.
     */
    public static class CloudStorage {

        private int code;
        private String msg;
        private DataBean data;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * initData reads type, remain_day, alarm_storage_days and is_lifetime; device_id is not
         * read in this file.
         */
        public static class DataBean {

            private int type;
            private String device_id;
            private int alarm_storage_days;
            private int remain_day;
            private String is_lifetime;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getDevice_id() {
                return device_id;
            }

            public void setDevice_id(String device_id) {
                this.device_id = device_id;
            }

            public int getAlarm_storage_days() {
                return alarm_storage_days;
            }

            public void setAlarm_storage_days(int alarm_storage_days) {
                this.alarm_storage_days = alarm_storage_days;
            }

            public int getRemain_day() {
                return remain_day;
            }

            public void setRemain_day(int remain_day) {
                this.remain_day = remain_day;
            }

            public String getIs_lifetime() {
                return is_lifetime;
            }

            public void setIs_lifetime(String is_lifetime) {
                this.is_lifetime = is_lifetime;
            }
        }
    }

    /**
     * Called through the injector's debounced listener; it passes deviceId and deviceName but not
     * mDevSn, with false and 1 as the other arguments.
     */
    @OnClick(R.id.tv_buy_cloud_storage)
    public void tv_buy_cloud_storage() {
        ShopWebActivity.startActivity(this, deviceId, deviceName, false, 1);
    }

    /**
     * The extra keys must match the three that initView reads; note that callers pass the name
     * before the serial.
     */
    public static void startActivity(Context context, String deviceId, String deviceName, String mDevSn) {
        context.startActivity(new Intent(context, MnCloudStorageActivity.class)
                .putExtra("deviceId", deviceId)
                .putExtra("mDevSn", mDevSn)
                .putExtra("deviceName", deviceName));
    }
}
