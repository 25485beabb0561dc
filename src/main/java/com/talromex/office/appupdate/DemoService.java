/*
 * Handles the server's reply to the version check that UpdateUtils.update starts with this class
 * as its service. A reply with code 0 and status 1 opens the update dialog with the download link,
 * the remarks and a force flag. Other replies show a "no new version" toast, but only when the
 * static res field holds 12, so other checks stay silent.
 */
package com.talromex.office.appupdate;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.Toast;

import com.allenliu.versionchecklib.core.AVersionService;
import com.talromex.office.R;
import com.zj.public_lib.utils.Logutil;

import org.json.JSONException;
import org.json.JSONObject;

public class DemoService extends AVersionService {
    /**
     * Set by UpdateUtils.update just before each check; being static, the value from the latest
     * call is the one that applies.
     */
    public static int res=0;

    public DemoService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onResponses(AVersionService service, String response) {
        Logutil.e("huang==更新==    " + response);
        try {
            JSONObject json_respone = new JSONObject(response);
            // optInt yields 0 when "code" is missing, so such a reply takes this branch;
            // getJSONObject then throws for a missing "data", and the catch handles it.
            if (json_respone.optInt("code") == 0) {
                // 拆分json data
                JSONObject data_json = json_respone.getJSONObject("data");
                String remarks = data_json.optString("remarks");
                String edition_url = data_json.optString("edition_url");
                int status = data_json.optInt("status");
                int forces = data_json.optInt("forces");
                if (status == 1) {
                    Bundle bundle=new Bundle();
                    // A forces value of 0, or an absent one, gives a normal update; any other
                    // value, such as 1, makes it forced.
                    if (forces == 0) {
                        bundle.putBoolean("isForceUpdate",false);
                    } else {
                        bundle.putBoolean("isForceUpdate",true);
                    }
                    showVersionDialog(edition_url,getResources().getString(R.string.check_new_version), remarks,bundle);
                }else {
                    // Reached for any status other than 1, including an absent one read as 0.
                    if(res==12){
                        Toast.makeText(DemoService.this, getResources().getString(R.string.not_update_new_version), Toast.LENGTH_LONG).show();
                    }
                }
            }else {
                if(res==12){
                    Toast.makeText(DemoService.this, getResources().getString(R.string.not_update_new_version), Toast.LENGTH_LONG).show();
                }
            }

        } catch (JSONException e) {
            // Malformed JSON is only printed; neither the dialog nor the toast appears.
            e.printStackTrace();
        }
    }
}
