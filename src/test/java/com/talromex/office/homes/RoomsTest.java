package com.talromex.office.homes;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talromex.office.R;
import com.talromex.office.Session;
import com.talromex.office.StandInTest;
import com.talromex.office.constant.ConstantUrl;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** A home's rooms, from the dashboard's room-tab menu: list, create, sort, and edit one room and its devices. */
public class RoomsTest extends StandInTest {

    /**
     * Opens the room-tab popup from the dashboard and follows its room-manage entry to the screen
     * it starts.
     */
    private static Activity rooms(Activity main) throws Exception {
        Ui.tap(main, R.id.iv_tab_setting);
        Ui.popup().findViewById(R.id.tv_home_room_manage).performClick();
        return Ui.next(main);
    }

    private static String name(JsonArray rooms, int i) {
        return rooms.get(i).getAsJsonObject().get("name").getAsString();
    }

    @Test
    public void createARoomWithNameTypeAndImageThenSortTheRooms() throws Exception {
        Activity main = Homes.member(server, "13900000501", "总部");
        Activity rooms = rooms(main);
        View list = rooms.getWindow().getDecorView();
        // Rows 0 and 1 hold the two rooms Homes.member created, so row 2 is taken as the
        // create-room row.
        Ui.row(list, R.id.recyclerview, 2).findViewById(R.id.ll_create_room).performClick();
        Activity create = Ui.next(rooms);

        Ui.tap(create, R.id.tv_comple);
        assertEquals("房间名称不能为空", Ui.toast());
        Ui.enter(create, R.id.ll_name, R.id.et_name, "会议室A");
        // Position 1 is stored as type 2, and the image at position 1 as img/room_2.png.
        Ui.pick(create, R.id.ll_type, R.id.recyclerview, 1);
        assertEquals("会议室", Ui.text(create, R.id.tv_type));
        Ui.pick(create, R.id.ll_img, R.id.recyclerview, 1);
        Ui.tap(create, R.id.tv_comple);

        String home = Homes.id("总部");
        JsonObject room = Homes.rooms(home).get(2).getAsJsonObject();
        assertEquals("会议室A", room.get("name").getAsString());
        assertEquals(2, room.get("type").getAsInt());
        assertEquals("img/room_2.png", room.get("img").getAsString());
        // Four items: the two first rooms, the new one, and the create row.
        assertEquals(4, ((RecyclerView) rooms.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        // Dragging the adapter item at position 2 onto position 0 puts 会议室A first. tv_comple then
        // sends that order, leaving 客厅 second and 会议室A as the dashboard's tab 1.
        RecyclerView recycler = rooms.findViewById(R.id.recyclerview);
        ((BaseItemDraggableAdapter) recycler.getAdapter()).onItemDragMoving(recycler.findViewHolderForAdapterPosition(2),
                recycler.findViewHolderForAdapterPosition(0));
        Ui.tap(rooms, R.id.tv_comple);
        JsonArray sorted = Homes.rooms(home);
        assertEquals("会议室A", name(sorted, 0));
        assertEquals("客厅", name(sorted, 1));
        TabLayout tabs = main.findViewById(R.id.tab);
        assertEquals("会议室A", tabs.getTabAt(1).getText().toString());
    }

    @Test
    public void editARoomAndRemoveItsDevice() throws Exception {
        Homes.user(server, "13900000502", "总部");
        Homes.as("13900000502");
        String home = Homes.id("总部");
        String room = Homes.rooms(home).get(0).getAsJsonObject().get("id").getAsString();
        Session.post(true, ConstantUrl.ADD_DEVICE, "home_id", home, "type_id", "9", "name", "电视", "tag", room);
        Activity rooms = rooms(Session.logIn("13900000502", "secret1"));

        // Row 0 is 客厅, the room the device was tagged with.
        Ui.tapRow(rooms.getWindow().getDecorView(), R.id.recyclerview, 0);
        Activity edit = Ui.next(rooms);
        assertEquals("客厅", Ui.text(edit, R.id.tv_name));
        Ui.row(edit.getWindow().getDecorView(), R.id.recyclerview, 0).findViewById(R.id.tv_delete).performClick();
        Ui.settle();
        assertEquals(0, Session.post(true, ConstantUrl.GET_DEVICE_OPS_URL, "home_id", home).getAsJsonArray("data").size());

        // 卧室 already exists in this home, so the rename is refused and 客厅 keeps its place until
        // 大客厅 is saved.
        Ui.enter(edit, R.id.ll_name, R.id.et_name, "卧室");
        Ui.tap(edit, R.id.tv_comple);
        assertEquals("a room of this name exists", Ui.toast());
        Ui.enter(edit, R.id.ll_name, R.id.et_name, "大客厅");
        Ui.tap(edit, R.id.tv_comple);
        assertEquals("大客厅", name(Homes.rooms(home), 0));
    }
}
