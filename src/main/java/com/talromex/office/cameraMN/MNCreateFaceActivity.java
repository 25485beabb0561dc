/*
 * Lets the user type a name and collect face photos from the camera or the gallery, then creates
 * one person in a face library and uploads each photo to that person. Each photo goes through a
 * crop step before it joins imgsFile. imgsFile always ends with a null placeholder that the
 * adapter draws as the add button, so the photo count is size minus one. Submitting chains three
 * steps: the create-person callback starts one add-face request per photo, and each result bumps
 * shared counters. When the counters reach the photo count, a summary dialog appears.
 * onActivityResult links the request codes: camera or gallery leads to crop, and crop leads to
 * insertion into the list.
 */
package com.talromex.office.cameraMN;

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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.restful.bean.AddPersonsBean;
import com.restful.bean.Person;
import com.restful.presenter.FaceCreatePersonHelper;
import com.restful.presenter.FaceDelFaceHelper;
import com.restful.presenter.PersonAddFaceHelper;
import com.restful.presenter.vinterface.FaceCreatePersonView;
import com.restful.presenter.vinterface.FaceDelFaceView;
import com.restful.presenter.vinterface.StringView;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.image_selector.utils.FileUtils;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.PublicUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通过摄像头人脸库创建人员
 */
public class MNCreateFaceActivity extends BaseSwipeActivity {

    @InjectView(R.id.et_name)
    EditText et_name;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * sn and deviceid are only read from the launch intent here. faceLibID names the library that
     * both the create and add-face requests target.
     */
    private String sn;
    private String deviceid;
    private String faceLibID;
    private LoginDialog loginDialog;
    /**
     * Filled from the first id in the create-person response. The summary dialog's "no" branch
     * needs it to delete the person.
     */
    private String person_id;


    private FaceManageAdapter adapter;
    private ButtomDialogView buttomDialogView;
    private static final int REQUEST_TAKE_PHOTO = 0;//拍照
    //裁剪返回码
    private static final int REQUEST_CROP = 1;
    //相册返回码
    private static final int SCAN_OPEN_PHONE = 2;

    private static final int REQUEST_PERMISSION = 100;


