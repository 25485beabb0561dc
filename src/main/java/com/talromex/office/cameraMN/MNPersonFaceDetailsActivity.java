/*
 * Shows one person of a face library with their name, their stored face pictures in a horizontal
 * strip that ends in an add tile, and actions to rename the person, delete the person, delete
 * single faces and upload new ones. Server faces come from the PersonsBean extra. New pictures
 * come from the camera or the gallery, pass through the system crop screen by way of
 * onActivityResult, and are then held both as files in imgsFile and as display entries in imgs.
 * The two lists stay in step: local entries sit at the front of imgs in imgsFile order, server
 * entries follow, and a null sentinel stays last. Tapping the finish label uploads every pending
 * file and reports the totals once each request has answered.
 */
package com.talromex.office.cameraMN;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talromex.office.R;
import com.talromex.office.utils.DialogUtil;
import com.talromex.office.utils.GridDividerItemDecoration;
import com.talromex.office.view.ButtomDialogView;
import com.talromex.office.view.LoginDialog;
import com.restful.bean.BaseBean;
import com.restful.bean.FacesBean;
import com.restful.bean.PersonsBean;
import com.restful.presenter.FaceDelFaceHelper;
import com.restful.presenter.FaceUpdataInfoHelper;
import com.restful.presenter.PersonAddFaceHelper;
import com.restful.presenter.vinterface.FaceDelFaceView;
import com.restful.presenter.vinterface.FaceUpdataInfoView;
import com.restful.presenter.vinterface.StringView;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.image_selector.utils.FileUtils;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.PublicUtil;
import com.zj.public_lib.view.HeaderLayout;
import com.zj.public_lib.view.InputDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MNPersonFaceDetailsActivity extends BaseSwipeActivity {

    private static final int REQUEST_PERMISSION = 100;

    private String sn;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_comple)
    TextView tv_comple;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    private FaceManageAdapter adapter;
    private PersonsBean personsBean;
    private String faceLibID;
    /**
     * Holds the entry chosen by the delete icon; onDelFaceSuc removes whatever object this field
     * holds when the server reply arrives.
     */
    private ImgBean imgBean;
    private FaceDelFaceHelper delFaceHelper;
    /**
     * File that ends up holding the cropped picture: the camera temp file from takePhone, or a new
     * timestamped file made by cropPhoto for gallery picks. onActivityResult reads it after
     * REQUEST_CROP.
     */
    private File mCutFile;
    private static final int REQUEST_TAKE_PHOTO = 0;
    private static final int REQUEST_CROP = 1;
    /**
     * Output target handed to the crop screen: the camera URI for photos, or a file URI of
     * mCutFile for gallery picks.
     */
    private Uri mCutUri;
    private static final int SCAN_OPEN_PHONE = 2;
    /**
     * Content URI of the camera temp file, passed to the camera and later to cropPhoto.
     */
    private Uri imgUri;
    private ButtomDialogView buttomDialogView;

    /**
     * Cropped files still waiting for upload; its size controls whether the finish label is
     * visible and when showUpdateImgRes ends an upload round.
     */
    private ArrayList<File> imgsFile = new ArrayList<>();
    private ArrayList<ImgBean> imgs = new ArrayList<>();
    private LoginDialog loginDialog;
    /**
     * Counters for one upload round, zeroed by tv_comple: num counts every reply, succNum the
     * replies with code 2000, and errorNum the rest.
     */
    private int succNum = 0;
    private int errorNum = 0;
    private int num = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mn_person_face_details;
    }

    @Override
    protected void initView() {
        // The right header action deletes the whole person from faceLibID; the reply arrives in
        // onDelPersonsSuc or onDelPersonsFailde, and both hide the progress bar.
        initTopBarForRightText("人员详情", "删除", new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                showProgressBar(true);
                ArrayList<String> persionids = new ArrayList<>();
                persionids.add(personsBean.getPerson_id());
                delFaceHelper.delPerson(faceLibID,persionids);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Reads the extras written by startActivity, using the same keys.
        sn = getIntent().getStringExtra("sn");
        faceLibID = getIntent().getStringExtra("faceLibID");
        personsBean = (PersonsBean) getIntent().getSerializableExtra("personsBean");
        if(null != personsBean){
            tv_name.setText(personsBean.getPerson_name());

            List<FacesBean> faces = personsBean.getFaces();
            if(null != faces && faces.size() >0){
                // Each server face becomes a type 1 entry that holds its URL and its FacesBean;
                // the FacesBean later supplies the face id for deletion.
                for (FacesBean face : faces) {
                    String image_url = face.getImage_url();
                    ImgBean imgBean = new ImgBean();
                    imgBean.face = face;
                    imgBean.type =1;
                    imgBean.pic = image_url;
                    imgs.add(imgBean);
                }
            }
        }

        // One helper serves both face and person deletion. A face success removes the entry held
        // in the imgBean field, and a person success posts CreatePersonEvent and closes the
        // screen.
        delFaceHelper = new FaceDelFaceHelper(new FaceDelFaceView() {
            @Override
            public void onDelFaceSuc() {
                showProgressBar(false);
                imgs.remove(imgBean);
                notifyDataSetChanged();
            }
            @Override
            public void onDelFaceFailde(String msg) {
                showProgressBar(false);
                showToast(getResources().getString(R.string.netword_error_agair_trial));
            }
            @Override
            public void onDelPersonsSuc() {
                EventBus.getDefault().post(new CreatePersonEvent());
                finish();
                showProgressBar(false);
            }
            @Override
            public void onDelPersonsFailde(String msg) {
                showToast(getResources().getString(R.string.netword_error_agair_trial));
                showProgressBar(false);
            }
        });

        // Progress dialog for the upload round in tv_comple; showUpdateImgRes dismisses it.
        loginDialog = new LoginDialog(this,"正在保存...");
        // Pictures scroll horizontally, separated by an 8 dp divider.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.addItemDecoration(new GridDividerItemDecoration(
                PublicUtil.dip2px(this,8.0F),getResources().getColor(R.color.scream_bg_color)));
        recyclerview.setLayoutManager(linearLayoutManager);
        adapter = new FaceManageAdapter();
        recyclerview.setAdapter(adapter);

        // The null sentinel is appended after the faces, so with two server faces imgs is [face,
        // face, null] and position 2 is the add tile.
        imgs.add(imgs.size(), null);
        adapter.setNewData(imgs);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // A tap on a picture acts only at the last position, the add tile; taps on
                // existing pictures do nothing.
                if (view.getId() == R.id.iv_pic) {
                    if (position == imgs.size() - 1) {
                        filtratePopWin();
                    }
                }
                // The adapter hides the delete icon on the add tile, so position here always
                // points at a real entry.
                if (view.getId() == R.id.iv_delete) {
                    imgBean = imgs.get(position);
                    int type = imgBean.type;
                    // A local entry is matched to its file by name, and both are dropped at once
                    // with no server call; the loop returns after the first match.
                    if(type != 1){
                        for (int i = 0; i < imgsFile.size(); i++) {
                            File file = imgsFile.get(i);
                            if(imgBean.name.equals(file.getName())){
                                imgsFile.remove(file);
                                imgs.remove(imgBean);
                                notifyDataSetChanged();
                                return;
                            }
                        }
                    }else{
                        // A server face leaves the list only after onDelFaceSuc confirms, using
                        // the imgBean field set above.
                        showProgressBar(true);
                        ArrayList<String> faceids = new ArrayList<>();
                        faceids.add(imgBean.face.getFace_id());
                        delFaceHelper.delFace(faceLibID,personsBean.getPerson_id(),faceids);
                        return;
                    }
                }
            }
        });

    }

    /**
     * Builds a bottom sheet offering camera, gallery and cancel, and each choice dismisses it. A
     * new sheet is built on every call and stored in buttomDialogView so the listeners can close
     * it.
     */
    private void filtratePopWin() {
        View inflate = LayoutInflater.from(this).inflate(R.layout.filtrate_photo_message_pop_view, null);
        TextView tv_phone = (TextView) inflate.findViewById(R.id.tv_phone);
        TextView tv_alarm = (TextView) inflate.findViewById(R.id.tv_alarm);
        TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttomDialogView.dismiss();
            }
        });

        tv_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
                buttomDialogView.dismiss();
            }
        });
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhone();
                buttomDialogView.dismiss();
            }
        });

        buttomDialogView = new ButtomDialogView(this, inflate, true, true);
        buttomDialogView.show();
    }

    /**
     * Opens an input dialog prefilled with the current name. An empty result shows a toast and
     * leaves the dialog open; otherwise the name is sent to the server and the dialog closes
     * straight away.
     */
    @OnClick(R.id.tv_name)
    public void tv_name() {

        final String name = tv_name.getText().toString().trim();
        InputDialog inputDialog = new InputDialog();
        final AlertDialog alertDialog = inputDialog.createAlertDialog(MNPersonFaceDetailsActivity.this, getResources().getString(R.string.home_alter_name), name);
        alertDialog.show();
        inputDialog.setDialogInterface(new InputDialog.DialogInterface() {

            @Override
            public void setOnPositiveButtonListener(String result) {
                if (result.length() < 1) {
                    showToast("名字长度不能为0");
                } else {
                    saveHomeName(result);
                    alertDialog.dismiss();
                }
            }

            private void saveHomeName(final String name) {
                FaceUpdataInfoHelper faceUpdataInfoHelper = new FaceUpdataInfoHelper(new FaceUpdataInfoView() {
                    @Override
                    public void onUpdataInfoSuc(BaseBean response) {
                        // 2000 修改成功
                        if(null !=response && response.getCode() == 2000){
                            // The label changes only after the server answers with code 2000; any
                            // other code shows nothing.
                            showToast("修改成功");
                            tv_name.setText(name);
                        }
                    }
                    @Override
                    public void onUpdataInfoFailed(String msg) {
                        showToast(getResources().getString(R.string.netword_error_agair_trial));
                    }
                });
                // The update sends the person's existing tag along with the new name.
                faceUpdataInfoHelper.upDataPerson(personsBean.getPerson_id(),name,personsBean.getTag());
            }

            @Override
            public void setOnNegativeButtonListener() {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Starts one upload round. The counters are zeroed first because every reply in the round adds
     * to them, and then one personAppFace request goes out for each file in imgsFile.
     */
    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        succNum = 0;
        errorNum = 0;
        num = 0;
        loginDialog.show();
        PersonAddFaceHelper addFaceHelper = new PersonAddFaceHelper(new StringView() {
            @Override
            public void onSucc(String result) {
                num++;
                Logutil.e("dev===========人员中添加人脸===result="+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A reply counts as a success only when its JSON code is 2000; other codes and
                    // text that fails to parse count as failures.
                    if(jsonObject.optInt("code") == 2000){
                        succNum++;
                    }else {
                        errorNum++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    errorNum++;
                }
                showUpdateImgRes();
            }
            @Override
            public void onError(String msg) {
                // Transport errors also count toward num, so the round still completes when some
                // uploads fail.
                num++;
                errorNum++;
                showUpdateImgRes();
                Logutil.e("dev===========人员中添加人脸=="+"msg===="+msg);
            }
        });

        Logutil.e("dev====="+"faceLibID======"+faceLibID);
        Logutil.e("dev======="+"personsBean.getPerson_id()===="+personsBean.getPerson_id());

        for (File file : imgsFile) {
            if(null!=file){
                Logutil.e("dev======="+"file===="+file.getName());
                addFaceHelper.personAppFace(faceLibID,personsBean.getPerson_id(),file);
            }
        }

    }

    //xxx个人脸上传成功,xxx人脸检验失败。
    private void showUpdateImgRes() {
        // Acts only when the number of replies equals the number of pending files. For example,
        // with 3 files answered by 2 successes and 1 failure, the third reply shows the totals 3,
        // 2 and 1. Confirming closes the screen and posts CreatePersonEvent.
        if(num == imgsFile.size()){
            loginDialog.dismiss();
            String desc = "共上传"+num+"个人脸,"+succNum+"个校验成功,"+errorNum+"个校验失败.";
            DialogUtil.showPublicDialogs(this, desc, new DialogUtil.DialogBack() {
                @Override
                public void clickOK() {
                    finish();
                    EventBus.getDefault().post(new CreatePersonEvent());
                }
                @Override
                public void clickNO() {
                }
            });
        }
    }

    /**
     * The gallery result comes back as SCAN_OPEN_PHONE and is cropped into a new file.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, SCAN_OPEN_PHONE);
    }

    /**
     * The camera writes straight into a temp file exposed through the app's FileProvider
     * authority, which is the package name plus .provider. If no app handles the capture intent, a
     * toast is shown and nothing starts.
     */
    private void takePhone() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (openCameraIntent.resolveActivity(getPackageManager()) != null) {
            mCutFile = FileUtils.createTmpFile(this);
            imgUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", mCutFile);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
            startActivityForResult(openCameraIntent, REQUEST_TAKE_PHOTO);
        } else {
            Toast.makeText(this, "设备不支持拍照功能", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Launches the system crop screen for uri with a 250 by 250 JPEG output written to mCutUri
     * rather than returned as data. A camera shot is cropped in place over its temp file. A
     * gallery pick gets a new file named photo_ plus a yyyyMMddHHmmss timestamp under take_photo
     * on external storage. Read and write grants are added so the crop app can use the
     * FileProvider URI.
     */
    private void cropPhoto(Uri uri, boolean isCamera) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("scale", true);
        //宽高比例
        if (Build.MODEL.contains("HUAWEI") || Build.MODEL.contains("Huawei") || Build.MODEL.contains("huawei")) {
            // Device models containing HUAWEI in any of the three spellings get the 9998:9999 pair
            // instead of 1:1.
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        // 人脸识别
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        if (isCamera) {
            mCutUri = uri;
        } else {
            String date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
            String imgName = "photo_" + date;
            mCutFile = new File(Environment.getExternalStorageDirectory() + "/take_photo", imgName + ".jpeg");
            // Creates the take_photo folder on first use so the crop output can be written.
            if (!mCutFile.getParentFile().exists()) {
                mCutFile.getParentFile().mkdirs();
            }
            mCutUri = Uri.fromFile(mCutFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri);
        // Asks the media scanner to index the source picture before cropping starts.
        Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intentBc.setData(uri);
        this.sendBroadcast(intentBc);
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // isCamera stays true and the gallery branch passes its negation, so only a camera shot is
        // cropped in place.
        boolean isCamera = true;
        // Cancelled results are ignored, which leaves both lists unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TAKE_PHOTO:
                    cropPhoto(imgUri, isCamera);
                    break;
                case REQUEST_CROP:
                    // The cropped file joins imgsFile, and its entry goes in at index
                    // imgsFile.size() - 1 to keep local entries at the front in pick order. With
                    // [face, face, null], the first crop goes to index 0, giving [local, face,
                    // face, null], and a second crop goes to index 1.
                    imgsFile.add(mCutFile);
                    ImgBean imgBean = new ImgBean();
                    imgBean.type = 2;
                    imgBean.pic = mCutFile.getPath();
                    imgBean.name = mCutFile.getName();
                    imgs.add(imgsFile.size() - 1,imgBean);
                    notifyDataSetChanged();
                    break;
                case SCAN_OPEN_PHONE:
                    // The URI of the picked image comes from the result data.
                    Uri sourceUri = data.getData();
                    cropPhoto(sourceUri, !isCamera);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the finish label only while files await upload, then redraws the strip; each later
     * change to imgs or imgsFile calls this.
     */
    public void notifyDataSetChanged() {
        if(imgsFile.size()>0){
            tv_comple.setVisibility(View.VISIBLE);
        }else {
            tv_comple.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Renders one ImgBean per cell. Server entries load from their URL and local entries from
     * their file path, while the null sentinel shows the add drawable with the delete icon hidden.
     * Both child views are registered for child clicks so the activity's listener receives them.
     */
    public class FaceManageAdapter extends BaseQuickAdapter<ImgBean, BaseViewHolder> {
        public FaceManageAdapter() {
            super(R.layout.item_face_person_gridview_add_face);
        }
        @Override
        protected void convert(BaseViewHolder helper, ImgBean item) {
            ImageView iv_pic = (ImageView) helper.getView(R.id.iv_pic);
            ImageView iv_delete = (ImageView) helper.getView(R.id.iv_delete);
            if (null != item) {
                if (item.type == 1) {
                    ImageLoader.display(mContext, item.pic, iv_pic);
                }else{
                    ImageLoader.displayFilePath(mContext, item.pic, iv_pic);
                }
                iv_delete.setVisibility(View.VISIBLE);
            } else {
                iv_pic.setImageResource(R.drawable.add_face_person_add);
                iv_delete.setVisibility(View.GONE);
            }
            helper.addOnClickListener(R.id.iv_pic);
            helper.addOnClickListener(R.id.iv_delete);
        }
    }

    /**
     * face is set only for type 1 entries and name only for type 2; pic holds a URL or a file path
     * to match.
     */
    public static class ImgBean {
        //type 1 是网路图片  2 是本地图片
        public int type ;
        public FacesBean face;
        public String pic;
        public String name;
    }

    /**
     * The extra keys used here must match those read in initData.
     */
    public static void startActivity(Context context, String sn, String faceLibID , PersonsBean personsBean) {
        context.startActivity(new Intent(context, MNPersonFaceDetailsActivity.class)
                .putExtra("sn",sn)
                .putExtra("personsBean",personsBean)
                .putExtra("faceLibID",faceLibID));
    }
}
