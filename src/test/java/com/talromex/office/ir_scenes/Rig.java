package com.talromex.office.ir_scenes;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.eltezo.zllctl.DeviceHelpInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talromex.office.MainActivity;
import com.talromex.office.R;
import com.talromex.office.activity.LoginActivity;
import com.talromex.office.activity.WelcomeActivity;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.lib.okhttp.OkHttpUtils;
import com.zj.public_lib.utils.JsonUtil;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Test helper: a member's home with a gateway and its ZigBee devices, added through the app's own calls to the stand-in. */
final class Rig {
    static final String GW = "80001";
    static final String GW_PASS = "gw123456";
    final StubServer server;
    final String mobile;
    String homeId;
    String gatewayId;

    private Rig(StubServer server, String mobile) {
        this.server = server;
        this.mobile = mobile;
    }

    /** A new member with a home and one gateway; devices may be added before main() logs them in. */
    static Rig home(StubServer server, String mobile) throws Exception {
        Rig rig = new Rig(server, mobile);
        Session.register(server, mobile, "secret1");
        Okhttp.setTokenId(Session.post(false, ConstantUrl.LOGIN_URL, "mobile", mobile, "password", "secret1")
                .getAsJsonObject("data").get("token").getAsString());
        Session.post(true, ConstantUrl.EDIT_USER_INFO, "username", "user" + mobile);
        Session.post(true, ConstantUrl.CREATE_HOMES_URL, "home_name", "总部", "room", "客厅,卧室", "wallpaper_id", "1",
                "address", "", "longitude", "0.0", "latitude", "0.0");
        rig.homeId = Session.post(true, ConstantUrl.GET_HOMES_URL).getAsJsonArray("data").get(0).getAsJsonObject().get("home_id").getAsString();
        rig.gatewayId = Session.post(true, ConstantUrl.ADD_GTEWAY_URL, "home_id", rig.homeId, "seller", "Feibi", "tag", "",
                "device_id", "FB1", "account", GW, "password", GW_PASS, "gateway_type", "1",
                "gateway_info", "{\"uname\":\"" + GW + "\",\"passwd\":\"" + GW_PASS + "\"}").get("data").getAsString();
        return rig;
    }

    /** A ZigBee device comes in range, joins when the app opens permit-join and is added to the home; returns its deviceuid. */
    int device(int deviceid, int zonetype, int typeId, String name) throws Exception {
        server.nearby(deviceid, zonetype, 1);
        feibi("adddevs");
        JsonArray devs = feibi("getdev").getAsJsonArray("data");
        JsonObject d = devs.get(devs.size() - 1).getAsJsonObject();
        DeviceHelpInfo info = new DeviceHelpInfo(GW, GW_PASS, name, num(d, "deviceuid"), (byte) num(d, "endpoint"),
                (short) (byte) num(d, "profileid"), (short) num(d, "deviceid"), str(d, "snid"), name, (byte) 0, (byte) 1,
                str(d, "IEEE"), (short) zonetype, (byte) 100, "00000000", str(d, "uuid"));
        Session.post(true, ConstantUrl.ADD_DEVICE, "type_id", "" + typeId, "device_id", str(d, "deviceuid"), "home_id", homeId,
                "gateway_id", gatewayId, "ieee", str(d, "IEEE"), "name", name, "tag", "", "deviceConfig", JsonUtil.obj2json(info));
        return num(d, "deviceuid");
    }

    private JsonObject feibi(String act) throws Exception {
        return Session.post(true, ConstantUrl.FEIBI_URL, "seller", "Feibi", "act", act, "ver", "2", "bindid", GW, "bindstr", GW_PASS);
    }

    private static String str(JsonObject o, String k) {
        return o.get(k).getAsString();
    }

    private static int num(JsonObject o, String k) {
        return Integer.parseInt(str(o, k));
    }

    /** Logs in through LoginActivity: returns MainActivity with the home and what was added. */
    Activity main() throws Exception {
        Activity a = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        ((EditText) a.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) a.findViewById(R.id.et_password)).setText("secret1");
        a.findViewById(R.id.tv_login).performClick();
        settle();
        while (!(a instanceof MainActivity)) {
            if (a instanceof WelcomeActivity) {
                a.findViewById(R.id.tv_start).performClick();
                settle();
            }
            a = next(a);
        }
        return a;
    }

    /** Lets the app run until no request is under way and the main looper has nothing left to do now. */
    static void settle() throws InterruptedException {
        for (int quiet = 0, n = 0; quiet < 6 && n < 300; n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(15);
            boolean busy = OkHttpUtils.getClient().dispatcher().runningCallsCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
        }
    }

    // ---------------------------------------------------------------- the screen, as a user touches it

    /** Lays the screen out, so lists make their rows. */
    static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The visible view showing exactly this text, or null. */
    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps the text (or the list row holding it) and lets the app answer. */
    static void tap(Activity a, String text) throws Exception {
        layout(a);
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, v);
        click(v);
        settle();
    }

    /** Clicks the view, or the first clickable view or list row that holds it. */
    static void click(View v) {
        for (View row = v; row != null; row = row.getParent() instanceof View ? (View) row.getParent() : null) {
            if (row.getParent() instanceof AbsListView) {
                AbsListView list = (AbsListView) row.getParent();
                int p = list.getPositionForView(row);
                list.performItemClick(row, p, list.getItemIdAtPosition(p));
                return;
            }
            if (row.isClickable() || row.getParent() instanceof RecyclerView) {
                row.performClick();
                return;
            }
        }
    }

    /** Long-presses the list row holding the text. */
    static void longTap(Activity a, String text) throws Exception {
        layout(a);
        View v = find(a.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performLongClick();
        settle();
    }

    /** The dialog shown last. */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Types into the first text field of the dialog shown last. */
    static void dialogType(String text) {
        first(dialog(), EditText.class).setText(text);
    }

    /** Taps the text in the dialog shown last. */
    static void dialogTap(String text) throws Exception {
        View v = find(dialog(), text);
        assertNotNull("the dialog shows no " + text, v);
        click(v);
        settle();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T first(View v, Class<T> type) {
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = first(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The screen the app opened last from this one, started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        Intent i = shadowOf(from).getNextStartedActivity();
        for (int n = 0; i == null && n < 50; n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(15);
            i = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("no screen opened from " + from.getClass().getSimpleName(), i);
        Class<T> type = (Class<T>) Class.forName(i.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, i).setup().get();
        settle();
        return a;
    }
}
