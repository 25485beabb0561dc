/*
 * Binds gateway devices to rows that each hold an on/off switch and an editable tag field. Typed
 * tags are kept per adapter position in mapTags, so recycled rows show the text for their current
 * position, and each edit is also written to the device bean. Toggling the switch sends status 1
 * or 0 for that device through the GatewayManage singleton, and its result callbacks are empty.
 * Callers collect the typed tags through getMapTags.
 */
package com.talromex.office.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltezo.zllctl.DeviceHelpInfo;
import com.talromex.office.R;
import com.talromex.office.device.gateway.GatewayManage;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;
import java.util.Map;

public class SwitchListAdapter extends BaseQuickAdapter<DeviceHelpInfo, BaseViewHolder> {

    /**
     * Tag text keyed by adapter position. Binding a row keeps its entry (starting at ""), and
     * typing then replaces it.
     */
    private Map<Integer,String> mapTags = new HashMap<>();

    private String tage;

    public SwitchListAdapter(String tage) {
        super(R.layout.item_switch_list);
        this.tage=tage;
    }

    /**
     * Returns the live map rather than a copy. Keys are adapter positions, and every row that has
     * been bound has an entry.
     */
    public Map<Integer, String> getMapTags() {
        return mapTags;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceHelpInfo bean) {

        SwitchButton btn_switch=(SwitchButton)helper.getView(R.id.btn_switch);
        EditText et_device_addree=(EditText)helper.getView(R.id.et_device_addree);
        TextView view=(TextView)helper.getView(R.id.tv_title);
        // Detaches the watcher of this view's previous bind, then shows this position's stored tag
        // so the field and the map agree.
        Object oldWatcher = et_device_addree.getTag(R.id.et_device_addree);
        if (oldWatcher instanceof TextWatcher) {
            et_device_addree.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        String tag = mapTags.get(helper.getPosition());
        // A position with no entry starts blank; for example, the first bind of position 3 stores
        // "" under key 3.
        if (tag == null) {
            tag = "";
        }
        // The text is restored after the old watcher is removed and before the new one is added.
        // Because of that order, the restore does not fire afterTextChanged and cannot overwrite
        // the bean's tag.
        et_device_addree.setText(tag);
        mapTags.put(helper.getPosition(),tag);
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                bean.setTage(editable.toString());
                // The position is read when the edit happens, not at bind time, so the text lands
                // under the row's current position.
                mapTags.put(helper.getPosition(),editable.toString());
            }
        };
        et_device_addree.addTextChangedListener(watcher);
        // Keeping the watcher on the view lets the next bind of this recycled view remove it,
        // which leaves one watcher per field.
        et_device_addree.setTag(R.id.et_device_addree, watcher);
        // Clearing the listener first lets the bean's state be restored without sending a command
        // to the gateway.
        btn_switch.setOnCheckedChangeListener(null);
        // Only an onoff value of exactly 1 shows the switch as on.
        if (bean.getOnoff()==1){
            btn_switch.setChecked(true);
        }else {
            btn_switch.setChecked(false);
        }
        btn_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    GatewayManage.getInstance().setDeviceStatu(bean,1,new GatewayManage.OnSucceedListener(){

                        @Override
                        public void succeed(int srcAddress) {

                        }

                        @Override
                        public void failur(int srcAddress) {

                        }
                    });
                }else{
                    GatewayManage.getInstance().setDeviceStatu(bean,0,new GatewayManage.OnSucceedListener(){

                        @Override
                        public void succeed(int srcAddress) {

                        }

                        @Override
                        public void failur(int srcAddress) {

                        }
                    });
                }
            }
        });

    }
}
