package com.talromex.office.gateways;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.talromex.office.R;
import com.talromex.office.StandInTest;
import com.talromex.office.zxing.QRCodeEncoder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of this package's tests: what a user does on the screens. */
final class Gateways {
    private Gateways() {
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    static void until(BooleanSupplier done) throws InterruptedException {
        StandInTest.until(done);
    }

    /** Lets the main looper run for a moment (replies that are waited for are waited for by condition). */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(40);
        }
    }

    /** The screen this one opens (waited for), started and shown. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from) throws Exception {
        Intent[] intent = new Intent[1];
        try {
            until(() -> (intent[0] = component(from)) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no screen opened from " + from.getClass().getSimpleName());
        }
        Class<T> type = (Class<T>) Class.forName(intent[0].getComponent().getClassName());
        T screen = start(type, intent[0]);
        settle();
        return screen;
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> started = new java.util.ArrayList<>();

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        return controller.setup().get();
    }

    /**
     * Closes every screen a test opened, as leaving the app would: their timers stop and they stop
     * listening for events, so that they send nothing while the next test runs.
     */
    static void closeAll() {
        for (int i = started.size() - 1; i >= 0; i--) {
            try {
                started.get(i).pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // a screen the test had already closed
            }
        }
        started.clear();
    }

    /** The next screen the app asked to start from here, the system's permission requests skipped. */
    private static Intent component(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) intent = shadowOf(from).getNextStartedActivity();
        return intent;
    }

    /** The screen the last tap asked to open (the system's permission requests skipped), or null. */
    static Class<?> opened(Activity from) throws Exception {
        Intent intent = component(from);
        return intent == null ? null : Class.forName(intent.getComponent().getClassName());
    }

    /** Forgets the screens asked for so far, so that next() finds the one the coming tap opens. */
    static void drain(Activity on) {
        while (component(on) != null) {
            continue;
        }
    }

    static <T extends Activity> T tap(Activity on, int id) throws Exception {
        drain(on);
        on.findViewById(id).performClick();
        settle();
        return next(on);
    }

    static void type(Activity on, int id, String text) {
        ((EditText) on.findViewById(id)).setText(text);
    }

    /** Opens the form behind the tap and types the text into its field; returns the form. */
    static Activity fillIn(Activity from, int opener, int field, String text) throws Exception {
        Activity form = tap(from, opener);
        type(form, field, text);
        return form;
    }

    /** Taps the form's done button and waits until the form, its input taken, closes. */
    static void confirm(Activity form) throws InterruptedException {
        form.findViewById(R.id.tv_comple).performClick();
        until(form::isFinishing);
    }

    /** Taps the button and sees the screen refuse with this toast. */
    static void refused(Activity on, int button, String toast) throws InterruptedException {
        on.findViewById(button).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        settle();
    }

    /** On the room screen: picks the room and confirms. */
    static void putIn(Activity address, String room) throws Exception {
        tapItem(address, R.id.gridview, room);
        confirm(address);
    }

    /** Taps the list or grid entry whose text (or the text of a view in it) is the given one. */
    static void tapItem(Activity on, int listId, String text) throws Exception {
        AdapterView<?> list = on.findViewById(listId);
        drain(on);
        until(() -> find(list, text) >= 0);
        int pos = find(list, text);
        View row = list.getAdapter().getView(pos, null, list);
        list.performItemClick(row, pos, list.getAdapter().getItemId(pos));
        settle();
    }

    private static int find(AdapterView<?> list, String text) {
        if (list.getAdapter() == null) return -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (contains(list.getAdapter().getView(i, null, list), text)) return i;
        }
        return -1;
    }

    static boolean contains(View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return true;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (contains(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** From the home screen: "+" then "add device" opens the catalogue. */
    static Activity catalogue(Activity main) throws Exception {
        drain(main);
        main.findViewById(R.id.iv_add).performClick();
        PopupWindow menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.ll_add_device).performClick();
        settle();
        return next(main);
    }

    /** The first shown view with this text on the screen (lists laid out first). */
    static View view(Activity on, String text) {
        View root = on.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return find(root, text);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until a view with this text shows, then taps it. */
    static void click(Activity on, String text) throws Exception {
        until(() -> view(on, text) != null);
        drain(on);
        view(on, text).performClick();
        settle();
    }

    /** From the catalogue, the gateway scan behind this button with a QR code of this text held to its camera: returns the scan screen. */
    static Activity scan(Activity main, int button, String code) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity scan = tap(tap(catalogue(main), R.id.ll_gateway), button);
        ((ZBarView) scan.findViewById(R.id.zbarview)).decodeQRCode(QRCodeEncoder.syncEncodeQRCode(code, 400, Color.BLACK, Color.WHITE, null));
        return scan;
    }

    /** The user adds a wired gateway by account and password from the catalogue and puts it in a room. */
    static void addGateway(Activity main, String account, String password, String room) throws Exception {
        Activity catalogue = catalogue(main);
        tapItem(catalogue, R.id.gridview, "智能网关");
        Activity start = next(catalogue);
        Activity scan = tap(start, R.id.tv_gateway_wired);
        Activity input = tap(scan, R.id.ll_right_light);
        type(input, R.id.et_account, account);
        type(input, R.id.et_passwd, password);
        Activity info = tap(input, R.id.next);
        until(() -> ((android.widget.TextView) info.findViewById(R.id.tv_gateway_snid)).length() > 0);
        putIn(tap(info, R.id.tv_binding), room);
    }

    /** Waits for the latest dialog to show this text, then taps it. */
    static void clickInDialog(String text) throws Exception {
        until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
        settle();
    }

    /** The user pairs a ZigBee device of this catalogue class and type through the home's one gateway, into a room. */
    static void pair(Activity main, String className, String typeName, String room) throws Exception {
        Activity catalogue = catalogue(main);
        tapItem(catalogue, R.id.listview, className);
        tapItem(catalogue, R.id.gridview, typeName);
        search(tap(next(catalogue), R.id.tv_comple), room);
    }

    /** On the 60 s search: binds the first device found and puts it in the room. */
    static void search(Activity search, String room) throws Exception {
        click(search, "绑定");
        Activity address = next(search);
        tapItem(address, R.id.gridview, room);
        address.findViewById(R.id.tv_comple).performClick();
        clickInDialog("返回首页");
    }

    /** A new member's home with a gateway (account 7000 + n) and one ZigBee switch paired into the bedroom; returns the home screen. */
    static Activity homeWithSwitch(stubserver.StubServer server, int n) throws Exception {
        Activity main = member(server, "139000" + (10000 + n));
        addGateway(main, "" + (7000 + n), "pw", "客厅");
        server.nearby(2, 0, 1);
        pair(main, "开关插座", "智能开关", "卧室");
        return main;
    }

    /** The grid cell of the home screen that shows this device name. */
    static View cell(Activity main, String name) throws Exception {
        until(() -> view(main, name) != null);
        View v = view(main, name);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The user long-presses the device's cell and lands on its settings screen. */
    static Activity settings(Activity main, String name) throws Exception {
        View cell = cell(main, name);
        drain(main);
        cell.performLongClick();
        settle();
        return next(main);
    }

    /** The home's devices as the stand-in holds them. */
    static com.google.gson.JsonArray devices() throws Exception {
        return com.talromex.office.Session.post(true, com.talromex.office.constant.ConstantUrl.GET_DEVICE_OPS_URL,
                "home_id", com.talromex.office.MyApplication.getInstance().getCurrentHomeId(), "tag", "all").getAsJsonArray("data");
    }

    /**
     * A registered user with a nickname and one home, logged in through the login screen (as Session.member does), each
     * screen waited for until it moves on: the login screen leaves a second after the reply, on the app's own clock.
     */
    static Activity member(stubserver.StubServer server, String mobile) throws Exception {
        com.talromex.office.Session.register(server, mobile, "secret1");
        com.talromex.office.utils.Okhttp.setTokenId(com.talromex.office.Session.post(false, com.talromex.office.constant.ConstantUrl.LOGIN_URL,
                "mobile", mobile, "password", "secret1").getAsJsonObject("data").get("token").getAsString());
        com.talromex.office.Session.post(true, com.talromex.office.constant.ConstantUrl.EDIT_USER_INFO, "username", "user" + mobile);
        com.talromex.office.Session.post(true, com.talromex.office.constant.ConstantUrl.CREATE_HOMES_URL, "home_name", "总部",
                "room", "客厅,卧室", "wallpaper_id", "1", "address", "", "longitude", "0.0", "latitude", "0.0");
        com.talromex.office.utils.Okhttp.setTokenId("");
        Activity screen = start(com.talromex.office.activity.LoginActivity.class, new Intent());
        type(screen, R.id.et_mobile, mobile);
        type(screen, R.id.et_password, "secret1");
        drain(screen);
        screen.findViewById(R.id.tv_login).performClick();
        for (int i = 0; i < 5 && !(screen instanceof com.talromex.office.MainActivity); i++) {
            screen = next(screen);
            if (screen instanceof com.talromex.office.activity.WelcomeActivity) {
                drain(screen);
                screen.findViewById(R.id.tv_start).performClick();
            }
        }
        assertTrue("reached " + screen, screen instanceof com.talromex.office.MainActivity);
        settle();
        return screen;
    }

    /** The phone is on the 2.4 GHz Wi-Fi "office". */
    static void onWifi() {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        android.net.wifi.WifiInfo info = org.robolectric.shadows.ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("office");
        shadowOf(info).setBSSID("02:00:00:00:00:01");
        shadowOf(info).setFrequency(2437);
        shadowOf((android.net.wifi.WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /** A UDP port nobody listens on now. */
    static int freePort() throws java.io.IOException {
        try (java.net.DatagramSocket s = new java.net.DatagramSocket(0, java.net.InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }
}
