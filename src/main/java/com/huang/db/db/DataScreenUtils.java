/*
 * Loads every screenshot row of the screen table into CameradbBean objects, using a
 * DataRecordUtils helper built once in the constructor.
 */
package com.huang.db.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.huang.db.entity.CameradbBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the camera screenshot records. Meant for a worker thread, since it touches the database
 * file.
 */
public class DataScreenUtils {
    private final DataRecordUtils helper;

    public DataScreenUtils(Context context) {
        helper = new DataRecordUtils(context);
    }

    /** Every record, oldest first. */
    public List<CameradbBean> listAllLoans() {
        List<CameradbBean> list = new ArrayList<>();
        // The first call may create the database file and its table.
        SQLiteDatabase db = helper.getReadableDatabase();
        // Columns are asked for in this order, so indexes 0 to 3 below map to device, user, name
        // and path; ordering by _id returns rows in insertion order.
        Cursor c = db.query(DataRecordUtils.TABLE_SCREEN,
                new String[]{"device_id", "user_id", "screen_name", "screen_path"}, null, null, null, null, "_id");
        try {
            while (c.moveToNext()) {
                CameradbBean bean = new CameradbBean();
                bean.setDeviceID(c.getString(0));
                bean.setUserID(c.getString(1));
                bean.setScreenName(c.getString(2));
                bean.setScreenPath(c.getString(3));
                list.add(bean);
            }
        } finally {
            // Closed in finally so a failing read does not leave the cursor open; an empty table
            // simply returns an empty list.
            c.close();
        }
        return list;
    }
}
