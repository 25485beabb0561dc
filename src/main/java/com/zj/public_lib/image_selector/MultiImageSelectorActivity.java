/*
 * Shows a grid whose first tile can open the camera, followed by gallery images loaded on a
 * background thread, newest first. Tapping an image returns it at once in single mode, or toggles
 * it in the selection in multi mode up to maxCount; the header's done button then returns the
 * selection. A camera shot is written to a file the camera app reaches through FileProvider, and
 * on success it is added to the result and the activity finishes.
 */
package com.zj.public_lib.image_selector;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.zj.public_lib.R;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.base.BaseArrayListAdapter;
import com.zj.public_lib.image_selector.utils.FileUtils;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.view.HeaderLayout;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks pictures from the device's gallery, or takes one with the camera. Extras: "show_camera"
 * (boolean, a camera tile first), "max_select_count" (int), "select_count_mode" (0 one picture,
 * 1 several), "default_list" (paths already chosen, multi mode). The result carries the chosen
 * paths as "select_result".
 */
public class MultiImageSelectorActivity extends BaseActivity {
    private static final int REQUEST_CAMERA = 100;

    /**
     * Gallery paths; a null entry first stands for the camera tile.
     */
    private final ArrayList<String> items = new ArrayList<>();
    /**
     * Paths in the order they were picked, which is the order returned; stays empty in single
     * mode.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private ImageAdapter adapter;
    private boolean multi;
    private int maxCount;
    /**
     * Null until the camera is opened; it outlives activity recreation through the saved state.
     */
    private File cameraFile;

    @Override
    protected int getLayoutId() {
        return R.layout.public_lib_activity_image_selector;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Any mode other than 1 means single selection; without extras the screen is in multi mode
        // with at most 9 pictures.
        multi = intent.getIntExtra("select_count_mode", 1) == 1;
        maxCount = intent.getIntExtra("max_select_count", 9);
        ArrayList<String> defaults = intent.getStringArrayListExtra("default_list");
        if (multi && defaults != null) {
            selected.addAll(defaults);
        }
        // The null placeholder goes in before any gallery path, so it stays at index 0 once they
        // are appended.
        if (intent.getBooleanExtra("show_camera", true)) {
            items.add(null);
        }
        adapter = new ImageAdapter();
        GridView grid = (GridView) findViewById(R.id.public_lib_grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPick(items.get(position));
            }
        });
        updateTopBar();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The MediaStore query runs off the main thread; the results join items only on the UI
        // thread, where the adapter reads them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> found = new ArrayList<>();
                // Only rows with a positive size, most recently added first; DATA holds the file
                // path, and paths whose file no longer exists are dropped.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.SIZE + ">0", null,
                        MediaStore.Images.Media.DATE_ADDED + " DESC");
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(0);
                        if (path != null && new File(path).exists()) {
                            found.add(path);
                        }
                    }
                    cursor.close();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        items.addAll(found);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    /**
     * A null path is the camera tile. In multi mode a tap on a chosen image removes it even at the
     * limit, while a new one is refused with a toast; e.g. with maxCount 9 and 9 chosen, only
     * deselecting works.
     */
    private void onPick(String path) {
        if (path == null) {
            // The camera is blocked at the limit too, because its picture is added on top of the
            // current selection.
            if (multi && selected.size() >= maxCount) {
                showToast(getString(R.string.public_lib_max_select, maxCount));
            } else {
                openCamera();
            }
        } else if (!multi) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
        } else if (selected.remove(path)) {
            adapter.notifyDataSetChanged();
            updateTopBar();
        } else if (selected.size() >= maxCount) {
            showToast(getString(R.string.public_lib_max_select, maxCount));
        } else {
            selected.add(path);
            adapter.notifyDataSetChanged();
            updateTopBar();
        }
    }

    /**
     * In multi mode the done button shows the count and appears once something is chosen.
     */
    private void updateTopBar() {
        String title = getString(R.string.public_lib_images);
        if (!multi || selected.isEmpty()) {
            initTopBarForLeft(title);
            return;
        }
        // The label is formatted from the current count and the maximum, and is rebuilt on every
        // change to the selection.
        initTopBarForRightText(title, getString(R.string.public_lib_done_count, selected.size(), maxCount),
                new HeaderLayout.onRightImageButtonClickListener() {
                    @Override
                    public void onClick() {
                        finishWith(selected);
                    }
                });
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app able to take a picture, starting the intent would throw, so the user gets a
        // toast instead.
        if (intent.resolveActivity(getPackageManager()) == null) {
            showToast(R.string.public_lib_no_camera);
            return;
        }
        cameraFile = FileUtils.createTmpFile(this);
        // The authority is the package name plus .provider and must match a FileProvider declared
        // for the app; the content URI lets the camera app write a file it cannot reach by path.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", cameraFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Grants the camera app write access for its output and read access to the URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            // The camera app may run long enough for this activity to be destroyed; saving the
            // file lets onActivityResult find it after recreation.
            outState.putSerializable("camera_file", cameraFile);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        cameraFile = (File) savedInstanceState.getSerializable("camera_file");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests and replies that arrive when no camera file is pending.
        if (requestCode != REQUEST_CAMERA || cameraFile == null) {
            return;
        }
        if (resultCode == RESULT_OK && cameraFile.exists()) {
            // Asks the media scanner to index the new picture so it appears in the gallery.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(cameraFile)));
            // In multi mode the shot is appended to a copy of the current selection; in single
            // mode it is the only path.
            ArrayList<String> result = multi ? new ArrayList<>(selected) : new ArrayList<String>();
            result.add(cameraFile.getAbsolutePath());
            finishWith(result);
        } else {
            // A cancelled or failed shot removes the file, if one was created.
            cameraFile.delete();
        }
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        finish();
    }

    /**
     * Rows read items and selected directly, so notifyDataSetChanged after changing either redraws
     * the grid.
     */
    private class ImageAdapter extends BaseArrayListAdapter {

        ImageAdapter() {
            super(MultiImageSelectorActivity.this, items);
        }

        @Override
        public int getContentView() {
            return R.layout.public_lib_item_image;
        }

        @Override
        public void onInitView(View view, int position) {
            String path = items.get(position);
            ImageView image = get(view, R.id.public_lib_image);
            ImageView check = get(view, R.id.public_lib_check);
            if (path == null) {
                ImageLoader.display(context, R.drawable.public_lib_ic_camera, image);
                check.setVisibility(View.GONE);
                return;
            }
            ImageLoader.displayFilePath(context, path, image);
            // The check mark shows only in multi mode, filled for chosen paths.
            check.setVisibility(multi ? View.VISIBLE : View.GONE);
            check.setImageResource(selected.contains(path) ? R.drawable.public_lib_ic_checked : R.drawable.public_lib_ic_unchecked);
        }
    }
}
