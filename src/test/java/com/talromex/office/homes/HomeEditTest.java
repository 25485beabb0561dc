/*
 * Exercises the home settings screen, which settings opens from the dashboard's title bar. The
 * first test renames the home, moves it on the map, picks a wallpaper and sets the power price,
 * then checks both screens and the server record. The second test uses a creator and a member who
 * share two homes. The creator hands one home over, logs in again and leaves it, then removes the
 * other home, while the member keeps the handed-over one. The last two tests build the map screen
 * on its own: one checks address parsing across repeated layout passes, the other destroys the
 * screen before a location fix.
 */
package com.talromex.office.homes;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonObject;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.StandInTest;
import com.talromex.office.activity.HomeEditActivity;
import com.talromex.office.activity.HomeMapActivity;
import com.talromex.office.utils.Okhttp;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Editing a home from its settings screen (the dashboard's title bar); leaving, deleting and handing it over. */
public class HomeEditTest extends StandInTest {

    private static HomeEditActivity settings(Activity main) throws Exception {
        return Ui.open(main, R.id.ll_title_view);
    }

    @Test
    public void renameMoveRepaperAndPriceTheHome() throws Exception {
        Activity main = Homes.member(server, "13900000301", "总部");
        HomeEditActivity edit = settings(main);

        Activity name = Ui.open(edit, R.id.ll_name);
        assertEquals("总部", Ui.text(name, R.id.et_name));
        Ui.type(name, R.id.et_name, "新总部");
        Ui.headerRight(name);
        Ui.back(edit, name);
        assertEquals("新总部", Ui.text(edit, R.id.tv_home_name));
        // The dashboard title changes too, so the rename reaches the main screen without reopening
        // it.
        assertEquals("新总部", Ui.text(main, R.id.tv_home_name));

        HomeMapActivity map = Ui.open(edit, R.id.ll_address);
        // Calls the camera callback directly, as if the map had settled at these coordinates.
        // These are the values the server must store.
        map.onCameraChangeFinish(new CameraPosition(new LatLng(31.23, 121.47), 17, 0, 0));
        Ui.tap(map, R.id.tv_comple);

        Activity wall = Ui.open(edit, R.id.ll_wall);
        // Row 2 is the third wallpaper, which is stored as wallpaper_3.png.
        Ui.tapRow(wall.getWindow().getDecorView(), R.id.recyclerview, 2);
        Ui.headerRight(wall);

        Activity fee = Ui.open(edit, R.id.ll_power_face);
        // An empty price is refused with a toast before the valid 0.85 is entered and saved.
        Ui.type(fee, R.id.et_name, "");
        Ui.tap(fee, R.id.tv_comple);
        assertEquals("电费价格不能为空", Ui.toast());
        Ui.type(fee, R.id.et_name, "0.85");
        Ui.tap(fee, R.id.tv_comple);
        Ui.back(edit, fee);
        assertEquals("0.85 元/度", Ui.text(edit, R.id.tv_power_face));

        JsonObject home = Homes.home("新总部");
        assertEquals("31.23", home.get("latitude").getAsString());
        assertEquals("121.47", home.get("longitude").getAsString());
        assertEquals("0.85", home.get("electricity_fees").getAsString());
        assertEquals(true, home.get("wallpaper").getAsString().endsWith("wallpaper_3.png"));
    }

    @Test
    public void creatorHandsOverThenDeletesAndMemberLeaves() throws Exception {
        Homes.user(server, "13900000302", "总部", "分部");
        Homes.user(server, "13900000303");
        Homes.join("13900000302", "总部", "13900000303");
        Homes.join("13900000302", "分部", "13900000303");

        HomeEditActivity edit = settings(Session.logIn("13900000302", "secret1"));
        // The exit entry is hidden while this user is the creator.
        assertEquals(View.GONE, edit.findViewById(R.id.tv_exit_home).getVisibility());
        Ui.tap(edit, R.id.tv_home_transfer);
        Ui.tapInDialog(R.id.tv_comple);
        assertEquals("请选择一位转让人", Ui.toast());
        Ui.tap(edit, R.id.tv_home_transfer);
        // Item 1 of the transfer list is the member, as the creator-name assertion below confirms.
        Ui.tapItem(Ui.dialog(), R.id.listview_tran, 1);
        Ui.tapInDialog(R.id.tv_comple);
        assertEquals("user13900000303", Homes.home("总部").get("creater_name").getAsString());

        // Logs in again to get a dashboard that reflects the transfer.
        Activity main = Session.logIn("13900000302", "secret1");
        edit = settings(main);
        assertEquals("总部", Ui.text(edit, R.id.tv_home_name));
        // The create section is hidden because this user is no longer the creator of the home.
        assertEquals(View.GONE, edit.findViewById(R.id.ll_home_create).getVisibility());
        Ui.tap(edit, R.id.tv_exit_home);
        Ui.tapInDialog(R.id.tv_comple);
        // After the exit, this user no longer sees the handed-over home.
        assertNull(Homes.home("总部"));

        main = Session.logIn("13900000302", "secret1");
        Ui.meTab(main);
        edit = Ui.open(main, R.id.rl_home_manage);
        assertEquals("分部", Ui.text(edit, R.id.tv_home_name));
        Ui.tap(edit, R.id.tv_remote_home);
        Ui.tapInDialog(R.id.tv_comple);
        assertEquals(0, Homes.list().size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_no_home).getVisibility());
        // The member still sees one home, the handed-over one, because the creator removed the
        // other.
        Homes.as("13900000303");
        assertEquals(1, Homes.list().size());
        Okhttp.setTokenId("");
    }

    @Test
    public void aDistrictInTheStreetNameSurvivesRepeatedLayoutPasses() throws Exception {
        HomeMapActivity map = Robolectric.buildActivity(HomeMapActivity.class,
                new Intent().putExtra("address", "深圳市南山区科技园区科苑路")).create().get();
        ViewTreeObserver layout = map.findViewById(R.id.map).getViewTreeObserver();
        // Three layout passes check that repeated parsing does not strip the address further each
        // time.
        layout.dispatchOnGlobalLayout();
        layout.dispatchOnGlobalLayout();
        layout.dispatchOnGlobalLayout();
        map.tv_comple();
        assertEquals("科技园区科苑路", shadowOf(map).getResultIntent().getStringExtra("address"));
    }

    @Test
    public void leavingTheMapBeforeTheFirstFixStopsLocating() throws Exception {
        // The activity is destroyed right after create, before any location fix can arrive.
        HomeMapActivity map = Robolectric.buildActivity(HomeMapActivity.class).create().destroy().get();
        Ui.settle();
        // The camera stays at zoom 17, so no late fix moved the map after destroy.
        assertEquals(17, ((MapView) map.findViewById(R.id.map)).getMap().getCameraPosition().zoom, 0);
    }
}
