/*
 * Lists Wi-Fi scan results by SSID with an icon that shows whether the network is open and how
 * strong its signal is. The capabilities text chooses the unlock or the lock icon set, and the
 * signal level picks one of five icons within that set.
 */
package com.talromex.office.adapter;

import android.net.wifi.ScanResult;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;

public class WifiAdapter extends BaseQuickAdapter<ScanResult, BaseViewHolder> {

    public static final String WIFI_AUTH_OPEN = "";

    public static final String WIFI_AUTH_ROAM="[ESS]";

    public WifiAdapter() {
        super(R.layout.item_wifi);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanResult bean) {
        TextView tv_name=(TextView) helper.getView(R.id.tv_device_name);
        ImageView iv_icon=(ImageView) helper.getView(R.id.iv_icon);
        tv_name.setText(bean.SSID);
        // Trimming lets blank or whitespace-only capabilities match the open case. A network
        // advertising only [ESS] also counts as open, and anything else is drawn locked.
        String capabilities= bean.capabilities.trim();
        if (capabilities.equals(WIFI_AUTH_OPEN)||capabilities.equals(WIFI_AUTH_ROAM)){
            setUnlock(bean,iv_icon);
        }else{
            setlock(bean,iv_icon);
        }
    }

    private void setUnlock(ScanResult bean,ImageView iv_icon){
        int level=bean.level;
        // The bands are: 0 to -50 gives icon 4, -51 to -70 gives 3, -71 to -80 gives 2, and -81 to
        // -100 gives 1. For example, -65 picks wifi_unlock_3. Positive levels and levels below
        // -100 fall through to icon 0.
        if (level<=0&&level>=-50){
            iv_icon.setImageResource(R.drawable.wifi_unlock_4);
        }else if (level<-50&&level>=-70){
            iv_icon.setImageResource(R.drawable.wifi_unlock_3);
        }else if (level<-70&&level>=-80){
            iv_icon.setImageResource(R.drawable.wifi_unlock_2);
        }else if (level<-80&&level>=-100){
            iv_icon.setImageResource(R.drawable.wifi_unlock_1);
        }else{
            iv_icon.setImageResource(R.drawable.wifi_unlock_0);
        }
    }

    private void setlock(ScanResult bean,ImageView iv_icon){
        int level=bean.level;
        // Uses the same bands as setUnlock; for example, -85 picks wifi_lock_1 and -120 picks
        // wifi_lock_0.
        if (level<=0&&level>=-50){
            iv_icon.setImageResource(R.drawable.wifi_lock_4);
        }else if (level<-50&&level>=-70){
            iv_icon.setImageResource(R.drawable.wifi_lock_3);
        }else if (level<-70&&level>=-80){
            iv_icon.setImageResource(R.drawable.wifi_lock_2);
        }else if (level<-80&&level>=-100){
            iv_icon.setImageResource(R.drawable.wifi_lock_1);
        }else{
            iv_icon.setImageResource(R.drawable.wifi_lock_0);
        }

    }
}
