/*
 * Shows an invitation QR code for joining a home, next to the current user's name and avatar.
 * initData builds an invite URL from the user id and homeId. An AsyncTask renders that URL into a
 * bitmap with the launcher icon as its logo, and the result is stored in bitmap. The title-bar
 * button opens a bottom dialog through titleMove, whose save option writes that stored bitmap to a
 * file. For that reason the button does nothing but show a toast until generation has produced a
 * bitmap.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.bean.UserBean;
import com.talromex.office.utils.BitmapSaveUtil;
import com.talromex.office.view.ButtomDialogView;
import com.talromex.office.zxing.QRCodeEncoder;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.ImageLoader;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.PublicUtil;
import com.zj.public_lib.view.HeaderLayout;

import java.net.URLEncoder;

public class HomeQrAddMemeryActivity extends BaseSwipeActivity {
    @InjectView(R.id.ic_head)
    ImageView ic_head;
    @InjectView(R.id.iv_qr)
    ImageView iv_qr;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    private String homeId;
    private String homeName;
    private ButtomDialogView qrCodeMove;
    /**
     * This holds the generated QR code. It is null until onPostExecute runs and stays null if
     * encoding failed.
     */
    private Bitmap bitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_qr_add_memery;
    }

    @Override
    protected void initView() {
        initTopBarForBoth("添加办公成员", R.drawable.qr_code_title_move, new HeaderLayout.onRightImageButtonClickListener() {
            @Override
            public void onClick() {
                // This check blocks the save dialog while the code is still being generated and
                // after a failed generation.
                if (bitmap == null) {
                    showToast("二维码生成错误,不能保存!");
                } else {
                    titleMove();
                }
            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        homeId = getIntent().getStringExtra("homeId");
        homeName = getIntent().getStringExtra("homeName");
        // The displayed name, the avatar and the inviter id all come from the user held by
        // MyApplication.
        UserBean userInfo = MyApplication.getInstance().getUserInfo();
        tv_name.setText(userInfo.getUsername());
        ImageLoader.displayCircle(this, userInfo.getAvatar(), ic_head);
        Logutil.e("dev=========url==加密之前==" + "xiaoju?inviter_id=" + userInfo.getUser_id() + "&home_id=" + homeId);
        // Encodes the whole inner path and query so its ?, = and & survive as one value of the
        // outer app parameter. For example, inviter_id 7 and home_id 3 give
        // xiaoju%3Finviter_id%3D7%26home_id%3D3.
        String encode = URLEncoder.encode("xiaoju?inviter_id=" + userInfo.getUser_id() + "&home_id=" + homeId);
        final String url = "http://invite.example/index/jump?app=" + encode;
        Logutil.e("dev=========url===加密之后=" + url);
        // Decoding the logo and encoding the QR code run off the UI thread. onPostExecute then
        // runs back on the UI thread, where the image view can be updated.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.ic_launcher);
                // The 150 dp size is converted to pixels for this device, so the code has the same
                // physical size on any screen density.
                return QRCodeEncoder.syncEncodeQRCode(url, PublicUtil.dip2px(HomeQrAddMemeryActivity.this, 150), Color.BLACK, Color.WHITE, logoBitmap);
            }

            @Override
            protected void onPostExecute(final Bitmap qrCodeBitmap) {
                // The result is stored even when it is null, so the title-bar check treats a
                // failed generation like one that has not finished.
                bitmap = qrCodeBitmap;
                if (qrCodeBitmap != null) {
                    iv_qr.setImageBitmap(qrCodeBitmap);
                } else {
                    showToast("生成二维码失败");
                }

            }
        }.execute();
    }

    public void titleMove() {
        View v = LayoutInflater.from(this).inflate(R.layout.qr_code_move_view,
                null);
        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
        TextView tv_move = (TextView) v.findViewById(R.id.tv_move);
        TextView tv_save_album = (TextView) v.findViewById(R.id.tv_save_album);
        tv_save_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("保存成功");
                qrCodeMove.dismiss();
                BitmapSaveUtil.saveBitmap2file(bitmap, HomeQrAddMemeryActivity.this);
            }
        });
        tv_move.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                qrCodeMove.dismiss();
            }
        });
        // A new dialog is built each time and stored in qrCodeMove before show. The click
        // listeners read that field when clicked, so they dismiss the dialog that is currently
        // showing.
        qrCodeMove = new ButtomDialogView(HomeQrAddMemeryActivity.this, v,
                true, true);
        qrCodeMove.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public static void startActivity(Context context, String homeId, String homeName) {
        // The extra keys here must match the ones initData reads: homeId and homeName.
        context.startActivity(new Intent(context, HomeQrAddMemeryActivity.class).putExtra("homeId", homeId).putExtra("homeName", homeName));
    }
}
