/*
 * Lets a view return itself and accept a new resource theme.
 */
package com.talromex.office.menu;

import android.content.res.Resources;
import android.view.View;

public interface ColorUiInterface {
    public View getView();
    public void setTheme(Resources.Theme theme);
}
