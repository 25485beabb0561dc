/*
 * Fills a contacts list from ContactsBean entries through the base list adapter, setting each
 * row's avatar bitmap, name and phone. A tap on a row's add control passes that contact's phone to
 * the listener registered with setOnAddListener. If no listener is set, the tap does nothing.
 */
package com.talromex.office.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.talromex.office.R;
import com.talromex.office.bean.ContactsBean;
import com.zj.public_lib.base.BaseArrayListAdapter;
import com.zj.public_lib.view.CircleImageView;

import java.util.ArrayList;

/**
 * Function: 联系人适配器
 */

public class ContactsAdapter extends BaseArrayListAdapter {

    private Context context;
    /**
     * Holds the same list handed to the superclass; onInitView reads each row's contact from it by
     * position.
     */
    private ArrayList<ContactsBean> beans;

    public ContactsAdapter(Context context, ArrayList<ContactsBean> beans) {
        super(context, beans);
        this.context = context;
        this.beans = beans;
    }

    @Override
    public int getContentView() {
        return R.layout.item_contacts;
    }

    @Override
    public void onInitView(View view, int position) {

        CircleImageView iv_head = get(view, R.id.iv_head);
        TextView tv_name = get(view, R.id.tv_name);
        TextView tv_phone = get(view, R.id.tv_phone);
        TextView tv_add = get(view, R.id.tv_add);
        // Final so that the click listener below can capture this row's contact. Each bind
        // installs a fresh listener, which replaces the one left on a recycled view.
        final ContactsBean contactsBean = beans.get(position);
        iv_head.setImageBitmap(contactsBean.bitmap);
        tv_name.setText(contactsBean.name);
        tv_phone.setText(contactsBean.phone);

        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null){
                    listener.add(contactsBean.phone);
                }
            }
        });
    }
    public interface OnAddListener{
        void add(String phone);
    }
    /**
     * Read at click time rather than bind time, so a listener set after the rows are drawn still
     * receives taps.
     */
    private ContactsAdapter.OnAddListener listener;
    public void setOnAddListener(OnAddListener listener){
        this.listener = listener;
    }
}
