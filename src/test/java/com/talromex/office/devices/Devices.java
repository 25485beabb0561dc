package com.talromex.office.devices;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.eltezo.zllctl.DeviceHelpInfo;
import com.talromex.office.LaunchScreen;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.AddDeviceEevent;
import com.talromex.office.socket.SocketUtils;
import com.zj.public_lib.utils.JsonUtil;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Devices put in a member's home through the app's own calls, and opened from the room's grid as a user does. */
final class Devices {
    static final String GW = "81000001", GW_PASS = "gwpass";

    private Devices() {
    }

    /**
     * A member with a home, logged in (MainActivity); first lets go of a push socket an earlier
     * test left open, whose late callbacks would close this test's one.
     */
    static Activity member(StubServer server, String mobile) throws Exception {
        SocketUtils.getInstance().release();
        return Session.member(server, mobile, "家");
    }

    static String home() {
        return "" + MyApplication.getInstance().getCurrentHomeInfo().getHome_id();
    }

    /** Binds the gateway, lets a ZigBee device (deviceid, zonetype) join and adds its first endpoint as typeId named name. */
    static void add(StubServer server, int deviceid, int zonetype, int typeId, String name) throws Exception {
        String home = home();
        Session.post(true, ConstantUrl.ADD_GTEWAY_URL, "home_id", home, "tag", "", "seller", "Feibi", "device_id", "SN" + GW,
                "account", GW, "password", GW_PASS, "gateway_type", "1", "gateway_info", "{}");
        JsonArray gateways = Session.post(true, ConstantUrl.GET_GTEWAY_URL, "home_id", home).getAsJsonArray("data");
        String gatewayId = gateways.get(0).getAsJsonObject().get("gateway_id").getAsString();
        server.nearby(deviceid, zonetype, 1);
        relay("adddevs");
        JsonArray found = relay("getdev").getAsJsonArray("data");
        JsonObject d = found.get(found.size() - 1).getAsJsonObject();
        DeviceHelpInfo info = new DeviceHelpInfo(GW, GW_PASS, name, d.get("deviceuid").getAsInt(), (byte) d.get("endpoint").getAsInt(),
                (short) (byte) d.get("profileid").getAsInt(), (short) deviceid, d.get("snid").getAsString(), name, (byte) 0, (byte) 1,
                d.get("IEEE").getAsString(), (short) zonetype, (byte) 100, "00000000", d.get("uuid").getAsString());
        JsonObject reply = Session.post(true, ConstantUrl.ADD_DEVICE, "type_id", "" + typeId, "device_id", "" + info.getDeviceuid(),
                "home_id", home, "gateway_id", gatewayId, "ieee", info.getIEEE(), "name", name, "tag", "", "deviceConfig", JsonUtil.obj2json(info));
        if (reply.get("code").getAsInt() != 0) throw new AssertionError(reply.toString());
    }

    /** A scene on the gateway and in the home, made as the scene screens make it: the gateway first, then the app server. */
    static void scene(String name) throws Exception {
        relay("setScenes", "scenes", "[{\"sceneName\":\"" + name + "\",\"sceneMembers\":[]}]");
        String gatewayId = Session.post(true, ConstantUrl.GET_GTEWAY_URL, "home_id", home()).getAsJsonArray("data").get(0).getAsJsonObject()
                .get("gateway_id").getAsString();
        Session.post(true, ConstantUrl.OWN_ADD_SCENE_URL, "seller", "Feibi", "scene_name", name, "scene_id", "1", "gateway_id", gatewayId,
                "home_id", home(), "device_num", "0", "scene_icon", "1", "sceneMembers", "[]", "is_index", "1");
    }

    static JsonObject relay(String act, String... kv) throws Exception {
        String[] all = new String[kv.length + 10];
        System.arraycopy(new String[]{"seller", "Feibi", "act", act, "ver", "2", "bindid", GW, "bindstr", GW_PASS}, 0, all, 0, 10);
        System.arraycopy(kv, 0, all, 10, kv.length);
        return Session.post(true, ConstantUrl.FEIBI_URL, all);
    }

