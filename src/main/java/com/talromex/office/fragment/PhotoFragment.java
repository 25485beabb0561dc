/*
 * Displays one image file in a PhotoView: newInstance puts the file path under the "path"
 * argument, and initData passes that path to ImageLoader.displayFilePath.
 */
package com.talromex.office.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.InjectView;

import com.github.chrisbanes.photoview.PhotoView;
import com.talromex.office.R;
import com.zj.public_lib.base.BaseFragment;
import com.zj.public_lib.utils.ImageLoader;

public class PhotoFragment extends BaseFragment {


    @InjectView(R.id.photoview)
    PhotoView photoview;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Requires creation through newInstance; without arguments getArguments() returns null and
        // this line throws.
        String paht = getArguments().getString("path");
        ImageLoader.displayFilePath(myActivity, paht, photoview);
    }

    public static PhotoFragment newInstance(String path) {
        Bundle bundle = new Bundle();
        PhotoFragment fragment = new PhotoFragment();
        bundle.putString("path", path);
        fragment.setArguments(bundle);
        return fragment;
    }
}
