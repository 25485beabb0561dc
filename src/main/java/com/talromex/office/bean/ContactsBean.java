/*
 * Bare holder of a name, a phone string and a Bitmap in public fields.
 */
package com.talromex.office.bean;

import android.graphics.Bitmap;

public class ContactsBean {
    public String name;
    public String phone;
    public Bitmap bitmap;
}
