/*
 * Shows the photo albums saved for one camera: each subfolder of the device's capture directory
 * becomes one album entry listing the files inside it. initData reads the device id, wires the
 * list and adapter, and then starts initPics. initPics scans the disk on a worker thread and posts
 * the result to the main thread. On the main thread the results are appended to the list the
 * adapter already holds, and the view is refreshed. Tapping a photo opens ShowAlbumImgActivity
 * with the album title, position and that album's paths.
 */
package com.talromex.office.cameraEZ;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.talromex.office.R;
import com.talromex.office.adapter.AlbumCameraEUAdapter;
import com.talromex.office.bean.AlbumCameraEUBean;
import com.talromex.office.cameraMN.player.ManNiu4GPlayControl;
import com.talromex.office.utils.MyDecoration;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.PublicUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 相册
 */
public class AlbumCameraEUActivity extends BaseActivity {

    /**
     * The generated injector assigns this field directly, so it must not be made private.
     */
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    private AlbumCameraEUAdapter adapter;
    /**
     * This same list instance is handed to the adapter, so appending to it and calling
     * notifyDataSetChanged is how scan results appear; it is only changed on the main thread.
     */
    private ArrayList<AlbumCameraEUBean> datas = new ArrayList<>();

    private String device_id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_camera_eu;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.title_album_camera_eu));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Null when the activity is started without this extra; startActivity below always
        // supplies it.
        device_id = getIntent().getStringExtra("device_id");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new MyDecoration(PublicUtil.dip2px(this, 5)));
        adapter = new AlbumCameraEUAdapter(datas);
        adapter.openLoadAnimation();
        recyclerview.setAdapter(adapter);

        adapter.setOnPhotoListener(new AlbumCameraEUAdapter.OnPhotoListener() {
            @Override
            public void onClick(String title, int postion, ArrayList<String> pics) {
                ShowAlbumImgActivity.startActivity(AlbumCameraEUActivity.this, title, postion, pics);
            }
        });

        // Runs last because the scan posts its results to the adapter set up above.
        initPics();
    }

    /**
     * Shows the progress bar and hides it again in both posted branches, so it is cleared whether
     * or not anything was found.
     */
    private void initPics() {
        showProgressBar(true);
        new Thread(new Runnable() {
            @Override
            public void run() {

                // The scanned directory is the shared capture root plus the device id, e.g. root +
                // "abc123" + "/".
                File fileAll = new File(ManNiu4GPlayControl.ALLCameraFileDir + device_id + "/");
                Logutil.e("huang==========扫描的路径==========" + (ManNiu4GPlayControl.ALLCameraFileDir + device_id + "/"));
                File[] files = fileAll.listFiles();

                // listFiles returns null when the path is not a readable directory; either way an
                // empty list is shown.
                if (files == null || files.length == 0) {
                    recyclerview.post(new Runnable() {
                        @Override
                        public void run() {
                            showProgressBar(false);
                            adapter.notifyDataSetChanged();
                        }
                    });

                } else {
                    // Entries are gathered in a local list and handed over inside post, so the
                    // adapter's list is never touched from the worker thread.
                    final ArrayList<AlbumCameraEUBean> found = new ArrayList<>();
                    // Iterates from the last element down, so albums appear in the reverse of the
                    // order listFiles returned; plain files at the top level are skipped.
                    for (int i = files.length - 1; i >= 0; i--) {
                        File fileItem = files[i];
                        if (fileItem.isDirectory()) {
                            AlbumCameraEUBean bean = new AlbumCameraEUBean();
                            bean.setType(1);
                            bean.setTitle(fileItem.getName());

                            ArrayList<String> pics = new ArrayList<>();
                            File[] fileImgs = fileItem.listFiles();
                            for (int j = 0; j < fileImgs.length; j++) {
                                File fileImg = fileImgs[j];
                                // Only regular files inside an album are kept, as full paths, and
                                // nested folders are ignored.
                                if (fileImg.isFile()) {
                                    pics.add(fileImg.getPath());
                                }
                            }
                            bean.setPics(pics);

                            found.add(bean);
                        }
                    }

                    // post runs the update on the main thread, where views and the adapter may be
                    // changed.
                    recyclerview.post(new Runnable() {
                        @Override
                        public void run() {
                            datas.addAll(found);
                            showProgressBar(false);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Entry point for callers; the id passed here becomes the folder name that is scanned.
     */
    public static void startActivity(Context from, String device_id) {
        from.startActivity(new Intent(from, AlbumCameraEUActivity.class).putExtra("device_id", device_id));
    }
}
