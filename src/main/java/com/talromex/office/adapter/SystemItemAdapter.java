/*
 * Shows address entries as rows with a name and a delete icon. Selected entries get white text on
 * the pressed-style background, and the rest get the theme colour on the empty selector. A tap on
 * a row's delete icon reports that row's bean to the listener set through setOnDeleteListener. A
 * delete-mode flag is stored and returned through setOnShowDeleteView, setDelete and isDelete.
 */
package com.talromex.office.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talromex.office.R;
import com.talromex.office.bean.NormalAdreessBean;
import com.zj.public_lib.base.BaseArrayListAdapter;

import java.util.ArrayList;

public class SystemItemAdapter extends BaseArrayListAdapter {


    /**
     * Holds the list reference given to the constructor, which onInitView indexes by position.
     */
    private ArrayList<NormalAdreessBean> beans;
    private boolean isDelete=false;
    private OnDeleteListener listener;

    public SystemItemAdapter(Context context, ArrayList<NormalAdreessBean> list) {
        super(context, list);
        this.beans=list;
    }

    @Override
    public int getContentView() {
        return R.layout.item_systemitem;
    }

    public void setOnShowDeleteView(boolean isDelete){
        this.isDelete=isDelete;
    }

    @Override
    public void onInitView(View view, int position) {

        NormalAdreessBean bean=beans.get(position);
        TextView tv_name=(TextView) get(view,R.id.tv_name);
        ImageView iv_delete=(ImageView) get(view,R.id.iv_delete);
        tv_name.setText(bean.getName());

        // Both branches set the colour and background, so a recycled row never keeps the previous
        // entry's look.
        if (bean.isSelect()){
            tv_name.setTextColor(context.getResources().getColor(R.color.white));
            tv_name.setBackgroundResource(R.drawable.shape_bt_pressed);
        }else{
            tv_name.setTextColor(context.getResources().getColor(R.color.theme_color_main));
            tv_name.setBackgroundResource(R.drawable.tv_empty_selector);

        }

        iv_delete.setVisibility(View.VISIBLE);
        // The click listener captures this bind's bean, so a reused view reports the entry it now
        // shows.
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener registered, a tap on delete does nothing.
                if (listener!=null){
                    listener.onDelete(bean);
                }
            }
        });
    }

    public void setOnDeleteListener(OnDeleteListener listener){
        this.listener=listener;
    }

    public interface OnDeleteListener{
        void onDelete(NormalAdreessBean bean);
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }
}
