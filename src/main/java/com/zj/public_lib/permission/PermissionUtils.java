/*
 * Checks, requests and completes runtime permissions for a host that is a support Fragment or, in
 * every other case, an Activity, since non-Fragment hosts are cast to Activity. requestPermissions
 * may put a rationale dialog before the system request. The system reports back through the host,
 * which must pass the result to onRequestPermissionsResult. That method then finds and calls the
 * matching annotated no-argument method by reflection.
 */
package com.zj.public_lib.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.zj.public_lib.utils.Logutil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Runtime permissions for an Activity or a support Fragment. The host forwards its
 * onRequestPermissionsResult here (the base classes do), and once every permission of a request is
 * granted the host's method annotated @AfterPermissionGranted(requestCode) runs.
 */
public class PermissionUtils {

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * host is an Activity or a support Fragment. When the system says a rationale is due and one
     * is given, it is shown first and the request follows its OK button.
     */
    public static void requestPermissions(final Object host, String rationale, final int requestCode, final String... perms) {
        boolean showRationale = false;
        for (String perm : perms) {
            // True as soon as any one of the permissions wants a rationale.
            showRationale |= host instanceof Fragment
                    ? ((Fragment) host).shouldShowRequestPermissionRationale(perm)
                    : ActivityCompat.shouldShowRequestPermissionRationale((Activity) host, perm);
        }
        if (!showRationale || TextUtils.isEmpty(rationale)) {
            request(host, requestCode, perms);
            return;
        }
        Context context = host instanceof Fragment ? ((Fragment) host).getActivity() : (Activity) host;
        // Cancel only closes the dialog: no request is made, so no result comes back and no
        // annotated method runs.
        new AlertDialog.Builder(context)
                .setMessage(rationale)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request(host, requestCode, perms);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private static void request(Object host, int requestCode, String... perms) {
        // A Fragment host asks through the fragment, so the result arrives at the fragment's own
        // onRequestPermissionsResult.
        if (host instanceof Fragment) {
            ((Fragment) host).requestPermissions(perms, requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) host, perms, requestCode);
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object host) {
        // An empty permissions array is what the system reports when the request was interrupted,
        // so nothing runs.
        if (permissions.length == 0) {
            return;
        }
        // One denial is enough to stop; nothing is called when only some permissions are granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // Walks from the host's own class up to, but not including, Object, so methods declared in
        // base classes are found too. Only the first match, subclass first, is called.
        for (Class<?> c = host.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                AfterPermissionGranted ann = method.getAnnotation(AfterPermissionGranted.class);
                if (ann == null || ann.value() != requestCode || method.getParameterTypes().length != 0) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    method.invoke(host);
                } catch (IllegalAccessException e) {
                    Logutil.e("PermissionUtils", e.toString());
                } catch (InvocationTargetException e) {
                    // An exception thrown inside the annotated method is rethrown as the cause of
                    // a RuntimeException, while an access error above is only logged.
                    throw new RuntimeException(e.getCause());
                }
                return;
            }
        }
    }
}
