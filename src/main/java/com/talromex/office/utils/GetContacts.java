/*
 * Queries the contacts provider's phone-number table for display name and number and turns each
 * row into a ContactsBean. A contact with two numbers therefore yields two entries. The order is
 * whatever the provider returns, since no sort order is passed.
 */
package com.talromex.office.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.talromex.office.bean.ContactsBean;

import java.util.ArrayList;

/**
 * Reads the phone's contacts: one entry per phone number, spaces and dashes taken out of it.
 */
public class GetContacts {

    public static ArrayList<ContactsBean> getAllContacts(Context context) {
        ArrayList<ContactsBean> contacts = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        // A null cursor gives an empty list instead of failing.
        if (cursor == null) {
            return contacts;
        }
        while (cursor.moveToNext()) {
            ContactsBean bean = new ContactsBean();
            // Columns are read by index, matching the projection order: name, then number.
            bean.name = cursor.getString(0);
            String phone = cursor.getString(1);
            // Example: "12 34-56" is stored as "123456"; a null number becomes "".
            bean.phone = phone == null ? "" : phone.replace(" ", "").replace("-", "");
            contacts.add(bean);
        }
        cursor.close();
        return contacts;
    }
}
