/*
 * Shows an album as rows, one per AlbumCameraEUBean. Each row has a title and a ScrollGridView
 * whose inner AlbumCameraEU adapter displays the bean's file paths, marking .mp4 entries with a
 * record icon. A thumbnail tap goes to the single OnPhotoListener on the outer adapter, along with
 * the row title, the index within that row and the row's full path list.
 */
package com.talromex.office.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.AlbumCameraEUBean;
import com.zj.public_lib.base.BaseArrayListAdapter;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.view.ScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class AlbumCameraEUAdapter extends BaseQuickAdapter<AlbumCameraEUBean, BaseViewHolder> {


    public AlbumCameraEUAdapter(List<AlbumCameraEUBean> data) {
        super(R.layout.item_content_album_camera_eu,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final AlbumCameraEUBean item) {
        helper.setText(R.id.tv_time,item.getTitle());
        ScrollGridView gridview = (ScrollGridView) helper.getView(R.id.gridview);
        // A fresh inner adapter is built on every bind, so a recycled row always shows the pics of
        // the bean it is bound to.
        AlbumCameraEU albumCamera = new AlbumCameraEU(mContext, item.getTitle(),item.getPics());
        gridview.setAdapter(albumCamera);
    }


    /**
     * AlbumCameraEU is a non-static inner class, so every grid reads this one field. It is read
     * when a tap happens, so a listener set after binding still receives taps. While it is null,
     * taps are ignored.
     */
    private OnPhotoListener listener;

    public void setOnPhotoListener(OnPhotoListener listener) {
        this.listener = listener;
    }

    public interface OnPhotoListener {
        void onClick(String title, int position, ArrayList<String> beans);
    }

    public class AlbumCameraEU extends BaseArrayListAdapter {
        private String title;
        private List<String> beans;

        public AlbumCameraEU(Context context, String title, List<String>beans) {
            super(context, beans);
            this.title = title;
            this.beans = beans;
        }

        @Override
        public int getContentView() {
            return R.layout.item_album_image_video;
        }

        @Override
        public void onInitView(View view, final int position) {
            ImageView iv_photo = get(view, R.id.iv_photo);
            LinearLayout ll_record_icon = get(view, R.id.ll_record_icon);
            ImageLoader.displayFilePath(context,beans.get(position),iv_photo);
            // The suffix match is case-sensitive: a path ending in ".MP4" gets no record icon.
            if (beans.get(position).endsWith(".mp4")) {
                ll_record_icon.setVisibility(View.VISIBLE);
            } else {
                ll_record_icon.setVisibility(View.GONE);
            }
            iv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The cast requires the bean's pics list to be an ArrayList. Any other
                        // List type throws when the thumbnail is tapped.
                        listener.onClick(title, position, (ArrayList<String>)beans);
                    }
                }
            });
        }
    }
}
