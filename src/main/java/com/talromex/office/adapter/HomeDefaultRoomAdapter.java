/*
 * Shows room names from DefaultRootBean items as labels whose style depends on an index fixed at
 * construction. With index 0, each label is styled as selected or unselected according to its
 * bean. With any other index, every label gets the main color text and selection is ignored.
 */
package com.talromex.office.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talromex.office.R;
import com.talromex.office.bean.DefaultRootBean;
import com.zj.public_lib.base.BaseArrayListAdapter;

import java.util.ArrayList;

/**
 * Function: 主页默认房间的适配器
 */

public class HomeDefaultRoomAdapter extends BaseArrayListAdapter {

    /**
     * Set only by the constructor, so showing the other style needs a new adapter.
     */
    private int index = 0;
    private ArrayList<DefaultRootBean> beans;

    public HomeDefaultRoomAdapter(Context context, ArrayList<DefaultRootBean> beans, int index) {
        super(context, beans);
        this.beans = beans;
        this.index = index;
    }

    @Override
    public int getContentView() {
        return R.layout.item_home_default_room;
    }

    @Override
    public void onInitView(View view, int position) {
        DefaultRootBean bean = beans.get(position);
        TextView tv_name = get(view, R.id.tv_name);

        if (index == 0) { //第一个tab栏选中的时候
            if (bean.isSelect()) {
                tv_name.setTextColor(context.getResources().getColor(R.color.white));
                tv_name.setBackgroundResource(R.drawable.shape_o13_theme_bg);
            } else {
                tv_name.setTextColor(context.getResources().getColor(R.color.text_middle_black));
                tv_name.setBackgroundResource(R.drawable.shape_o13_grary_empty_bg);
            }
        }else{
            // Only the text color is set here. The background stays as the row layout defines it,
            // because this mode never changes it.
            tv_name.setTextColor(context.getResources().getColor(R.color.main_color));
        }

        tv_name.setText(bean.getName());

    }

}
