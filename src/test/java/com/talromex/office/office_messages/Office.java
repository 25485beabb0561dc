package com.talromex.office.office_messages;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.liangmutian.mypicker.TimePickerView9;
import com.google.gson.JsonArray;
import com.talromex.office.MainActivity;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.fragment.HomeFragment;
import com.talromex.office.fragment.MeFragment;
import com.talromex.office.utils.Okhttp;
import com.zj.public_lib.lib.okhttp.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Steps a user takes in this area's tests: log in, switch tabs, tap through screens. */
final class Office {
    private Office() {
    }

    static MainActivity main(StubServer server, String mobile) throws Exception {
        MainActivity main = (MainActivity) Session.member(server, mobile, "总部");
        settle();
        return main;
    }

    /** Runs the main looper until the app's requests are answered and handled (the clock moves on 1 s after). */
    static void settle() throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(100));
            Dispatcher d = OkHttpUtils.getClient().dispatcher();
            quiet = d.runningCallsCount() + d.queuedCallsCount() == 0 ? quiet + 1 : 0;
            Thread.sleep(5);
        }
        looper.idleFor(Duration.ofSeconds(1));
    }

    /** Signs the registered account in through the app's Okhttp class: later requests go as that user. */
    static void signIn(String mobile) throws Exception {
        Okhttp.setTokenId(Session.post(false, ConstantUrl.LOGIN_URL, "mobile", mobile, "password", "secret1")
                .getAsJsonObject("data").get("token").getAsString());
    }

    /** Taps an entry of the Me page; returns the screen it opens. */
    static Activity me(MainActivity main, int entry) throws Exception {
        Fragment me = tab(main, R.id.navigation_notifications, MeFragment.class);
        return open(main, me.getView().findViewById(entry));
    }

    /** Taps an entry of the home screen's add menu; returns the screen it opens. */
    static Activity addMenu(MainActivity main, int entry) throws Exception {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        tap(home.getView().findViewById(R.id.iv_add));
        return open(main, popup().getContentView().findViewById(entry));
    }

    /** Another user with an office of their own, made through the app's calls; returns its home id. Leaves nobody logged in. */
    static String office(StubServer server, String mobile, String name) throws Exception {
        Session.register(server, mobile, "secret1");
        signIn(mobile);
        Session.post(true, ConstantUrl.EDIT_USER_INFO, "username", "user" + mobile);
        String home = Session.post(true, ConstantUrl.CREATE_HOMES_URL, "home_name", name, "room", "会议室", "wallpaper_id", "1",
                "address", "", "longitude", "0.0", "latitude", "0.0").get("data").getAsString();
        Okhttp.setTokenId("");
        return home;
    }

    /** Opens the time screen from the given one, picks today start..end (half-hour wheel positions) and hands the result back. */
    static void pickTime(Activity from, int tapped, int start, int end) throws Exception {
        Activity time = open(from, tapped);
        tap(time.findViewById(R.id.ll_face));
        Dialog picker = dialog();
        ((TimePickerView9) picker.findViewById(R.id.timepickerview)).setHourMin(start, end);
        tap(picker.findViewById(R.id.tv_complete));
        tap(time.findViewById(R.id.tv_visit));
        back(from, time);
    }

    /** Opens an input screen from the given one, types the text and confirms. */
    static void input(Activity from, int tapped, String text) throws Exception {
        Activity input = open(from, tapped);
        ((EditText) input.findViewById(R.id.et_name)).setText(text);
        tap(input.findViewById(R.id.tv_comple));
        back(from, input);
    }

    /** Taps what opens the image selector and picks a picture there; returns the picture's file. */
    static File pick(Activity from, View tapped) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(tapped);
        Intent selector = shadowOf(from).getNextStartedActivity();
        File picture = picture();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture.getPath());
        shadowOf(from).receiveResult(selector, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        settle();
        return picture;
    }

    /** A photo on the phone. */
    static File picture() throws Exception {
        File f = File.createTempFile("photo", ".png");
        f.deleteOnExit();
        Files.write(f.toPath(), Base64.getDecoder().decode(PNG));
        return f;
    }

    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";

    /** Runs the main looper until the condition holds (at most 10 s). */
    static void until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    static String homeId() {
        return MyApplication.getInstance().getCurrentHomeId();
    }

    /** Taps a bottom tab of the main screen and returns the fragment it shows. */
    static Fragment tab(MainActivity main, int item, Class<? extends Fragment> type) throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(item);
        settle();
        return main.getSupportFragmentManager().findFragmentByTag(type.getName());
    }

    /** Taps a view; ButterKnife's listeners take one tap per turn of the main looper. */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and returns the screen it opens from the given one. */
    static Activity open(Activity from, View tapped) throws Exception {
        tap(tapped);
        return next(from);
    }

    static Activity open(Activity from, int id) throws Exception {
        return open(from, from.findViewById(id));
    }

    /** Starts the screen the given one opened last, the way the system does. */
    @SuppressWarnings("unchecked")
    static Activity next(Activity from) throws Exception {
        settle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("nothing opened; toast: " + ShadowToast.getTextOfLatestToast());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return a;
    }

    /** Hands the result of a finished screen back to the one that opened it. */
    static void back(Activity from, Activity finished) throws Exception {
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the last notice dialog shown (DialogUtil's, with a tv_message). */
    static String notice() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(R.id.tv_message) != null) return text(shown.get(i), R.id.tv_message);
        }
        return null;
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The view of a list's item, the list laid out on a phone's screen. */
    static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static JsonArray list(String path, String... kv) throws Exception {
        return Session.post(true, path, kv).getAsJsonArray("data");
    }
}