    /**
     * FileProvider uri of the camera's output file; it becomes the crop source after a photo is
     * taken.
     */
    private Uri imgUri;
    /**
     * Where the crop app writes its result. For a camera photo this is the same uri as the source,
     * so the crop overwrites the original.
     */
    private Uri mCutUri;
    /**
     * The file appended to imgsFile after a successful crop. takePhone sets it to the camera temp
     * file; cropPhoto replaces it with a new file for gallery picks.
     */
    private File mCutFile;
    /**
     * Picked photos in display order, followed by one trailing null that acts as the add button.
     */
    private ArrayList<File> imgsFile = new ArrayList<>();
    private FaceDelFaceHelper delFaceHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mn_create_face;
    }

    @Override
    protected void initView() {
        initTopBarForLeft(getResources().getString(R.string.create_face));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        sn = getIntent().getStringExtra("sn");
        deviceid = getIntent().getStringExtra("deviceid");
        faceLibID = getIntent().getStringExtra("faceLibID");
        loginDialog = new LoginDialog(this, "正在创建...");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.addItemDecoration(new GridDividerItemDecoration(
                PublicUtil.dip2px(this, 8f), getResources().getColor(R.color.scream_bg_color)));
        recyclerview.setLayoutManager(linearLayoutManager);
        adapter = new FaceManageAdapter();
        recyclerview.setAdapter(adapter);
        // 末尾的 null 项为“添加”按钮
        imgsFile.add(null);
        // Later changes to imgsFile reach the screen through notifyDataSetChanged, without this
        // list being passed to the adapter again.
        adapter.setNewData(imgsFile);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Removes the tapped photo. The placeholder hides its delete icon, so in normal
                // use this never removes the trailing null.
                if (view.getId() == R.id.iv_delete) {
                    imgsFile.remove(position);
                    adapter.notifyDataSetChanged();
                }
                // Only the last position, the placeholder, opens the picker. With two photos the
                // size is 3, so only position 2 opens it, and tapping a photo does nothing.
                if (view.getId() == R.id.iv_pic && position == imgsFile.size() - 1) {
                    filtratePopWin();
                }
            }
        });

        // Used only when the user declines the upload summary. Both failure callbacks show a retry
        // toast and hide the progress bar.
        delFaceHelper = new FaceDelFaceHelper(new FaceDelFaceView() {
            @Override
            public void onDelFaceSuc() {

            }

            @Override
            public void onDelFaceFailde(String msg) {
                showProgressBar(false);
                showToast("网络异常,请重试!");
            }

            @Override
            public void onDelPersonsSuc() {
                showProgressBar(false);
            }

            @Override
            public void onDelPersonsFailde(String msg) {
                showToast("网络异常,请重试!");
                showProgressBar(false);
            }
        });

    }

    /**
     * Builds a bottom dialog offering camera, gallery and cancel. Each call creates a new
     * ButtomDialogView, and the listeners read the field, so they dismiss the most recent dialog.
     */
    private void filtratePopWin() {
        View pview = LayoutInflater.from(this).inflate(R.layout.filtrate_photo_message_pop_view, null);
        TextView tv_phone = (TextView) pview.findViewById(R.id.tv_phone);
        TextView tv_alarm = (TextView) pview.findViewById(R.id.tv_alarm);
        TextView tv_cancel = (TextView) pview.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buttomDialogView.dismiss();
            }
        });
        // 相册
        tv_alarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
                buttomDialogView.dismiss();
            }
        });
        // 拍照
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhone();
                buttomDialogView.dismiss();
            }
        });

        buttomDialogView = new ButtomDialogView(this, pview, true, true);
        buttomDialogView.show();
    }

    /**
     * Per-submit tallies: num counts add-face results received, succNum counts those whose
     * response code is 2000, and errorNum counts the rest.
     */
    private int succNum = 0;
    private int errorNum = 0;
    private int num = 0;

    /**
     * 提交
     */
    @OnClick(R.id.tv_comple)
    public void tv_comple() {
        // Resets the counters so that a second submit starts counting from zero.
        succNum = 0;
        errorNum = 0;
        num = 0;
        String name = et_name.getText().toString().trim();
        // The name is checked first, then the photos. A size of 1 means only the placeholder is
        // present.
        if (TextUtils.isEmpty(name)) {
            showToast("姓名不能为空");
        } else if(imgsFile.size()==1)
            showToast("人脸照片不能空");
        else {
            // The dialog stays up until creation fails or the last upload result arrives.
            loginDialog.show();
            //创建人员
            FaceCreatePersonHelper createPersonHelper = new FaceCreatePersonHelper(new FaceCreatePersonView() {
                @Override
                public void onCreatePersonsSuc(AddPersonsBean bean) {
                    Logutil.e("huang=========创建人员=======bean===" + bean.getMsg());
                    Logutil.e("huang=========创建人员=======bean===" + bean.getCode());
                    // 2000 is the success code. Only one person is sent, so the first id in the
                    // response is taken.
                    if (bean.getCode() == 2000) {
                        person_id = bean.getPerson_ids().get(0);
                        // One helper serves every upload. Each request ends in exactly one of
                        // onSucc or onError, and each of these increments num once.
                        PersonAddFaceHelper addFaceHelper = new PersonAddFaceHelper(new StringView() {
                            @Override
                            public void onSucc(String result) {
                                num++;
                                Logutil.e("huang===========人员中添加人脸===result=" + result);
                                try {
                                    JSONObject object = new JSONObject(result);
                                    // A photo counts as a success only if the response JSON has
                                    // code 2000; a response that cannot be parsed counts as an
                                    // error.
                                    if (object.optInt("code") == 2000)
                                        succNum++;
                                    else
                                        errorNum++;
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    errorNum++;
                                }
                                showUpdateImgRes();
                            }

                            @Override
                            public void onError(String msg) {
                                num++;
                                errorNum++;
                                showUpdateImgRes();
                                Logutil.e("huang===========人员中添加人脸==msg====" + msg);
                            }
                        });
                        if (imgsFile.size()>1) {
                            // Each non-null file becomes a separate add-face request; the
                            // placeholder is skipped.
                            for (File file : imgsFile) {
                                if (file != null)
                                    addFaceHelper.personAppFace(faceLibID, person_id, file);
                            }
                        } else {
                            showToast("创建人员成功");
                            EventBus.getDefault().post(new CreatePersonEvent());
                            finish();
                        }
                    } else {
                        loginDialog.dismiss();
                        showToast("创建人员失败");
                    }
                }

                @Override
                public void onCreatePersonFailed(String msg) {
                    Logutil.e("huang========创建人员========msg===" + msg);
                    loginDialog.dismiss();
                    showToast("创建人员失败");
                }
            });

            // The create request carries a single Person that holds only the trimmed name.
            ArrayList<Person> persons = new ArrayList<>();
            Person person = new Person();
            person.person_name = name;
            persons.add(person);
            createPersonHelper.createPersons(faceLibID, persons);
        }
    }

    private void showUpdateImgRes() {
        // All results are in when num equals the current photo count. For example, with 3 photos
        // the size is 4, so the dialog opens after the third result, whatever the mix of successes
        // and failures.
        if (num ==  imgsFile.size()-1) {//循环完毕。
            loginDialog.dismiss();
            String desc = "共上传" + num + "个人脸," + succNum + "个校验成功," + errorNum + "个校验失败.";
            DialogUtil.showPublicDialogs(this, desc, new DialogUtil.DialogBack() {
                @Override
                public void clickOK() {
                    // Confirming posts CreatePersonEvent and closes the screen.
                    EventBus.getDefault().post(new CreatePersonEvent());
                    finish();
                }

                @Override
                public void clickNO() {
                    // Declining asks the server to delete the new person and leaves the screen
                    // open. This is skipped if no person id was received.
                    if(!TextUtils.isEmpty(person_id)){
                        ArrayList<String> persionids = new ArrayList<>();
                        persionids.add(person_id);
                        delFaceHelper.delPerson(faceLibID, persionids);
                    }
                }
            });
        }
    }

    /**
     * Puts sn, faceLibID and deviceid under the same keys that initData reads.
     */
    public static void startActivity(Context context, String sn, String deviceid, String faceLibID) {
        context.startActivity(new Intent(context, MNCreateFaceActivity.class)
                .putExtra("sn", sn)
                .putExtra("faceLibID", faceLibID)
                .putExtra("deviceid", deviceid));
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // Any image picker can answer. Its result returns the chosen image's uri in data under
        // SCAN_OPEN_PHONE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");// 选择图片
        startActivityForResult(intent, SCAN_OPEN_PHONE);
    }

    /**
     * 打开相机
     */
    private void takePhone() {
        Intent autograph_intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // Checks that a camera app exists before creating the temp file. The FileProvider
        // authority is the package name plus ".provider". mCutFile is set here so that the cropped
        // photo later lands in this same file.
        if (autograph_intent.resolveActivity(getPackageManager()) != null) {
            mCutFile = FileUtils.createTmpFile(this);
            imgUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", mCutFile);
            autograph_intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
            startActivityForResult(autograph_intent, REQUEST_TAKE_PHOTO);
        } else {
            Toast.makeText(this, "设备不支持拍照功能", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * * 裁剪头像
     *
     * @param output      原图Uri
     * @param isTakePhote 是否来自拍照
     */
    private void cropPhoto(Uri output, boolean isTakePhote) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(output, "image/*");
        // 下面这两句代码表示授予目标访问权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("scale", true);

        //华为机型使用特殊比例
        if (Build.MODEL.contains("HUAWEI") || Build.MODEL.contains("Huawei") || Build.MODEL.contains("huawei")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }

        // Asks for a 350 by 350 JPEG. With return-data false, the result is written to
        // EXTRA_OUTPUT instead of being returned as a bitmap.
        intent.putExtra("outputX", 350);
        intent.putExtra("outputY", 350);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("return-data", false);
        //是否拍照剪切
        if (isTakePhote) {
            mCutUri = output;
        } else {
            String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
            String imageFileName = "photo_" + timestamp;
            mCutFile = new File(Environment.getExternalStorageDirectory() + "/take_photo", imageFileName + ".jpeg");
            if (!mCutFile.getParentFile().exists()) {
                mCutFile.getParentFile().mkdirs();
            }
            mCutUri = Uri.fromFile(mCutFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCutUri);
        //通知系统刷新图库
        Intent intentBc = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intentBc.setData(output);
        this.sendBroadcast(intentBc);
        // Crop results come back under REQUEST_CROP. mCutFile must still point at the output file
        // then, because that field is what gets added to the list.
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled steps are ignored and the list stays unchanged.
        if(resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TAKE_PHOTO:
                    // A finished camera shot goes straight to cropping, using the uri saved in
                    // takePhone.
                    cropPhoto(imgUri, true);
                    break;
                case REQUEST_CROP:
                    // Inserting at size minus one keeps the placeholder last. For example, [a,
                    // null] becomes [a, new, null].
                    imgsFile.add(imgsFile.size() - 1, mCutFile);
                    adapter.notifyDataSetChanged();
                    break;
                case SCAN_OPEN_PHONE:
                    Uri uri = data.getData();
                    cropPhoto(uri, false);
                    break;
                default:
                    // Reached only for request codes other than the three handled above.
                    showToast("保存失败");
                    break;
            }
        }
    }

    /**
     * Binds each photo slot. A file shows its image and the delete icon; null shows the add
     * picture with the delete icon hidden. Registering both child ids routes their taps to
     * onItemChildClick.
     */
    public class FaceManageAdapter extends BaseQuickAdapter<File, BaseViewHolder> {

        public FaceManageAdapter() {
            super(R.layout.item_face_person_gridview_add_face);
        }

        @Override
        protected void convert(BaseViewHolder helper, File bean) {
            ImageView iv_pic = helper.getView(R.id.iv_pic);
            ImageView iv_delete = helper.getView(R.id.iv_delete);
            if (bean != null) {
                iv_delete.setVisibility(View.VISIBLE);
                ImageLoader.displayFilePath(mContext, bean.getPath(), iv_pic);
            } else {
                iv_delete.setVisibility(View.GONE);
                iv_pic.setImageResource(R.drawable.add_face_person_add);
            }
            helper.addOnClickListener(R.id.iv_pic);
            helper.addOnClickListener(R.id.iv_delete);
        }
    }


}
