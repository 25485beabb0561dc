/*
 * Screen that loads the QQ accounts bound through the JD SDK and can unbind all of them. onCreate
 * shows a wait dialog and asks the presenter for the binders. The success callback hides the
 * dialog and refills mBinderInfos on the UI thread, and the failure callback toasts the message
 * with its error code. unBinders refuses when the local list is empty; otherwise it shows the wait
 * dialog and asks the presenter to unbind, and on success the list is emptied. The adapter reads
 * mBinderInfos directly, so each change to the list is made on the UI thread and followed by
 * notifyDataSetChanged.
 */
package com.talromex.office.bgmusic.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.judian.support.jdplay.entity.BinderInfo;
import com.judian.support.jdplay.sdk.JdGetQQBindersContract;
import com.judian.support.jdplay.sdk.JdGetQQBindersPresenter;
import com.talromex.office.R;
import com.zj.public_lib.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * QQ绑定者列表显示
 */
public class JdGetQQBindersActivity extends BaseActivity implements JdGetQQBindersContract.View {
    private JdGetQQBindersPresenter mPresenter;
    private BindersAdapter mBindersAdapter;
    private ListView mListView;
    /**
     * Shared with the adapter and changed only inside runOnUiThread blocks, because the ListView
     * reads it on the UI thread.
     */
    private List<BinderInfo> mBinderInfos = new ArrayList<BinderInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jdplay_get_qq_binders);
        mListView = (ListView) findViewById(R.id.qq_binders_listview);
        mPresenter = new JdGetQQBindersPresenter(this, this);
        mBindersAdapter = new BindersAdapter();
        mListView.setAdapter(mBindersAdapter);


        // Shown before the query starts; both the success and the failure callback hide it.
        showWaitDialog("提示", "正在加载QQ绑定者列表，请稍后...");
        mPresenter.queryQQBinders();
    }

    @Override
    public void onQuerySuccess(final List<BinderInfo> binders) {
        hideWaitDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Replaces the old rows instead of appending, so repeated queries don't duplicate
                // entries.
                mBinderInfos.clear();
                mBinderInfos.addAll(binders);
                mBindersAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onOperationFail(int erroCode, String errMsg) {
        hideWaitDialog();
        // Message and code are joined as text; for example, message "x" and code 5 give "x
        // errCode:5".
        showToast(errMsg + "  errCode:" + erroCode);
    }

    /**
     * 解除所有QQ绑定信息
     */
    public void unBinders(View view) {
        // Checks only the local list; when it is empty, no request is sent to the presenter.
        if (mBinderInfos.size() == 0) {
            showToast("无效操作,没有绑定者!");
        } else {
            showWaitDialog("提示", "正在解除QQ绑定者，请稍后...");
            mPresenter.unQQBinders();
        }

    }

    @Override
    public void onUindSuccess() {
        hideWaitDialog();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Empties the list locally after success instead of running the query again.
                mBinderInfos.clear();
                mBindersAdapter.notifyDataSetChanged();
            }
        });
        showToast("解绑成功!");
    }

    @Override
    public void onUindFail(int erroCode, String errMsg) {
        hideWaitDialog();
        showToast(errMsg + "  errCode:" + erroCode);
    }

    private class BindersAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mBinderInfos.size();
        }

        @Override
        public Object getItem(int position) {
            return mBinderInfos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(JdGetQQBindersActivity.this).inflate(R.layout.jdplay_category_list_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Hides the arrow image from the shared row layout; no row click is set up on this
            // screen.
            viewHolder.next.setVisibility(View.INVISIBLE);
            BinderInfo binderInfo = mBinderInfos.get(position);
            viewHolder.categoryName.setText(binderInfo.getNickName());
            // Loads the avatar from the binder's head URL into the row's image view.
            ImageLoader.display(JdGetQQBindersActivity.this,binderInfo.getHeadUrl(),viewHolder.categoryImg);
            return convertView;
        }

    }


    /**
     * Static, so it holds no reference to the activity; one is created per inflated row and stored
     * as its tag.
     */
    public static class ViewHolder {
        public TextView categoryName;
        public ImageView categoryImg;
        public ImageView next;

        public ViewHolder(View view) {
            categoryName = (TextView) view.findViewById(R.id.category_name);
            categoryImg = (ImageView) view.findViewById(R.id.category_img);
            next = (ImageView) view.findViewById(R.id.next);
        }
    }


}
