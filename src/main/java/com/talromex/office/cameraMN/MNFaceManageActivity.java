/*
 * Shows one device's face library as a three-column grid of enrolled persons plus an add tile, and
 * opens screens to add or view a person or ShopWebActivity. initData reads the intent extras, sets
 * up the grid and calls requestFaceGroup, which builds the callback helpers and sends three
 * requests: the user's face quota, the user's group list and the group bound to this device. The
 * device group reply starts the person lookup, and every load outcome refills personsBeens with a
 * trailing null placeholder for the adapter. faceLibID and face_quantity are shared between these
 * callbacks and the tile click handler.
 */
package com.talromex.office.cameraMN;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.cameraMN.c_4g.ShopWebActivity;
import com.talromex.office.utils.DialogUtil;
import com.talromex.office.utils.GridDividerItemDecoration;
import com.talromex.office.utils.MyGridLayoutManager;
import com.talromex.office.view.LoginDialog;
import com.restful.bean.CreateFaceBean;
import com.restful.bean.FaceGroupsBean;
import com.restful.bean.GroupsBean;
import com.restful.bean.PersonsBean;
import com.restful.bean.PersonsBeans;
import com.restful.presenter.FaceBindDeviceHelper;
import com.restful.presenter.FaceCreateGroupHelper;
import com.restful.presenter.FaceGetGroupHelper;
import com.restful.presenter.FaceGetPersonHelper;
import com.restful.presenter.GetDeviceFaceGroupHelper;
import com.restful.presenter.GetUserFaceNumHelper;
import com.restful.presenter.vinterface.FaceBindDeviceView;
import com.restful.presenter.vinterface.FaceCreateGroupView;
import com.restful.presenter.vinterface.FaceGetGroupView;
import com.restful.presenter.vinterface.FaceGetPersonView;
import com.restful.presenter.vinterface.StringView;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.PublicUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class MNFaceManageActivity extends BaseSwipeActivity {


    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    private FaceManageAdapter adapter;
    /**
     * Backing list for the grid; after every load its last element is a null that the adapter
     * draws as the add tile, so real persons sit at indexes 0 to size-2.
     */
    private ArrayList<PersonsBean> personsBeens = new ArrayList<>();
    private FaceBindDeviceHelper faceBindDeviceHelper;
    private FaceCreateGroupHelper faceCreateGroupHelper;
    private FaceGetGroupHelper getGroupHelper;
    private GetUserFaceNumHelper getUserFaceNumHelper;
    private GetDeviceFaceGroupHelper getDeviceFaceGroupHelper;
    private FaceGetPersonHelper faceGetPersonHelper;
    private String sn;
    private String deviceid;
    /**
     * Id of the face library in use; an empty value makes the add tile offer to create a library.
     * Both the group list reply and the device group reply assign it, so whichever is handled last
     * wins.
     */
    private String faceLibID = "";
    private String devidceName;
    /**
     * Face quota from the server; it stays 0 until a code-2000 quota reply arrives, and both the
     * add tile and the post-create path refuse to open the create screen while it is 0.
     */
    private int    face_quantity = 0;
    private LoginDialog loginDialog;
    @InjectView(R.id.tv_num)
    TextView tv_num;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mn_face_manage;
    }

    @OnClick(R.id.tv_add_num)
    public void shop() {
        ShopWebActivity.startActivity(this, deviceid, devidceName, false, 3);
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.face_manage));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loginDialog = new LoginDialog(this, "正在加载...");
        // Extras that are missing leave these fields null, and deviceid is sent as is to the
        // device group, bind and shop calls.
        sn = getIntent().getStringExtra("sn");
        deviceid = getIntent().getStringExtra("deviceid");
        devidceName = getIntent().getStringExtra("devidceName");
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(this, 3);
        recyclerview.addItemDecoration(new GridDividerItemDecoration(PublicUtil.dip2px(this, 8), getResources().getColor(R.color.scream_bg_color)));
        recyclerview.setLayoutManager(gridLayoutManager);
        adapter = new FaceManageAdapter();
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //若是最后一个
                if (position == personsBeens.size() - 1) {
                    // With no library yet, confirming the dialog creates one; the create callback
                    // then binds it to this device and goes on to the create screen.
                    if (TextUtils.isEmpty(faceLibID)) {
                        DialogUtil.showPublicDialogs(MNFaceManageActivity.this, "您未创建人脸库,确定将自动创建人脸库。", new DialogUtil.DialogBack() {
                            @Override
                            public void clickOK() {
                                faceCreateGroupHelper.createFaceGroup("人脸库", "人脸库");
                            }

                            @Override
                            public void clickNO() {

                            }
                        });
                    } else if (face_quantity != 0) {
                        MNCreateFaceActivity.startActivity(MNFaceManageActivity.this, sn, deviceid, faceLibID);
                    }else{
                        showToast("您可添加人员已经用完,如需添加请购买!");
                    }
                } else {
                    // Any other position is a real person, passed with the library id to the
                    // details screen.
                    MNPersonFaceDetailsActivity.startActivity(MNFaceManageActivity.this, sn, faceLibID, personsBeens.get(position));
                }
            }
        });

        // The empty view shows only while the adapter holds no items; every load outcome below
        // includes the placeholder.
        View inflate = LinearLayout.inflate(this, R.layout.layout_face_manage_empty_view, null);
        adapter.setEmptyView(inflate);

        requestFaceGroup();


    }

    /**
     * The three requests are sent without waiting on one another. The person and create helpers
     * are built before the device group request at the end is sent, so its callback and the tile
     * click can already use them.
     */
    private void requestFaceGroup() {
        //查找用户的人脸数
        getUserFaceNumHelper = new GetUserFaceNumHelper(new StringView() {
            @Override
            public void onSucc(String result) {
                Logutil.e("devuser========人脸数量result===="+result);
                try {
                    JSONObject json_obj = new JSONObject(result);

                    // Only code 2000 updates the quota; any other code leaves face_quantity and
                    // the text unchanged. Example: data.face_quantity of 5 sets the field to 5 and
                    // puts 5 in the text.
                    if(json_obj.optInt("code") == 2000){
                        //人脸总数
                        face_quantity = json_obj.optJSONObject("data").optInt("face_quantity");
                        tv_num.setText("您可以添加 "+face_quantity+" 个人员人脸,如需添加更多,请点击购买按钮");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    tv_num.setText("您可以添加 0 个人员人脸,如需添加更多,请点击购买按钮");
                }
            }

            @Override
            public void onError(String msg) {
                tv_num.setText("您可以添加 0 个人员人脸,如需添加更多,请点击购买按钮");
            }
        });
        getUserFaceNumHelper.getUserFaceNum();
        //人脸绑定设备
        faceBindDeviceHelper = new FaceBindDeviceHelper(new FaceBindDeviceView() {
            @Override
            public void onFaceBindDeviceSuc() {

            }

            @Override
            public void onFaceBindDeviceFailed(String string) {
                Logutil.e("devuser===================绑定失败===" + string);
            }

            @Override
            public void onFaceBindDeviceAlready() {
                Logutil.e("devuser===================已经绑定===" );
            }
        });
        //获取人脸库
        getGroupHelper = new FaceGetGroupHelper(new FaceGetGroupView() {
            @Override
            public void onGetFaceGroupSuc(FaceGroupsBean faceBean) {

                // The first group in the reply becomes the library in use; the others are only
                // logged.
                if (faceBean.getGroups().size() != 0) {
                    GroupsBean groupsBean = faceBean.getGroups().get(0);
                    faceLibID = groupsBean.getGroup_id();
                    for (GroupsBean bean : faceBean.getGroups()) {
                        Logutil.e("devuser====获取所有的人脸库========" + bean.toString());
                    }
                }
            }

            @Override
            public void onGetFaceGroupFailed(String msg) {
                Logutil.e("devuser=====查找所有的人脸库=msg==" + msg);
            }
        });
        getGroupHelper.getFaceGroupList("", 1);
        //人脸库创建
        faceCreateGroupHelper = new FaceCreateGroupHelper(new FaceCreateGroupView() {
            @Override
            public void onCreateFaceGroupFailed(String message) {
                Logutil.e("devuser===================创建人脸库 message===" + message);
                showToast("创建人脸库失败,请重试!");
            }

            @Override
            public void onnCreateFaceSuc(CreateFaceBean response) {
                Logutil.e("devuser===================创建人脸库getMsg===" + response.getMsg());
                Logutil.e("devuser===================创建人脸库getGroup_id===" + response.getGroup_id());

                // With a group id, the new library is bound to the device and stored in faceLibID
                // before the quota check decides whether to open the create screen with it.
                if (response != null && !TextUtils.isEmpty(response.getGroup_id())) {
                    //绑定
                    faceBindDeviceHelper.faceBindDevice(response.getGroup_id(), deviceid, 0);
                    //2给人脸库ID赋值
                    faceLibID = response.getGroup_id();
                    //2跳转界面
                    if (face_quantity != 0){
                        MNCreateFaceActivity.startActivity(MNFaceManageActivity.this, sn, deviceid, faceLibID);
                    }else{
                        showToast("您可添加人员已经用完,如需添加请购买!");
                    }

                } else {
                    showToast("创建人脸库失败,请重试!");
                }
            }
        });
        //获取人脸库的所有人员
        faceGetPersonHelper = new FaceGetPersonHelper(new FaceGetPersonView() {
            @Override
            public void onGetPersonsSuc(PersonsBeans person) {

                if (person != null) {
                    Logutil.e("devuser =====获取人脸库中的人员====成功获取===" + person.getPersons().size());
                    List<PersonsBean> persons = person.getPersons();

                    //重新设置人员数量
                    tv_num.setText("您可以添加 "+(face_quantity - persons.size())+" 个人员人脸,如需添加更多,请点击购买按钮");

                    // Clearing and refilling keeps the same list instance that the click handler
                    // reads, with the placeholder appended last.
                    personsBeens.clear();
                    personsBeens.addAll(persons);
                    //增加一个假的来显示添加
                    personsBeens.add(null);
                } else {
                    personsBeens.clear();
                    personsBeens.add(null);
                }
                // Every outcome, including the failure paths below that leave only the add tile,
                // dismisses the loading dialog and resets the adapter's data.
                loginDialog.dismiss();
                adapter.setNewData(personsBeens);

            }

            @Override
            public void onGetPersonFailed(String msg) {
                Logutil.e("devuser =====获取人脸库中的人员====msg===" + msg);
                personsBeens.clear();
                personsBeens.add(null);
                loginDialog.dismiss();
                adapter.setNewData(personsBeens);
            }
        });
        //获取人脸库
        getDeviceFaceGroupHelper = new GetDeviceFaceGroupHelper(new StringView() {
            @Override
            public void onSucc(String result) {
                try {
                    // A null bind or group throws inside this try and lands in the catch, which
                    // shows only the add tile.
                    FaceLibBindBean faceLibBindBean = JsonUtil.json2pojo(result, FaceLibBindBean.class);
                    if (faceLibBindBean != null) {
                        //获取人脸库ID
                        faceLibID = faceLibBindBean.getBind().getGroup().getGroup_id();
                        //查询人脸库的人员
                        faceGetPersonHelper.getPersinList(faceLibID, 3);

                    } else {
                        //增加一个假的来显示添加
                        personsBeens.clear();
                        personsBeens.add(null);
                        loginDialog.dismiss();
                        adapter.setNewData(personsBeens);
                    }
                } catch (Exception e) {
                    //增加一个假的来显示添加
                    personsBeens.clear();
                    personsBeens.add(null);
                    loginDialog.dismiss();
                    adapter.setNewData(personsBeens);
                }
            }

            @Override
            public void onError(String msg) {
                //增加一个假的来显示添加
                personsBeens.clear();
                personsBeens.add(null);
                loginDialog.dismiss();
                adapter.setNewData(personsBeens);
            }
        });
        // The grid's content depends on this call, since its reply is what starts the person
        // query.
        getDeviceFaceGroupHelper.getDeviceFaceGroup(deviceid);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //监听新建的人员
    @Subscribe
    public void onEventMainThread(CreatePersonEvent event) {
        //获取新的
        getDeviceFaceGroupHelper.getDeviceFaceGroup(deviceid);
    }

    //启动当前界面
    public static void startActivity(Context context, String sn, String deviceid, String devidceName) {
        // The extra keys must match those read in initData.
        context.startActivity(new Intent(context, MNFaceManageActivity.class)
                .putExtra("sn", sn)
                .putExtra("deviceid", deviceid)
                .putExtra("devidceName", devidceName)
        );


    }

    /**
     * 适配器
     */
    public class FaceManageAdapter extends BaseQuickAdapter<PersonsBean, BaseViewHolder> {
        /**
         * Every cell uses the same grid item layout; convert fills it per item.
         */
        public FaceManageAdapter() {
            super(R.layout.item_face_person_gridview);
        }

        @Override
        protected void convert(BaseViewHolder helper, PersonsBean item) {
            TextView tv_name = helper.getView(R.id.tv_name);
            ImageView iv_pic = helper.getView(R.id.iv_pic);

            // A null item is the add placeholder and gets the add icon and label; a person shows
            // its name and the image of its first face, or a default picture when it has no faces.
            if (item != null) {
                tv_name.setText(item.getPerson_name());
                if (item.getFaces().size() > 0) {
                    ImageLoader.display(mContext, item.getFaces().get(0).getImage_url(), iv_pic);
                } else {
                    iv_pic.setImageResource(R.drawable.default_face_image);
                }
            } else {
                iv_pic.setImageResource(R.drawable.add_face_person_add);
                tv_name.setText("添加人脸");
            }
        }
    }
}
