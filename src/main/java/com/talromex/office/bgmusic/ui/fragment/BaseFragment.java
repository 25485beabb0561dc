package com.talromex.office.bgmusic.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Base of the music source pages. A page can open another in its own place (back returns to it)
 * and go back.
 */
public class BaseFragment extends Fragment {

    /** Puts fragment in the container this page is in; back brings this page again. */
    public void switchFragment(Fragment fragment) {
        getFragmentManager().beginTransaction()
                .replace(getId(), fragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /** Back to the page before; with none, the screen closes. */
    public void onBackPress() {
        FragmentManager fm = getFragmentManager();
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
