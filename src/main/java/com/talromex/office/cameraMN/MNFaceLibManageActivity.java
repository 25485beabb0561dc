/*
 * A face-library list screen. It reads sn and deviceid from the launch intent, sets up a vertical
 * list backed by FaceManageAdapter with an empty view, then requests the face group list. The
 * request callbacks, the item click handler and the title bar's add-button handler contain no
 * code, so the adapter's data is never set here and the empty view is what shows.
 */
package com.talromex.office.cameraMN;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.bean.NormalAdreessBean;
import com.talromex.office.view.LoginDialog;
import com.restful.bean.FaceGroupsBean;
import com.restful.presenter.FaceGetGroupHelper;
import com.restful.presenter.vinterface.FaceGetGroupView;
import com.zj.public_lib.base.BaseArrayListAdapter;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.view.HeaderLayout;
import com.zj.public_lib.view.ScrollGridView;

import java.util.ArrayList;

/*
*  人脸库管理
 */
public class MNFaceLibManageActivity extends BaseSwipeActivity {

    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Read from the extras that startActivity puts in.
     */
    private String sn;
    private String deviceid;
    private LoginDialog loginDialog;


    private FaceManageAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mn_face_lib_manage;
    }

    @Override
    protected void initView() {
        // Sets the title and an add icon on the right, whose click handler has an empty body.
        initTopBarForBoth(getResources().getString(R.string.face_lib_manage),
                R.drawable.add_whith,
                new HeaderLayout.onRightImageButtonClickListener() {
                    @Override
                    public void onClick() {

                    }
                });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        sn = getIntent().getStringExtra("sn");
        deviceid = getIntent().getStringExtra("deviceid");
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FaceManageAdapter();
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // The adapter shows this layout while its data list is empty.
        View emptyView = LinearLayout.inflate(this, R.layout.layout_face_lib_manage_empty_view, null);
        adapter.setEmptyView(emptyView);

        //获取人脸库
        requestFaceGroup();
    }

    /**
     * 获取人脸库
     */
    private void requestFaceGroup() {
        // Each call creates a new helper bound to a new callback object; results come back only
        // through the two methods below.
        FaceGetGroupHelper faceGroupHelper = new FaceGetGroupHelper(new FaceGetGroupView() {
            @Override
            public void onGetFaceGroupSuc(FaceGroupsBean faceBean) {

            }

            @Override
            public void onGetFaceGroupFailed(String msg) {

            }
        });
        faceGroupHelper.getFaceGroupList("",3);
    }


    /**
     * Writes the "sn" and "deviceid" extras that initData reads back.
     */
    public static void startActivity(Context context, String sn,String deviceid) {
        context.startActivity(new Intent(context, MNFaceLibManageActivity.class)
                .putExtra("sn", sn)
                .putExtra("deviceid", deviceid));
    }


    /**
     * Rows for String items. convert looks up the name, arrow and grid views but sets none of
     * them.
     */
    public class FaceManageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public FaceManageAdapter() {
            super(R.layout.item_face_manage_list);
        }

        @Override
        protected void convert(BaseViewHolder helper, String bean) {
            TextView tv_name = helper.getView(R.id.tv_name);
            ImageView iv_aarow = helper.getView(R.id.iv_aarow);
            ScrollGridView gridview = helper.getView(R.id.gridview);
        }
    }

    /**
     * A grid adapter over NormalAdreessBean items. It keeps its own reference to the list so
     * onInitView can fetch the item at each position.
     */
    public class FacePersonAdapter extends BaseArrayListAdapter {
        private ArrayList<NormalAdreessBean> beans;

        public FacePersonAdapter(Context context, ArrayList<NormalAdreessBean> beans) {
            super(context, beans);
            this.beans = beans;
        }

        @Override
        public int getContentView() {
            return R.layout.item_face_person_gridview;
        }

        @Override
        public void onInitView(View convertView, int position) {
            // The position must be within the list given to the constructor, or get throws an
            // IndexOutOfBoundsException.
            NormalAdreessBean bean = beans.get(position);
            TextView tv_name = get(convertView, R.id.tv_name);
            ImageView iv_pic = get(convertView, R.id.iv_pic);
        }

    }
}
