/*
 * Runs a picture flow on behalf of an activity. showSelectPicturePopupWindow offers camera,
 * gallery or cancel. Each choice starts another app for a result, and the activity passes that
 * result to onActivityResult, which picks the next step by request code. A camera shot lands in
 * photoFile and a gallery pick is copied into a pick file. With needCrop, either one first goes to
 * the crop screen, which writes cropFile. The listener is called without a null check, so it must
 * be set before any result arrives.
 */
package com.talromex.office.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.talromex.office.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user take a photo or pick one from the gallery, optionally crops it to the output
 * size, and hands the path of the resulting file to the listener. The activity must forward its
 * onActivityResult here. With continuous set, every picture gets a file of its own; otherwise
 * each new picture overwrites the last one.
 */
public class SelectPictureManager {
    /**
     * Results with other request codes are ignored here, so the activity can forward all of its
     * results.
     */
    private static final int REQUEST_TAKE_PHOTO = 3001;
    private static final int REQUEST_PICK = 3002;
    private static final int REQUEST_CROP = 3003;

    private Activity activity;
    private PictureSelectListner listner;
    private boolean needCrop;
    private boolean continuous;
    private int outputX;
    private int outputY;
    /**
     * Set by takePhoto and crop, and read when the matching result comes back.
     */
    private File photoFile;
    private File cropFile;

    public interface PictureSelectListner {
        void onPictureSelect(String imagePath);

        void throwError(Exception e);
    }

    public SelectPictureManager(Context context) {
        // The cast throws unless the context is an Activity.
        this.activity = (Activity) context;
    }

    public void setPictureSelectListner(PictureSelectListner listner) {
        this.listner = listner;
    }

    public void setNeedCrop(boolean needCrop) {
        this.needCrop = needCrop;
    }

    public void setContinuous(boolean continuous) {
        this.continuous = continuous;
    }

    /**
     * Only when both values are positive does crop fix the aspect ratio and output size.
     */
    public void setOutPutSize(int outputX, int outputY) {
        this.outputX = outputX;
        this.outputY = outputY;
    }

    public void showSelectPicturePopupWindow(View anchor) {
        View view = LayoutInflater.from(activity).inflate(R.layout.app_new_popup_select_picture, null);
        // The last argument makes the window focusable, so together with outside touches it can be
        // dismissed by tapping elsewhere or pressing Back.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(true);
        view.findViewById(R.id.tv_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                takePhoto();
            }
        });
        view.findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                activity.startActivityForResult(intent, REQUEST_PICK);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera, gallery or crop ends the flow quietly, and the listener hears
        // nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        try {
            if (requestCode == REQUEST_TAKE_PHOTO) {
                if (needCrop) {
                    // getUriForFile throws unless a FileProvider with authority package name +
                    // ".provider" covers this folder; the error reaches throwError.
                    crop(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photoFile));
                } else {
                    listner.onPictureSelect(photoFile.getAbsolutePath());
                }
            } else if (requestCode == REQUEST_PICK) {
                if (needCrop) {
                    crop(data.getData());
                } else {
                    // A gallery result is a content URI that may have no file path, so its bytes
                    // are copied into an app file.
                    File file = newFile("pick");
                    copy(data.getData(), file);
                    listner.onPictureSelect(file.getAbsolutePath());
                }
            } else if (requestCode == REQUEST_CROP) {
                // The crop app wrote the picture to cropFile through EXTRA_OUTPUT; data is not
                // read.
                listner.onPictureSelect(cropFile.getAbsolutePath());
            }
        } catch (Exception e) {
            // Exceptions from the provider, the copy or the listener itself all end up here.
            listner.throwError(e);
        }
    }

    private void takePhoto() {
        // Without continuous this is always photo.jpg, so each new shot replaces the last one.
        photoFile = newFile("photo");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", photoFile));
        // The grant lets the camera app write into the provider URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    private void crop(Uri source) {
        cropFile = newFile("crop");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        // The read grant lets the crop app open a provider URI coming from the camera or the
        // gallery.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // Example: setOutPutSize(300, 300) asks for a square 300×300 crop. If either value is 0,
        // no aspect or size is sent and the crop is free.
        if (outputX > 0 && outputY > 0) {
            intent.putExtra("aspectX", outputX);
            intent.putExtra("aspectY", outputY);
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
        }
        // The bitmap is kept out of the result Intent; the picture comes back only as the file at
        // EXTRA_OUTPUT.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    private File newFile(String kind) {
        // getExternalFilesDir returns null when external storage is unavailable; the internal
        // files folder is used then.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        dir.mkdirs();
        // Example: kind "crop" gives crop_<millis>.jpg with continuous set and crop.jpg without
        // it.
        String name = continuous ? kind + "_" + System.currentTimeMillis() : kind;
        return new File(dir, name + ".jpg");
    }

    private void copy(Uri uri, File target) throws Exception {
        InputStream in = activity.getContentResolver().openInputStream(uri);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8 KB chunks until read reports the end of the stream.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                // The nested finally blocks close both streams even when a read or write throws.
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
