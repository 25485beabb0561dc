package com.talromex.office.ir_scenes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eltezo.zllctl.DeviceHelpInfo;
import com.eltezo.zllctl.InfraredDeviceInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talromex.office.MainActivity;
import com.talromex.office.R;
import com.talromex.office.activity.LoginActivity;
import com.talromex.office.autoSence.SceneDeviceBean;
import com.talromex.office.activity.WelcomeActivity;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.socket.SocketUtils;
import com.talromex.office.utils.Okhttp;
import com.talromex.office.view.SlideButton;
import com.zj.public_lib.lib.okhttp.OkHttpUtils;
import com.zj.public_lib.utils.JsonUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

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
        SocketUtils.getInstance().release();   // a push socket an earlier test left open points at its stand-in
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
        ConstantUrl.IR_CODE_URL = "http://127.0.0.1:" + server.getHttpPort() + "/c2/IRdata/";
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

    /** An IR remote on the home's IR blaster, stored as the add screens store it; returns its product_id. */
    String remote(int typeId, int infraredType, String name, boolean study) throws Exception {
        JsonObject blaster = stored(8);
        InfraredDeviceInfo info = JsonUtil.json2pojo(blaster.get("deviceConfig").getAsString(), InfraredDeviceInfo.class);
        InfraredDeviceInfo.InfraresDevice remote = new InfraredDeviceInfo.InfraresDevice();
        remote.setDeviceName(name);
        remote.setDeviceType(infraredType);
        remote.setStudy(study);
        info.setInfraresDevice(remote);
        return Session.post(true, ConstantUrl.ADD_DEVICE, "type_id", "" + typeId, "device_id", "" + remote.getDevice_id(), "home_id", homeId,
                "gateway_id", gatewayId, "name", name, "tag", "", "deviceConfig", JsonUtil.obj2json(info),
                "infrared", blaster.get("product_id").getAsString()).get("data").getAsString();
    }

    /** The device of this type the stand-in holds for the home, as the app reads it. */
    JsonObject stored(int typeId) throws Exception {
        for (JsonElement e : Session.post(true, ConstantUrl.GET_DEVICE_OPS_URL, "home_id", homeId, "tag", "all").getAsJsonArray("data")) {
            if (e.getAsJsonObject().get("type_id").getAsInt() == typeId) return e.getAsJsonObject();
        }
        return null;
    }

    /** The device of this type drops off the gateway (it is shown offline). */
    void unplug(int typeId) throws Exception {
        String uuid = JsonUtil.json2pojo(stored(typeId).get("deviceConfig").getAsString(), DeviceHelpInfo.class).getUuid();
        Session.post(true, ConstantUrl.FEIBI_URL, "seller", "Feibi", "act", "deletedev", "ver", "2", "bindid", GW, "bindstr", GW_PASS,
                "devs", "[{\"uuid\":\"" + uuid + "\"}]");
    }

    /** A manual scene on the gateway and the server, made as the scene screens make it, with the home's devices of these types switched to status; returns its scene id. */
    int scene(String name, int status, int... typeIds) throws Exception {
        List<SceneDeviceBean.SceneInfo> members = new ArrayList<>();
        for (int typeId : typeIds) {
            DeviceHelpInfo d = JsonUtil.json2pojo(stored(typeId).get("deviceConfig").getAsString(), DeviceHelpInfo.class);
            SceneDeviceBean.SceneInfo m = new SceneDeviceBean.SceneInfo();
            m.setDeviceid(d.getDeviceid());
            m.setDeviceuid(d.getDeviceuid());
            m.setUuid(d.getUuid());
            m.setDeviceName(d.getName());
            m.setStatus(status);
            members.add(m);
        }
        String scenes = "[{\"sceneName\":\"" + name + "\",\"sceneMembers\":" + JsonUtil.obj2json(members) + "}]";
        int id = Session.post(true, ConstantUrl.FEIBI_URL, "seller", "Feibi", "act", "setScenes", "ver", "2", "bindid", GW, "bindstr", GW_PASS,
                "scenes", scenes).getAsJsonArray("data").get(0).getAsJsonObject().get("sceneID").getAsInt();
        Session.post(true, ConstantUrl.OWN_ADD_SCENE_URL, "seller", "Feibi", "scene_name", name, "scene_id", "" + id, "gateway_id", gatewayId,
                "home_id", homeId, "device_num", "" + typeIds.length, "scene_icon", "1", "sceneMembers", JsonUtil.obj2json(members), "is_index", "0");
        return id;
    }

    /** The home's scenes as the server lists them. */
    JsonArray scenes() throws Exception {
        return Session.post(true, ConstantUrl.GET_HOME_SCENE_LIST_URL, "home_id", homeId, "seller", "Feibi").getAsJsonArray("data");
    }

    /** What the gateway holds for its scene: its members. */
    JsonArray sceneMembers(int sceneId) throws Exception {
        JsonArray data = Session.post(true, ConstantUrl.FEIBI_URL, "seller", "Feibi", "act", "getscenemembersbydetail", "ver", "2", "bindid", GW,
                "bindstr", GW_PASS, "option", "1", "scenes", "[{\"sceneID\":" + sceneId + "}]").getAsJsonArray("data");
        return data.get(0).getAsJsonObject().getAsJsonArray("sceneMembers");
    }

    /** A timer automation of the scene, made as the timer screen makes it (weekdays at 7:30). */
    void timer(String name, int sceneId) throws Exception {
        String tasks = "[{\"taskName\":\"" + name + "\",\"conditionWeek\":\"31\",\"conditionHour\":\"7\",\"conditionMinute\":\"30\","
                + "\"conditionSecond\":\"0\",\"exeSceneID\":\"" + sceneId + "\",\"enable\":\"1\",\"alarm\":\"1\"}]";
        JsonObject t = Session.post(true, ConstantUrl.FEIBI_URL, "seller", "Feibi", "act", "setSceneTimerTask", "ver", "2", "bindid", GW,
                "bindstr", GW_PASS, "tasks", tasks).getAsJsonArray("data").get(0).getAsJsonObject();
        Session.post(true, ConstantUrl.ADD_TAAK_MY_URL, "home_id", homeId, "seller", "Feibi", "taskType", "1", "taskName", name, "gateway_id", gatewayId,
                "task_icon", "1", "taskID", t.get("taskID").getAsString(), "conditionType", "1", "exeSceneID", "" + sceneId, "condition", "{}",
                "conditionWeek", "31", "conditionHour", "7", "conditionMinute", "30", "conditionSecond", "0", "defenseID", "1", "enable", "1",
                "alarm", "1", "defenseStatus", "1");
    }

    /** The home's automations as the server lists them. */
    JsonArray tasks() throws Exception {
        return Session.post(true, ConstantUrl.GET_TAAK_MY_URL, "home_id", homeId).getAsJsonArray("data");
    }

    /** The automations the gateway runs. */
    JsonArray gatewayTasks() throws Exception {
        return feibi("getTasks").getAsJsonArray("data");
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
        Activity a = open(LoginActivity.class, new Intent());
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
        until(() -> server.connected(mobile));
        return a;
    }

    /** Lets the app run until the condition holds (an answer that comes over the push socket has come): at least 50 turns and 30 s. */
    static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        for (int n = 0; !condition.call() && (n < 50 || System.currentTimeMillis() < end); n++) settle();
    }

    /** Lets the app run until no request is under way and the main looper has nothing left to do now. */
    static void settle() throws InterruptedException {
        for (int quiet = 0, n = 0; quiet < 6 && n < 300; n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(15);
            boolean busy = OkHttpUtils.getClient().dispatcher().runningCallsCount() > 0 || !shadowOf(Looper.getMainLooper()).isIdle();
            quiet = busy ? 0 : quiet + 1;
        }
        for (int i = screens.size() - 1; i >= 0; i--) {   // the system destroys screens that finished
            if (screens.get(i).get().isFinishing()) close(screens.remove(i));
        }
    }

    private static void close(ActivityController<?> screen) {
        try {
            screen.pause().stop().destroy();
        } catch (RuntimeException ignored) {   // already past that state
        }
    }

    // ---------------------------------------------------------------- the screen, as a user touches it

    /** Lays the screen out, so lists make their rows. */
    static void layout(View root) {
        forceLayout(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static void forceLayout(View v) {
        v.forceLayout();
        v.computeScroll();   // pagers move to the page chosen, as they do when drawn
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) forceLayout(((ViewGroup) v).getChildAt(i));
    }

    /** The visible view showing exactly this text, or null; one the user can tap comes first. */
    static View find(View v, String text) {
        List<View> found = new ArrayList<>();
        collect(v, text, found);
        for (View f : found) if (tappable(f) && onScreen(f)) return f;   // not on a page scrolled away
        for (View f : found) if (tappable(f)) return f;
        return found.isEmpty() ? null : found.get(0);
    }

    private static void texts(View v, List<String> into) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) into.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), into);
    }

    private static boolean onScreen(View v) {
        Rect r = new Rect(0, 0, v.getWidth(), v.getHeight());
        ((ViewGroup) v.getRootView()).offsetDescendantRectToMyCoords(v, r);
        return r.intersect(0, 0, 1080, 1920);
    }

    private static boolean tappable(View v) {
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners() || v instanceof Button || v.getParent() instanceof AbsListView || v.getParent() instanceof RecyclerView) return true;
        }
        return false;
    }

    private static void collect(View v, String text, List<View> found) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) || text.equals(v.getContentDescription())) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, found);
        }
    }

    /** Taps the text (or the list row holding it), once the screen shows it, and lets the app answer. */
    static void tap(Activity a, String text) throws Exception {
        View root = a.getWindow().getDecorView();
        for (int n = 0; n < 30; n++) {
            if (n > 0) settle();
            layout(root);
            View v = find(root, text);
            if (v != null) {
                click(v);
                settle();
                return;
            }
            if (tapRow(root, text)) return;
        }
        await(root, text);
    }

    /** Taps the row of a list that shows this text, also when the row is out of sight. */
    private static boolean tapRow(View v, String text) throws Exception {
        if (v instanceof AbsListView && ((AbsListView) v).getAdapter() != null) {
            AbsListView list = (AbsListView) v;
            for (int p = 0; p < list.getAdapter().getCount(); p++) {
                View row = list.getAdapter().getView(p, null, list);
                if (find(row, text) != null) {
                    list.performItemClick(row, p, list.getAdapter().getItemId(p));
                    settle();
                    return true;
                }
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (tapRow(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The view showing this text, once the app has shown it. */
    static View await(View root, String text) throws Exception {
        View v = null;
        for (int n = 0; n < 30 && v == null; n++) {
            if (n > 0) settle();
            layout(root);
            v = find(root, text);
        }
        if (v == null) {
            List<String> shown = new ArrayList<>();
            texts(root, shown);
            throw new AssertionError("no view shows " + text + "; the screen shows " + shown);
        }
        return v;
    }

    /** Clicks the view, or the view or list row that holds it and answers clicks; else touches it (keypads listen to touches). */
    static void click(View v) {
        for (View row = v; row != null; row = row.getParent() instanceof View ? (View) row.getParent() : null) {
            if (row.getParent() instanceof AbsListView) {
                AbsListView list = (AbsListView) row.getParent();
                int p = list.getPositionForView(row);
                list.performItemClick(row, p, list.getItemIdAtPosition(p));
                return;
            }
            if (row.hasOnClickListeners() || row.getParent() instanceof RecyclerView) {
                row.performClick();
                return;
            }
        }
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** Taps the row at this position of the screen's first list (rows that show only a picture). */
    static void tapItem(Activity a, int position) throws Exception {
        View root = a.getWindow().getDecorView();
        layout(root);
        RecyclerView list = first(root, RecyclerView.class);
        for (int n = 0; n < 30 && list.getChildCount() <= position; n++) {
            settle();
            layout(root);
        }
        list.getChildAt(position).performClick();
        settle();
    }

    /** Flips the switch in the list row showing this text. */
    static void flip(Activity a, String rowText) throws Exception {
        first(row(a, rowText), SlideButton.class).performClick();
        settle();
    }

    /** Taps the text in the list row showing rowText. */
    static void tapInRow(Activity a, String rowText, String text) throws Exception {
        click(find(row(a, rowText), text));
        settle();
    }

    private static View row(Activity a, String rowText) throws Exception {
        View v = await(a.getWindow().getDecorView(), rowText);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Long-presses the list row holding the text. */
    static void longTap(Activity a, String text) throws Exception {
        View v = await(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performLongClick();
        settle();
    }

    /** The window shown last: a dialog or a pop-up menu. */
    @SuppressWarnings("unchecked")
    static View dialog() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> shown = (List<View>) views.get(global);
        return shown.get(shown.size() - 1);
    }

    /** Taps the view with this id (one that shows no word of its own, as an icon) in the window shown last. */
    static void tapIcon(int id) throws Exception {
        View v = dialog().findViewById(id);
        assertNotNull("no view " + id, v);
        click(v);
        settle();
    }

    /** Types into the text field of the dialog shown last, once there is one. */
    static void dialogType(String text) throws Exception {
        EditText field = null;
        for (int n = 0; n < 30 && field == null; n++) {
            if (n > 0) settle();
            field = first(dialog(), EditText.class);
        }
        assertNotNull("no dialog asks for text", field);
        field.setText(text);
    }

    /** Taps the text in the dialog shown last. */
    static void dialogTap(String text) throws Exception {
        click(await(dialog(), text));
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

    /** A screen that closed with a result hands it back to the screen that asked for it, as the system does. */
    static void result(Activity closed, Activity to) throws Exception {
        shadowOf(to).receiveResult(closed.getIntent(), shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
        settle();
    }

    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** Starts a screen; stop() closes it again. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        screens.add(c);
        return c.setup().get();
    }

    /** Closes the screens this test opened, so the next test starts clean. */
    static void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) close(screens.remove(i));
    }

    /** Taps the text and returns the screen the tap opens. */
    static <T extends Activity> T into(Activity from, String text) throws Exception {
        tap(from, text);
        return next(from);
    }

    /** From the Scenes tab: a new manual scene (手动场景) or automation (自动场景); returns its screen. */
    static Activity newFromScenesTab(Activity main, String kind) throws Exception {
        tap(main, "管家");
        tap(main, "添加");
        dialogTap(kind);
        return next(main);
    }

    /** The same, with the icon at this place picked. */
    static Activity newFromScenesTab(Activity main, String kind, int icon) throws Exception {
        Activity created = newFromScenesTab(main, kind);
        Activity icons = into(created, "图标");
        tapItem(icons, icon);
        result(icons, created);
        return created;
    }

    /** The screen the app opened last from this one, started. */
    static <T extends Activity> T next(Activity from) throws Exception {
        Intent i = started(from);
        for (int n = 0; i == null && n < 50; n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(15);
            i = started(from);
        }
        assertNotNull("no screen opened from " + from.getClass().getSimpleName(), i);
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(i.getComponent().getClassName());
        T a = open(type, i);
        settle();
        return a;
    }

    /** The next screen of the app this one opened (the system's permission requests are passed over), or null. */
    static Intent started(Activity from) {
        Intent i = shadowOf(from).getNextStartedActivity();
        while (i != null && (i.getComponent() == null || !i.getComponent().getPackageName().equals(from.getPackageName()))) {
            i = shadowOf(from).getNextStartedActivity();
        }
        return i;
    }
}
