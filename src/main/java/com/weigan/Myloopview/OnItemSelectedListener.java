/*
 * Callback that receives the index of a selected item.
 */
package com.weigan.Myloopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
