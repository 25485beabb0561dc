/*
 * Starts the creation of an automatic scene for one home. The user first picks an icon in
 * SceneIconActivity; its result fills the name field and icon and is kept for later. Each of the
 * timer, sensor and camera options checks that an icon was picked and the trimmed name is not
 * blank. It then opens its own task screen with the home id, name, icon image and icon id. Two
 * other options only show a "not yet open" message, and an AddTaskEvent closes this screen.
 */
package com.talromex.office.autoSence;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.talromex.office.R;
import com.talromex.office.autoSence.cameraTask.AddCameraTaskActivity;
import com.talromex.office.autoSence.event.AddTaskEvent;
import com.talromex.office.autoSence.sensorTask.AddSensorTaskActivity;
import com.talromex.office.autoSence.timerTask.AddTimerTaskActivity;
import com.talromex.office.bean.SceneIconBean;
import com.talromex.office.scene.SceneIconActivity;
import com.zj.public_lib.base.BaseSwipeActivity;
import com.zj.public_lib.utils.ImageLoader;

import org.greenrobot.eventbus.Subscribe;

public class AddTaskActivity extends BaseSwipeActivity {


    @InjectView(R.id.iv_icon)
    ImageView iv_icon;
    @InjectView(R.id.et_scene_name)
    EditText et_scene_name;

    /**
     * Read from the "home_ID" extra; an empty or absent value closes the screen at once.
     */
    private String home_id;
    /**
     * Null until an icon result arrives; the three task buttons refuse to go on while it is null.
     */
    private SceneIconBean sceneIconBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity__add_auto_scene_linkage;
    }

    @Override
    protected void initView() {
        initTopBarForLeft("新建自动场景");
        if (getIntent() != null) {
            home_id = getIntent().getStringExtra("home_ID");
        }
        if (TextUtils.isEmpty(home_id)) {
            finish();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply under request code 13 is read; a null icon extra leaves the name
        // and icon unchanged.
        if (resultCode == RESULT_OK && requestCode == 13) {
            sceneIconBean = data.getParcelableExtra("sceneIconBean");
            if (sceneIconBean != null) {
                // The name field takes the icon's name as an editable default, and the cursor is
                // put at its end.
                et_scene_name.setText(sceneIconBean.getName());
                et_scene_name.setSelection(et_scene_name.getText().toString().length());
                ImageLoader.display(this, sceneIconBean.getImg(), iv_icon);
            }
        }
    }

    /**
     * Closes this screen when an AddTaskEvent is posted on the bus.
     */
    @Subscribe
    public void onEventMainThread(AddTaskEvent event) {
        finish();
    }

    @OnClick(R.id.iv_icon)
    public void iv_icon() {
        SceneIconActivity.startActivity(this);
    }

    @OnClick(R.id.ll_timing_device)
    public void ll_timing_device() {
        // The icon is checked before the name, so with neither set only the icon toast shows.
        if (sceneIconBean == null) {
            showToast("请选择场景图标");
        } else {
            // Trimming makes a name of spaces count as empty: "  " becomes "" and shows the toast.
            String trim = et_scene_name.getText().toString().trim();
            if (TextUtils.isEmpty(trim)) {
                showToast("场景名称不能为空");
            } else {
                // The icon id is passed as text, so an id of 5 becomes "5".
                AddTimerTaskActivity.startActivity(this, home_id, trim, sceneIconBean.getImg(), "" + sceneIconBean.getId());
            }
        }
    }

    @OnClick(R.id.ll_sense_device)
    public void ll_sense_device() {
        if (sceneIconBean == null) {
            showToast("请选择场景图标");
        } else {
            String trim = et_scene_name.getText().toString().trim();
            if (TextUtils.isEmpty(trim)) {
                showToast("场景名称不能为空");
            } else {
                AddSensorTaskActivity.startActivity(this, home_id, trim, sceneIconBean.getImg(), "" + sceneIconBean.getId());
            }
        }
    }

    @OnClick(R.id.ll_camera_device)
    public void ll_camera_device() {
        if (sceneIconBean == null) {
            showToast("请选择场景图标");
        } else {
            String trim = et_scene_name.getText().toString().trim();
            if (TextUtils.isEmpty(trim)) {
                showToast("场景名称不能为空");
            } else {
                AddCameraTaskActivity.startActivity(this, home_id, trim, sceneIconBean.getImg(), "" + sceneIconBean.getId());
            }
        }
    }

    @OnClick(R.id.ll_out_linkage)
    public void ll_out_temperature() {
        // This option is not in use and only shows a message.
        showToast(getResources().getString(R.string.not_yet_open));
    }

    @OnClick(R.id.ll_device_linkage)
    public void ll_device_linkage() {
        showToast(getResources().getString(R.string.not_yet_open));
    }


    /**
     * Callers must pass a non-empty home id, otherwise initView finishes the screen.
     */
    public static void startActivity(Context context, String home_ID) {
        context.startActivity(new Intent(context, AddTaskActivity.class)
                .putExtra("home_ID", home_ID));
    }


}
