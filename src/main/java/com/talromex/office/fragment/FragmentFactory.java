package com.talromex.office.fragment;

import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes the tab fragments by class. With fromCache the instance made before for that class is
 * given back; otherwise a new one is made (and remembered).
 */
public class FragmentFactory {
    private Map<Class<?>, Fragment> fragments = new HashMap<>();

    public <T extends Fragment> Fragment getFragment(Class<T> clazz, boolean fromCache) {
        Fragment fragment = fromCache ? fragments.get(clazz) : null;
        if (fragment == null) {
            try {
                fragment = clazz.newInstance();
            } catch (Exception e) {
                throw new RuntimeException("cannot create " + clazz.getName(), e);
            }
            fragments.put(clazz, fragment);
        }
        return fragment;
    }
}
