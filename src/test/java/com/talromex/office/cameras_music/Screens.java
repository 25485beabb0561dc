package com.talromex.office.cameras_music;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.talromex.office.LaunchScreen;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.zj.public_lib.lib.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.concurrent.Callable;

import okhttp3.Dispatcher;

import static org.robolectric.Shadows.shadowOf;

/** Moves through the app's screens as a user does: taps, list picks, and the screens they open. */
final class Screens {
    private Screens() {
    }

    static String home() {
        return "" + MyApplication.getInstance().getCurrentHomeInfo().getHome_id();
    }

    /** Builds the next screen the given one started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            next = shadowOf(from).getNextStartedActivity();
            while (next != null && next.getComponent() == null) next = shadowOf(from).getNextStartedActivity();
            if (next == null) {
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(50);
            }
        }
        if (next == null) throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        T screen = (T) Robolectric.buildActivity(type, next).setup().get();
        LaunchScreen.idle();
        return screen;
    }

    /** Taps a view (after what the last tap posted has run, as ButterKnife lets one tap through per frame). */
    static <T extends Activity> T tap(Activity screen, int id) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
        LaunchScreen.idle();
        return next(screen);
    }

    /** Picks the row of a list or grid that shows text, as a tap on it does. */
    static void pick(AdapterView<?> list, String text) throws Exception {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (find(row, text, false) != null) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                LaunchScreen.idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The add-device catalogue, opened from the room's "add device" button of the home screen. */
    static Activity catalogue(Activity main) throws Exception {
        return tap(main, R.id.tv_add_device);
    }

    /** From the catalogue: a device class, then a type of it; returns the screen that opens. */
    static <T extends Activity> T addType(Activity catalogue, String className, String typeName) throws Exception {
        pick((AdapterView<?>) catalogue.findViewById(R.id.listview), className);
        pick((AdapterView<?>) catalogue.findViewById(R.id.gridview), typeName);
        return next(catalogue);
    }

    /** Taps (or long-presses) the device named name in the home's grid and returns the screen that opens. */
    static <T extends Activity> T device(final Activity main, final String name, boolean settings) throws Exception {
        View item = null;
        for (int i = 0; i < 3 && item == null; i++) {   // the home may rebuild its room pages once more after an add
            until(() -> find(main.getWindow().getDecorView(), name) != null);
            LaunchScreen.idle();
            item = find(main.getWindow().getDecorView(), name);
        }
        if (item == null) throw new AssertionError("no " + name + " in the grid");
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        if (settings) item.performLongClick();
        else item.performClick();
        LaunchScreen.idle();
        return next(main);
    }

    /** The first view on screen (attached and shown) whose text is text. */
    static View find(View v, String text) {
        return find(v, text, true);
    }

    private static View find(View v, String text, boolean onScreen) {
        if (onScreen && (!v.isAttachedToWindow() || v.getVisibility() != View.VISIBLE)) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text, onScreen);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The phone is on the 2.4 GHz Wi-Fi network ssid. */
    static void onWifi(String ssid) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID(ssid);
        shadowOf(wifi).setFrequency(2437);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs what the last taps posted: ButterKnife lets no tap through, in any later test, until its re-enable has run. */
    static void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps the view that completes a screen and waits until the screen has closed. */
    static void complete(Activity screen, int id) throws Exception {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
        until(screen::isFinishing);
    }

    /** On the address screen an added device opens: names its room and completes the add. */
    static void room(Activity address, String room) throws Exception {
        ((EditText) address.findViewById(R.id.et_address)).setText(room);
        complete(address, R.id.tv_comple);
    }

    /** Lets the app and the stand-ins work until the condition holds (at least 100 turns and 30 s, for a loaded machine). */
    static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        for (int i = 0; i < 100 || System.currentTimeMillis() < end; i++) {
            if (condition.call()) return;
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
        }
        throw new AssertionError("condition not reached");
    }

    /** Lets the app work until its requests are answered and the answers handled. */
    static void answered() throws Exception {
        Dispatcher calls = OkHttpUtils.getClient().dispatcher();
        until(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
        settle();
    }
}
