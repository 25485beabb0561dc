package com.talromex.office.cameraEZ;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.R;
import com.videogo.exception.BaseException;
import com.zj.public_lib.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills an EZVIZ screen's list from an SDK search run on a thread of its own, with the progress bar
 * shown meanwhile; a search the SDK fails shows an empty list.
 */
abstract class EZSearch<T> implements Runnable {
    private final BaseActivity activity;
    private final BaseQuickAdapter<T, ?> adapter;

    EZSearch(BaseActivity activity, BaseQuickAdapter<T, ?> adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    /** Lays the list out top to bottom, showing camera_new_empty while it has no rows. */
    static void bind(RecyclerView list, BaseQuickAdapter<?, ?> adapter) {
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        adapter.setEmptyView(View.inflate(list.getContext(), R.layout.camera_new_empty, null));
        list.setAdapter(adapter);
    }

    abstract List<T> search() throws BaseException;

    void start() {
        activity.showProgressBar(true);
        new Thread(this).start();
    }

    @Override
    public void run() {
        List<T> found;
        try {
            found = search();
        } catch (BaseException e) {
            found = null;
        }
        final List<T> shown = found == null ? new ArrayList<T>() : found;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.showProgressBar(false);
                adapter.setNewData(shown);
            }
        });
    }
}
