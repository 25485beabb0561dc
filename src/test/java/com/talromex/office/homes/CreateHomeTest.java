/*
 * Drives the create-home screen opened from the main screen. The first test fills in the name, map
 * address, wallpaper, one default room and one typed room, then saves. It checks the new home on
 * the server, including the wallpaper number and the order of the rooms. The second test saves
 * with missing fields and checks each toast, that the screen stays open, and that no home was
 * added.
 */
package com.talromex.office.homes;

import android.app.Activity;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talromex.office.MainActivity;
import com.talromex.office.R;
import com.talromex.office.StandInTest;
import com.talromex.office.activity.CreateHomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Creating a home from the main screen: name, address on the map, wallpaper and rooms. */
public class CreateHomeTest extends StandInTest {

    @Test
    public void createHomeWithNameAddressWallpaperAndRooms() throws Exception {
        Activity main = Homes.member(server, "13900000101", "总部");
        CreateHomeActivity create = Ui.open(main, R.id.tv_create_home);

        Ui.enter(create, R.id.ll_name, R.id.et_name, "分部");
        assertEquals("分部", Ui.text(create, R.id.tv_name));

        Activity map = Ui.open(create, R.id.ll_address);
        Ui.tap(map, R.id.tv_comple);
        Ui.back(create, map);

        Activity wall = Ui.open(create, R.id.ll_wall);
        Ui.headerRight(wall);
        Ui.back(create, wall);

        GridView defaults = create.findViewById(R.id.gridview);
        // Picks the first default room, which the server list then shows ahead of the typed room.
        defaults.performItemClick(null, 0, 0);
        Ui.enter(create, R.id.iv_add_room, R.id.et_room, "茶水间");

        Ui.headerRight(create);
        assertTrue(create.isFinishing());
        // Two homes: the member's original one plus the new one.
        assertEquals(2, MainActivity.homeBeans.size());
        JsonObject home = Homes.home("分部");
        // The regex keeps only the number in the wallpaper file name, so a path ending in
        // wallpaper_1.png gives 1.
        assertEquals("1", home.get("wallpaper").getAsString().replaceAll(".*wallpaper_(\\d+)\\.png", "$1"));
        JsonArray rooms = Homes.rooms(home.get("home_id").getAsString());
        assertEquals(2, rooms.size());
        assertEquals("客厅", rooms.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("茶水间", rooms.get(1).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void aHomeNeedsANameAndAWallpaper() throws Exception {
        Activity main = Homes.member(server, "13900000102", "总部");
        CreateHomeActivity create = Ui.open(main, R.id.tv_create_home);
        Ui.headerRight(create);
        assertEquals(create.getString(R.string.home_name_unable_empty), Ui.toast());

        Activity name = Ui.open(create, R.id.ll_name);
        Ui.headerRight(name);
        assertEquals("办公名称不能为空", Ui.toast());
        Ui.type(name, R.id.et_name, "分部");
        Ui.headerRight(name);
        Ui.back(create, name);
        Ui.headerRight(create);
        // The screen stays open because a name alone does not pass the save check; a wallpaper is
        // also required.
        assertFalse(create.isFinishing());
        assertEquals(create.getString(R.string.please_choose_wallpaper), Ui.toast());
        // Only the member's first home exists, so neither failed save reached the server.
        assertEquals(1, Homes.list().size());
    }
}
