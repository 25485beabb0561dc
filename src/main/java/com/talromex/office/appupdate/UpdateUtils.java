/*
 * Starts a version check for the installed app. It reads the app's versionName and posts it with
 * an update type to the version URL, under the user's token header, naming DemoService as the
 * class that receives the reply. The res argument is stored in DemoService.res before the check,
 * so the service knows whether to toast when nothing is new. Download path, dialog class and
 * download options are set on the builder before AllenChecker.startVersionCheck runs it. Without a
 * token or version name nothing is sent, and any exception is only printed.
 */
package com.talromex.office.appupdate;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.allenliu.versionchecklib.core.AllenChecker;
import com.allenliu.versionchecklib.core.VersionDialogActivity;
import com.allenliu.versionchecklib.core.VersionParams;
import com.allenliu.versionchecklib.core.http.HttpHeaders;
import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.talromex.office.R;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.utils.Logutil;

public class UpdateUtils {

    /**
     * res is handed on to DemoService.res; a value of 12 makes a reply with no update show a
     * toast.
     */
    public static void update(Context con, int res) {
        try {
            String versionName;
            PackageManager packageManager = con.getPackageManager();
            PackageInfo packageInfo;
            packageInfo = packageManager.getPackageInfo(con.getPackageName(), 0);
            versionName = packageInfo.versionName;
            HttpHeaders headers = new HttpHeaders();
            // Concatenation turns a null versionName into the text "null", so only an empty name
            // returns here; an empty token always does.
            if (TextUtils.isEmpty(Okhttp.getTokenId())||TextUtils.isEmpty(""+versionName)){
                return;
            }
            headers.put("token", Okhttp.getTokenId());
            HttpParams httpParams = new HttpParams();
            httpParams.put("version", versionName);
            httpParams.put("type", con.getResources().getString(R.string.update_type));
            Logutil.e("huang ======= version == "+versionName);
            VersionParams.Builder builder = new VersionParams.Builder()
                    .setHttpHeaders(headers)
                    .setRequestMethod(HttpRequestMethod.POST)
                    .setRequestParams(httpParams).setRequestUrl(ConstantUrl.VERSION_UPDATE_URL)
                    .setService(DemoService.class);
            // Must be set before the check starts, since DemoService reads it only when the reply
            // arrives.
            DemoService.res=res;
            // Stops a DemoService left over from an earlier check before this check is started.
            con.stopService(new Intent(con, DemoService.class));
            //设置保存apk路径
            builder.setDownloadAPKPath(Environment.getExternalStorageDirectory().getPath() + "/xiaoju/apk");
            //设置自定义更新弹出窗 第1类
            CustomVersionDialogActivity.customVersionDialogIndex = 2;
            // The three setCustomDownloadActivityClass calls are made in turn, ending with
            // CustomVersionDialogActivity; the static fields set beside them are reset on every
            // check.
            builder.setCustomDownloadActivityClass(CustomVersionDialogActivity.class);
            //设置自定义更新弹出窗 第2类
            CustomVersionDialogActivity.isCustomDownloading = false;
            builder.setCustomDownloadActivityClass(VersionDialogActivity.class);
            //设置自定义更新弹出窗 第3类
            CustomVersionDialogActivity.isForceUpdate = false;
            // The force flag for a given reply does not come from here; DemoService passes it in
            // the dialog bundle.
            builder.setCustomDownloadActivityClass(CustomVersionDialogActivity.class);
            //设置静默下载
            builder.setSilentDownload(false);
            //设置强制重新下载
            builder.setForceRedownload(false);
            //设置仅后台下载
            builder.setOnlyDownload(false);
            //设置显示通知栏
            builder.setShowNotification(true);
            //设置显示下载APK时的进度条动画
            builder.setShowDownloadingDialog(true);
            //在下载过程中如果出现异常显示异常弹出窗
            builder.setShowDownLoadFailDialog(false);
            AllenChecker.startVersionCheck(con,builder.build());
        } catch (Exception e) {
            // Covers a missing package entry as well as failures while building or starting; the
            // check is then dropped.
            e.printStackTrace();
        }
    }
}