    /** The first sub-device of the gateway as the stand-in holds it. */
    static JsonObject state() throws Exception {
        for (JsonElement e : relay("getdev").getAsJsonArray("data")) return e.getAsJsonObject();
        return null;
    }

    /** What another phone of the home sends to the first sub-device through the relay. */
    static void command(String act, int value) throws Exception {
        relay(act, "devs", "[{\"uuid\":\"" + state().get("uuid").getAsString() + "\",\"value\":" + value + "}]");
        LaunchScreen.idle();
    }

    /** The first sub-device's answer to a relay query that names it (getlevel, getrgbw1, ...). */
    static JsonObject query(String act) throws Exception {
        JsonElement data = relay(act, "devs", "[{\"uuid\":\"" + state().get("uuid").getAsString() + "\"}]").get("data");
        return data.isJsonArray() ? data.getAsJsonArray().get(0).getAsJsonObject() : data.getAsJsonObject();
    }

    /** Whether the app server pushes the first device's alarms. */
    static int push() throws Exception {
        return Session.post(true, ConstantUrl.GET_PUSH_SETTING_URL, "product_id", listed().get("product_id").getAsString()).get("data").getAsInt();
    }

    /** Switches the device's alarm push off on its screen; the app server then pushes none. */
    static void mutePush(Activity screen) throws Exception {
        screen.findViewById(R.id.tb_setting).performClick();
        LaunchScreen.idle();
        assertEquals(0, push());
    }

    /** Taps the screen's record row and returns the rows of the record list it opens. */
    static int records(Activity screen, int recordRow) throws Exception {
        screen.findViewById(recordRow).performClick();
        return rows(start(screen));
    }

    /** The home's first device as the app server lists it. */
    static JsonObject listed() throws Exception {
        return Session.post(true, ConstantUrl.GET_DEVICE_OPS_URL, "home_id", home(), "tag", "all").getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** Renames the device from its settings screen through the shared rename screen, which hands the name back. */
    static void rename(Activity settings, String name) throws Exception {
        settings.findViewById(R.id.rl_name).performClick();
        Intent asked = shadowOf(settings).peekNextStartedActivityForResult().intent;
        Activity alter = start(settings);
        ((EditText) alter.findViewById(R.id.et_name)).setText(name);
        alter.findViewById(R.id.tv_comple).performClick();
        until(alter::isFinishing);   // once the server took the name
        shadowOf(settings).receiveResult(asked, shadowOf(alter).getResultCode(), shadowOf(alter).getResultIntent());
    }

    /** Taps (or long-presses) the device named name in the home's grid and returns the screen that opens. */
    static Activity open(Activity main, String name, boolean settings) throws Exception {
        EventBus.getDefault().post(new AddDeviceEevent());
        View item = null;
        for (int i = 0; i < 10 && item == null; i++) {   // the list comes back from the server
            LaunchScreen.idle();
            item = item(main.getWindow().getDecorView(), name);
        }
        if (item == null) throw new AssertionError("no " + name + " in the grid");
        if (settings) item.performLongClick();
        else item.performClick();
        return start(main);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The rows a list screen holds (its empty view is no row). */
    static int rows(Activity screen) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.recyclerview)).getAdapter()).getData().size();
    }

    /** Lets the app and the stand-ins work until the condition holds: at least 10 turns and 30 s. */
    static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        for (int i = 0; !condition.call() && (i < 10 || System.currentTimeMillis() < end); i++) LaunchScreen.idle();
    }

    /** Asserts what a screen (or a stand-in) shows once the command or push that changes it has come in. */
    static <T> void eventually(T expected, Callable<T> shown) throws Exception {
        until(() -> expected.equals(shown.call()));
        assertEquals(expected, shown.call());
    }

    /** Builds the next screen the given one started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T start(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) throw new AssertionError("nothing started from " + from.getClass().getSimpleName());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        T screen = (T) Robolectric.buildActivity(type, next).setup().get();
        LaunchScreen.idle();
        return screen;
    }

    private static View item(View v, String name) {
        if (v instanceof TextView && v.getId() == R.id.tv_name && name.equals(((TextView) v).getText().toString())) {
            while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = item(((ViewGroup) v).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }
}
