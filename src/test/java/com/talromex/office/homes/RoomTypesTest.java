/*
 * Opens the create-room screen through the dashboard's room-tab menu and reads the room types the
 * type picker's adapter holds. It then picks each one in turn and checks that the create screen
 * shows its name. The type screen opened here only supplies that list; each pick opens a new one.
 */
package com.talromex.office.homes;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.talromex.office.R;
import com.talromex.office.StandInTest;
import com.talromex.office.activity.SelectRoomTypeActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** A new room takes each room type the server offers, and the create screen names the type picked. */
public class RoomTypesTest extends StandInTest {

    @Test
    public void aNewRoomShowsEachTypePicked() throws Exception {
        Activity main = Homes.member(server, "13900000503", "总部");
        Ui.tap(main, R.id.iv_tab_setting);
        Ui.popup().findViewById(R.id.tv_home_room_manage).performClick();
        Activity rooms = Ui.next(main);
        // The two rooms Homes.user creates take rows 0 and 1, so row 2 is taken as the create-room
        // row.
        Ui.row(rooms.getWindow().getDecorView(), R.id.recyclerview, 2).findViewById(R.id.ll_create_room).performClick();
        Activity create = Ui.next(rooms);
        Activity types = Ui.open(create, R.id.ll_type);
        List<?> offered = ((BaseQuickAdapter<?, ?>) ((RecyclerView) types.findViewById(R.id.recyclerview)).getAdapter()).getData();
        // Goes from the last type down to position 0, so every pick after the first differs from
        // the one before it.
        for (int n = offered.size() - 1; n >= 0; n--) {
            Ui.pick(create, R.id.ll_type, R.id.recyclerview, n);
            assertEquals(((SelectRoomTypeActivity.RoomType) offered.get(n)).getName(), Ui.text(create, R.id.tv_type));
        }
    }
}
