/*
 * Builds and shows modal Dialogs over an Activity, with most static methods wiring the dialog's
 * buttons to a small callback interface declared in the same class. The usual path is: inflate a
 * layout, wrap it in a Dialog with the DefaultDialog style, fill in text, attach click listeners
 * that dismiss and then call back, enable cancel on outside touch, and show. Some dialogs size
 * their window from the default display. The invite-answer dialog posts the choice over HTTP
 * through handlerInvite before reporting back. The scene-condition dialogs turn checked radio
 * buttons into integer tags and validate typed numbers before handing them on. Each dialog keeps
 * its state in locals captured by its own listeners.
 */
package com.talromex.office.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.adapter.LoginAreaCodeAdapter;
import com.talromex.office.bean.AreaBean;
import com.talromex.office.bean.NormalAdreessBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.view.popup.CommonPopupWindow;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.view.EditTextWithDel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every call inflates a fresh layout and creates a new Dialog, so calling a method twice stacks
 * two dialogs instead of reusing one.
 */
public class DialogUtil {
    private static WindowManager.LayoutParams params;

    /**
     * Two-button confirm using the layout's own button labels. Either button dismisses first and
     * then calls back, so any dialog the callback opens appears after this one is gone. A null
     * context shows nothing and never calls back.
     */
    public static void showPublicDialogs(Activity context, String message, final DialogBack back) {
        if (context != null) {
            // With a null parent, the root view's own layout_ attributes are not applied at
            // inflation time.
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_public_notice, null);
            final Dialog showdialog = new Dialog(context, R.style.DefaultDialog);
            // Views are looked up on the inflated layout, not on the Dialog, so these lookups work
            // even before setContentView.
            TextView tv_ok = (TextView) layout.findViewById(R.id.tv_yes);
            TextView tv_no = (TextView) layout.findViewById(R.id.tv_no);

            showdialog.setContentView(layout);

            TextView tv_message = (TextView) layout.findViewById(R.id.tv_message);
            tv_message.setText(message);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showdialog.dismiss();
                    // back is used without a null check here, so callers must pass a non-null
                    // DialogBack.
                    back.clickOK();
                }
            });
            tv_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showdialog.dismiss();
                    back.clickNO();
                }
            });

            // Cancelling by an outside touch closes the dialog without calling clickOK or clickNO,
            // so the caller gets no callback in that case.
            showdialog.setCanceledOnTouchOutside(true);
            showdialog.show();
        }
    }

    /**
     * Same flow as the three-argument overload, but both labels are overridden: yes goes on tv_ok
     * and no on tv_no. Note that the parameter order puts no before yes.
     */
    public static void showPublicDialogs(Activity context, String message, String no, String yes, final DialogBack back) {
        if (context != null) {
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_public_notice, null);
            final Dialog showdialog = new Dialog(context, R.style.DefaultDialog);
            TextView tv_ok = (TextView) layout.findViewById(R.id.tv_yes);
            TextView tv_no = (TextView) layout.findViewById(R.id.tv_no);

            // The labels are set before setContentView. The order does not matter because the
            // views belong to the inflated layout either way.
            tv_ok.setText(yes);
            tv_no.setText(no);

            showdialog.setContentView(layout);

            TextView tv_message = (TextView) layout.findViewById(R.id.tv_message);
            tv_message.setText(message);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showdialog.dismiss();
                    back.clickOK();
                }
            });
            tv_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showdialog.dismiss();
                    back.clickNO();
                }
            });

            showdialog.setCanceledOnTouchOutside(true);
            showdialog.show();
        }
    }

    ///显示标题的提示框
    public static void showAndTitlePublicDialogs(Activity context, String title, String message, final DialogBack back) {
        // Same confirm flow as showPublicDialogs, on a layout that adds a title view filled from
        // title.
        if (context != null) {
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_public_notice_title, null);
            final Dialog showdialog = new Dialog(context, R.style.DefaultDialog);
            TextView tv_ok = (TextView) layout.findViewById(R.id.tv_yes);
            TextView tv_no = (TextView) layout.findViewById(R.id.tv_no);

            showdialog.setContentView(layout);

            TextView tv_message = (TextView) layout.findViewById(R.id.tv_message);
            TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
            tv_title.setText(title);
            tv_message.setText(message);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showdialog.dismiss();
                    back.clickOK();
                }
            });
            tv_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showdialog.dismiss();
                    back.clickNO();
                }
            });

            showdialog.setCanceledOnTouchOutside(true);
            showdialog.show();
        }
    }

    /**
     * Invite dialog that collects a mobile number and an area code. Invite hands both, plus the
     * open Dialog, to clickInvite without dismissing, so the caller decides when to close it.
     * Connect dismisses first and then calls clickConnect.
     */
    public static void showInviterDialogs(final Activity context, final DialogInvite back) {
        if (context != null) {
            // This one-element array is a mutable holder: the popup's item listener writes it and
            // the invite listener reads it, because anonymous classes may only capture effectively
            // final locals. It holds 86 until the user picks an area.
            final String[] country_code = {"86"};
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_invite_notice, null);
            final Dialog showdialog = new Dialog(context, R.style.DefaultDialog);
            final EditText et_mobile = (EditText) layout.findViewById(R.id.et_mobile);

            TextView tv_invite = (TextView) layout.findViewById(R.id.tv_invite);
            TextView tv_conect = (TextView) layout.findViewById(R.id.tv_conect);
            final TextView tv_select_area_code = (TextView) layout.findViewById(R.id.tv_select_area_code);

            showdialog.setContentView(layout);

            tv_invite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The text is trimmed but not checked here; an empty string reaches
                    // clickInvite as is.
                    String mobile = et_mobile.getText().toString().trim();
                    back.clickInvite(showdialog, mobile, country_code[0]);
                }
            });
            tv_conect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showdialog.dismiss();
                    back.clickConnect();
                }
            });

            // This holder lets the item listener, built inside the Builder chain, dismiss the
            // popup it belongs to. create() fills the slot before showAsDropDown runs, and items
            // can only be tapped after that.
            final CommonPopupWindow[] popupWindow = new CommonPopupWindow[1];
            tv_select_area_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The area list is read on every tap, so a list that loads after the dialog
                    // opened is still picked up. Each tap builds a new popup window.
                    final ArrayList<AreaBean> areaBeans = MyApplication.getInstance().getAreaBeans();
                    // A null or empty list gives no popup, only a long data-error toast, and the
                    // area code keeps its last value.
                    if (areaBeans != null && areaBeans.size() != 0) {
                        popupWindow[0] = new CommonPopupWindow.Builder(context)
                                .setView(R.layout.popup_login_down)
                                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                .setAnimationStyle(R.style.AnimDown)
                                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                                    @Override
                                    public void getChildView(View view, int layoutResId) {
                                        // Only popup_login_down is handled; any other layout id
                                        // leaves the view untouched.
                                        switch (layoutResId) {
                                            case R.layout.popup_login_down:
                                                RecyclerView recycle_view = (RecyclerView) view.findViewById(R.id.recyclerview);
                                                recycle_view.setLayoutManager(new LinearLayoutManager(context));
                                                LoginAreaCodeAdapter mAdapter = new LoginAreaCodeAdapter(R.layout.popup_login_item);
                                                DividerItemDecoration divider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
                                                divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.custom_divider));
                                                recycle_view.addItemDecoration(divider);
                                                recycle_view.setAdapter(mAdapter);
                                                // setNewData loads the area list read above into the
                                                // adapter, after the adapter has been attached to
                                                // the RecyclerView.
                                                mAdapter.setNewData(areaBeans);
                                                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                                    @Override
                                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                        // The item is read from the adapter's own data at
                                                        // the tapped position, so it matches what the row
                                                        // displays.
                                                        AreaBean areaBean = (AreaBean) adapter.getData().get(position);
                                                        // An area with name N and code 44 shows as N(44).
                                                        // country_code[0] then takes the same code converted
                                                        // to a String by concatenation.
                                                        tv_select_area_code.setText(areaBean.getName() + "(" + areaBean.getCode() + ")");
                                                        country_code[0] = areaBean.getCode() + "";
                                                        popupWindow[0].dismiss();
                                                    }
                                                });
                                                break;
                                        }
                                    }
                                }).setOutsideTouchable(true)
                                .create();
                        // The popup drops down anchored under the area-code text it will later
                        // update.
                        popupWindow[0].showAsDropDown(tv_select_area_code);
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.data_error), Toast.LENGTH_LONG).show();
                    }
                }
            });

            showdialog.setCanceledOnTouchOutside(true);
            showdialog.show();
        }
    }

    /**
     * Edit dialog pre-filled with bean's name. Nothing is shown when context or bean is null or
     * the name is empty. Confirm passes the open Dialog, the trimmed text and the original bean to
     * clickInvite without dismissing; cancel dismisses first and then calls clickConnect.
     */
    public static void showUpdateMemberDialogs(Activity context, final NormalAdreessBean bean, final DialogMumber back) {
        if (context != null && bean != null && !TextUtils.isEmpty(bean.getName())) {
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_update_member, null);
            final Dialog showdialog = new Dialog(context, R.style.DefaultDialog);
            final EditText et_mobile = (EditText) layout.findViewById(R.id.et_mobile);
            et_mobile.setText(bean.getName());
            if (!TextUtils.isEmpty(et_mobile.getText()) && et_mobile.getText().length() > 0) {
                //将光标移到文字最后
                et_mobile.setSelection(et_mobile.getText().length());
            }
            TextView tv_yes = (TextView) layout.findViewById(R.id.tv_yes);
            TextView tv_cancel = (TextView) layout.findViewById(R.id.tv_cancel);
            showdialog.setContentView(layout);

            tv_yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String mobile = et_mobile.getText().toString().trim();
                    // The trimmed text may be empty or unchanged from the bean's name; clickInvite
                    // decides whether to accept it and when to dismiss.
                    back.clickInvite(showdialog, mobile, bean);
                }
            });
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showdialog.dismiss();
                    back.clickConnect();
                }
            });

            showdialog.setCanceledOnTouchOutside(true);
            showdialog.show();
        }
    }

    /**
     * Callback of showInviterDialogs. clickInvite receives the still-open Dialog, the trimmed
     * mobile text and the area code string (86 unless the user picked another area). clickConnect
     * runs after the dialog has been dismissed.
     */
    public interface DialogInvite {
        void clickInvite(Dialog showdialog, String mobile, String countryCode);

        void clickConnect();
    }

    /**
     * Single-button notice. back may be null here, in which case OK only dismisses. The window is
     * resized from the default display before it is shown.
     */
    public static void showPublicDialog(Activity context, String message, final DialogBack back) {
        if (context != null) {
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_public_notice_one, null);
            final Dialog showdialog = new Dialog(context, R.style.DefaultDialog);
            TextView tv_ok = (TextView) layout.findViewById(R.id.tv_yes);

            showdialog.setContentView(layout);

            TextView tv_message = (TextView) layout.findViewById(R.id.tv_message);
            tv_message.setText(message);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showdialog.dismiss();
                    // This method is the only shown one that checks back for null before calling
                    // it.
                    if (back != null)
                        back.clickOK();
                }
            });
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            // Sizing goes through the Dialog window's attributes, which are read, changed and
            // written back before show.
            WindowManager.LayoutParams lp = showdialog.getWindow().getAttributes();
            // The integer division runs first. For a display 1920 pixels high, 1920 / 128 = 15,
            // then 15 * 40 = 600, about 31% of the height. A height that 128 does not divide loses
            // its remainder before the multiply.
            lp.height = display.getHeight() / 128 * 40;
            // For a display 1080 pixels wide, 1080 / 6 = 180, then 180 * 5 = 900, which is five
            // sixths of the width.
            lp.width = (display.getWidth() / 6) * 5; //设置宽度
            showdialog.getWindow().setAttributes(lp);
            showdialog.setCanceledOnTouchOutside(true);
            showdialog.show();
        }
    }

    /**
     * Same single-button flow and sizing as showPublicDialog, but on its own layout. Here back is
     * called unconditionally on OK, so it must not be null.
     */
    public static void showSettingPasswordDialog(Activity context, String message, final DialogBack back) {
        if (context != null) {
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_setting_password_notice, null);
            final Dialog showdialog = new Dialog(context, R.style.DefaultDialog);
            TextView tv_ok = (TextView) layout.findViewById(R.id.tv_yes);

            showdialog.setContentView(layout);

            TextView tv_message = (TextView) layout.findViewById(R.id.tv_message);
            tv_message.setText(message);
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showdialog.dismiss();
                    back.clickOK();
                }
            });
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = showdialog.getWindow().getAttributes();
            // Same integer arithmetic as showPublicDialog: a 1920 by 1080 display gives a
            // 600-high, 900-wide window.
            lp.height = display.getHeight() / 128 * 40;
            lp.width = (display.getWidth() / 6) * 5; //设置宽度
            showdialog.getWindow().setAttributes(lp);
            showdialog.setCanceledOnTouchOutside(true);
            showdialog.show();
        }
    }

    /**
     * Invite-answer dialog. Yes and no do not close it themselves; they post the answer through
     * handlerInvite, which closes it only on a successful reply. The close view just dismisses and
     * calls back nothing.
     */
    public static void showInvitePublicDialog(final Activity context, String message, final String invite_id, final DialogBack back) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_public_invite, null);
        final Dialog showdialog = new Dialog(context, R.style.DefaultDialog);

        showdialog.setContentView(layout);

        TextView tv_message = (TextView) layout.findViewById(R.id.tv_message);
        tv_message.setText(message);

        layout.findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 is the accept answer; handlerInvite picks its accept-success toast for
                // exactly this value.
                handlerInvite(showdialog, context, invite_id, "1", back);
            }
        });
        layout.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 2 is the refuse answer. handlerInvite treats any type other than 1 as a
                // refusal when choosing its success toast.
                handlerInvite(showdialog, context, invite_id, "2", back);
            }
        });
        layout.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showdialog.dismiss();
            }
        });
        showdialog.setCanceledOnTouchOutside(true);
        showdialog.show();
    }

    /**
     * Sends invite_id and type as request parameters to HANDLER_INVITE_URL through
     * Okhttp.postString, then reports through back. The dialog is dismissed only on a success
     * reply, so in every other outcome the user can tap again.
     */
    public static void handlerInvite(final Dialog showdialog, final Context context, String invite_id, final String type, final DialogBack back) {
        // This local map shadows the class's static params field inside this method.
        Map<String, String> params = new HashMap<>();
        params.put("invite_id", invite_id);
        params.put("type", type);
        Okhttp.postString(true, ConstantUrl.HANDLER_INVITE_URL, params, new Okhttp.CallBac() {

            @Override
            public void onError(Call call, ApiException e, int code) {
                // On a network failure it shows a retry toast and calls clickNO, but does not
                // dismiss the dialog.
                Toast.makeText(context, "网络异常,请重试...", Toast.LENGTH_SHORT).show();
                back.clickNO();
            }

            @Override
            public void onResponse(final String response, int code) {
                // clickOK runs only when the parsed body reports code 0, after the dialog closes.
                try {
                    JSONObject response_json = new JSONObject(response);
                    // optInt returns 0 when code is missing or not a number, so such a body also
                    // takes the success branch.
                    if (response_json.optInt("code") == 0) {
                        //成功
                        if ("1".equals(type))
                            Toast.makeText(context, "同意邀请成功", Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(context, "拒绝邀请成功", Toast.LENGTH_SHORT).show();
                        // The dialog is dismissed before clickOK, so work that the callback starts
                        // runs with the dialog already closed.
                        showdialog.dismiss();
                        back.clickOK();

                    } else {
                        // The server refused: its msg text is shown, neither callback runs, and
                        // the dialog stays open.
                        Toast.makeText(context, response_json.optString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON object gets the same retry toast as a network
                    // failure, but nothing is called back.
                    e.printStackTrace();
                    Toast.makeText(context, "网络异常,请重试...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Asks before dialling phone and takes no callback. The yes button opens the dialer; the close
     * icon only dismisses.
     */
    public static void showCallDialog(Activity context, String message, final String phone) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_public_notice_phone, null);
        final Dialog showdialog = new Dialog(context, R.style.DefaultDialog);
        showdialog.setContentView(layout);
        Button dialog_yes_bt = (Button) layout.findViewById(R.id.dialog_yes_bt);
        ImageView dialog_no_iv = (ImageView) layout.findViewById(R.id.dialog_no_iv);
        TextView dialog_message_tv = (TextView) layout.findViewById(R.id.dialog_message_tv);
        dialog_message_tv.setText(message);
        dialog_yes_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showdialog.dismiss();
                //用intent启动拨打电话
                Uri uri = Uri.parse("tel:" + phone);
                // For phone 12345 the URI is tel:12345. ACTION_DIAL only opens the dialer with the
                // number filled in and the user still places the call, so no call permission is
                // involved.
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                // The intent is started from the Activity passed in, so no new-task flag is
                // needed.
                context.startActivity(intent);
            }
        });
        dialog_no_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showdialog.dismiss();
            }
        });

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = showdialog.getWindow().getAttributes();
        // A slightly shorter window than the other notices: 1920 / 128 = 15, then 15 * 36 = 540
        // pixels.
        lp.height = (display.getHeight() / 128) * 36;
        lp.width = (display.getWidth() / 6) * 5; //设置宽度
        showdialog.getWindow().setAttributes(lp);
        showdialog.setCanceledOnTouchOutside(true);
        showdialog.show();
    }

    /**
     * Callback of showUpdateMemberDialogs. clickInvite gets the open Dialog, the trimmed edited
     * text and the unchanged bean the dialog started from. clickConnect runs after cancel has
     * dismissed the dialog.
     */
    public interface DialogMumber {
        void clickInvite(Dialog showdialog, String mobile, NormalAdreessBean bean);

        void clickConnect();
    }

    /**
     * Same yes/no flow as showPublicDialogs on a separate layout. The window size is left as the
     * style and layout give it.
     */
    public static void showGatewayPublicDialog(Activity context, String message, final DialogBack back) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_gateway_hind_view, null);
        final Dialog showdialog = new Dialog(context, R.style.DefaultDialog);

        showdialog.setContentView(layout);

        TextView tv_message = (TextView) layout.findViewById(R.id.tv_message);
        tv_message.setText(message);

        layout.findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showdialog.dismiss();
                back.clickOK();
            }
        });

        layout.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showdialog.dismiss();
                back.clickNO();
            }
        });

        showdialog.setCanceledOnTouchOutside(true);
        showdialog.show();
    }

    /**
     * Chooses between two scene kinds by reusing DialogBack: ll_manual maps to clickOK and ll_auto
     * to clickNO. Callers must therefore read clickNO as the second choice, not as a refusal.
     */
    public static void showAddSceneDialog(Activity context, final DialogBack back) {
        if (context != null) {
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_add_sence_type, null);
            final Dialog showdialog = new Dialog(context, R.style.DefaultDialog);

            showdialog.setContentView(layout);

            layout.findViewById(R.id.ll_manual).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showdialog.dismiss();
                    back.clickOK();
                }
            });
            layout.findViewById(R.id.ll_auto).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showdialog.dismiss();
                    back.clickNO();
                }
            });


            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = showdialog.getWindow().getAttributes();
            // Only the width is set: 1080 / 8 = 135, then 135 * 7 = 945. The height keeps whatever
            // value the window attributes already held.
            lp.width = (display.getWidth() / 8) * 7; //设置宽度
            showdialog.getWindow().setAttributes(lp);
            showdialog.setCanceledOnTouchOutside(true);
            showdialog.show();
        }
    }

    /**
     * Shared two-way callback. In the two-button notices clickOK is the confirm button and clickNO
     * the cancel button. showAddSceneDialog uses the pair for its two options, and handlerInvite
     * calls clickNO on a network error.
     */
    public interface DialogBack {
        void clickOK();

        void clickNO();
    }

    public interface SelectType {
        void normal();

        void camera();
    }

    /**
     * Condition dialog with one radio button. OK requires the button to be checked, then passes
     * its tag, parsed as an integer, to clickOK. If it is unchecked, a toast asks the user to
     * choose a trigger condition and the dialog stays open.
     */
    public static void showSenceTaskConditionDialogs(Activity context, String normalStr, final DialogRadioGroup back) {
        if (context != null) {
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_sence_task_condition_0, null);
            final Dialog showdialog = new Dialog(context, R.style.DefaultDialog);
            TextView tv_ok = (TextView) layout.findViewById(R.id.tv_yes);
            TextView tv_no = (TextView) layout.findViewById(R.id.tv_no);

            showdialog.setContentView(layout);

            final RadioButton rb = (RadioButton) layout.findViewById(R.id.rb);
            rb.setText(normalStr);

            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!rb.isChecked()) {
                        ToastUtils.MyToastBottom("请选择触发条件");
                        return;
                    }

                    // The tag is not set in this method and must hold integer text: a null tag
                    // fails at toString, and other text fails in parseInt.
                    int value = Integer.parseInt(rb.getTag().toString());
                    showdialog.dismiss();
                    // Dismiss comes before the callback, matching the order in the other dialogs.
                    back.clickOK(value);
                }
            });
            tv_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showdialog.dismiss();
                    back.clickNO();
                }
            });

            showdialog.setCanceledOnTouchOutside(true);
            showdialog.show();
        }
    }

    ///两个选择的选项框
    public static void showSenceTaskConditionDialogs(Activity context,
                                                     String normalStr, final String abnormalStr,
                                                     final DialogRadioGroup back) {
        // Two radio buttons in one RadioGroup, labelled by the two strings. OK hands the checked
        // button's integer tag to clickOK; cancel dismisses and then calls clickNO.
        if (context != null) {
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_sence_task_condition, null);
            final Dialog showdialog = new Dialog(context, R.style.DefaultDialog);
            TextView tv_ok = (TextView) layout.findViewById(R.id.tv_yes);
            TextView tv_no = (TextView) layout.findViewById(R.id.tv_no);
            final RadioGroup radiogroup = (RadioGroup) layout.findViewById(R.id.radiogroup);

            showdialog.setContentView(layout);

            final RadioButton normal = (RadioButton) layout.findViewById(R.id.normal);
            normal.setText(normalStr);
            final RadioButton abnormal = (RadioButton) layout.findViewById(R.id.abnormal);
            abnormal.setText(abnormalStr);

            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isSelect = false;
                    int value = 0;
                    // Every child of the group is cast to RadioButton, so the group must contain
                    // nothing else. The scan stops at the first checked button, and RadioGroup
                    // keeps at most one checked, so that button is the only choice.
                    int count = radiogroup.getChildCount();
                    for (int i = 0; i < count; i++){
                        RadioButton rb = (RadioButton) radiogroup.getChildAt(i);
                        if (rb.isChecked()){
                            value = Integer.parseInt(rb.getTag().toString());
                            isSelect = true;
                            break;
                        }
                    }
                    // isSelect, not value, records whether a choice was made, so a button whose
                    // tag is 0 is still accepted.
                    if (!isSelect) {
                        ToastUtils.MyToastBottom("请选择触发条件");
                        return;
                    }

                    showdialog.dismiss();
                    back.clickOK(value);
                }
            });
            tv_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showdialog.dismiss();
                    back.clickNO();
                }
            });

            showdialog.setCanceledOnTouchOutside(true);
            showdialog.show();
        }
    }

    ///三个选择的选项框
    public static void showSenceTaskConditionDialogs2(Activity context,
                                                      String string1, String string2,
                                                      String string3,
                                                      final DialogRadioGroup back) {
        // Three-option version of the same flow. The tags of rb1 to rb3 are not set here and reach
        // clickOK unchanged.
        if (context != null) {
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_sence_task_condition_2, null);
            final Dialog showdialog = new Dialog(context, R.style.DefaultDialog);
            TextView tv_ok = (TextView) layout.findViewById(R.id.tv_yes);
            TextView tv_no = (TextView) layout.findViewById(R.id.tv_no);
            final RadioGroup radiogroup = (RadioGroup) layout.findViewById(R.id.radiogroup);

            showdialog.setContentView(layout);

            final RadioButton rb1 = (RadioButton) layout.findViewById(R.id.rb1);
            rb1.setText(string1);
            final RadioButton rb2 = (RadioButton) layout.findViewById(R.id.rb2);
            rb2.setText(string2);
            final RadioButton rb3 = (RadioButton) layout.findViewById(R.id.rb3);
            rb3.setText(string3);

            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isSelect = false;
                    int value = 0;
                    int count = radiogroup.getChildCount();
                    // Same first-checked scan as the two-option dialog, over however many children
                    // the group holds.
                    for (int i = 0; i < count; i++){
                        RadioButton rb = (RadioButton) radiogroup.getChildAt(i);
                        if (rb.isChecked()){
                            value = Integer.parseInt(rb.getTag().toString());
                            isSelect = true;
                            break;
                        }
                    }

                    if (!isSelect) {
                        ToastUtils.MyToastBottom("请选择触发条件");
                        return;
                    }

                    showdialog.dismiss();
                    back.clickOK(value);
                }
            });
            tv_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showdialog.dismiss();
                    back.clickNO();
                }
            });

            showdialog.setCanceledOnTouchOutside(true);
            showdialog.show();
        }
    }

    /**
     * Result type of the one-, two- and three-option condition dialogs. clickOK's normalStr
     * argument is the parsed tag of the checked button. clickNO runs after cancel has dismissed
     * the dialog.
     */
    public interface DialogRadioGroup {
        void clickOK(int normalStr);

        void clickNO();
    }

    ///三个选择的选项框
    public static void showSenceTaskConditionDialogs3(Activity context,
                                                      final DialogRadioGroup2 back) {
        // Comparison-plus-number dialog. A RadioGroup picks less than, equal to or greater than
        // (tags 1, 2 and 3, going by the hints set below), and et_value takes the threshold. Both
        // are required before clickOK(tag, number).
        if (context != null) {
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_sence_task_condition_3, null);
            final Dialog showdialog = new Dialog(context, R.style.DefaultDialog);
            TextView tv_ok = (TextView) layout.findViewById(R.id.tv_yes);
            TextView tv_no = (TextView) layout.findViewById(R.id.tv_no);
            final EditTextWithDel et_value = (EditTextWithDel) layout.findViewById(R.id.et_value);
            final RadioGroup radiogroup = (RadioGroup) layout.findViewById(R.id.radiogroup);

            showdialog.setContentView(layout);

            // The listener rescans the group for the checked button instead of using the id it
            // receives, then rewrites the input hint. Tag 1 means less than, 2 equal to, and 3
            // greater than; any other tag leaves the previous hint in place.
            radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                    int tag = 0;
                    int count = radiogroup.getChildCount();
                    for (int j = 0; j < count; j++){
                        RadioButton rb = (RadioButton) radiogroup.getChildAt(j);
                        if (rb.isChecked()){
                            tag = Integer.parseInt(rb.getTag().toString());
                            break;
                        }
                    }
                    if (tag == 1) {
                        et_value.setHint("小于输入值执行");
                    } else if (tag == 2) {
                        et_value.setHint("等于输入值执行");
                    } else if (tag == 3) {
                        et_value.setHint("大于输入值执行");
                    }
                }
            });
            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isSelect = false;
                    int data = 0;
                    int count = radiogroup.getChildCount();
                    for (int i = 0; i < count; i++){
                        RadioButton rb = (RadioButton) radiogroup.getChildAt(i);
                        if (rb.isChecked()){
                            data = Integer.parseInt(rb.getTag().toString());
                            isSelect = true;
                            break;
                        }
                    }

                    // The comparison is checked before the number, so when neither is given the
                    // user first sees the comparison prompt.
                    if (!isSelect) {
                        ToastUtils.MyToastBottom("请选择小于,等于,大于");
                        return;
                    }

                    // Surrounding spaces are trimmed, so input made only of spaces counts as empty
                    // and triggers the illuminance prompt.
                    String valueStr = et_value.getText().toString().trim();
                    if (TextUtils.isEmpty(valueStr)) {
                        ToastUtils.MyToastBottom("请输入光照度值");
                        return;
                    }

                    // Empty input is refused above. Non-integer text or a value outside int range
                    // shows a toast and keeps the dialog open.
                    int value;
                    try {
                        value = Integer.parseInt(valueStr);
                    } catch (NumberFormatException e) {
                        ToastUtils.MyToastBottom("请输入光照度值");
                        return;
                    }
                    showdialog.dismiss();
                    // Example: the greater-than button with tag 3 and input 300 gives clickOK(3,
                    // 300). Input -5 parses too, because parseInt accepts a leading minus.
                    back.clickOK(data, value);
                }
            });
            tv_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showdialog.dismiss();
                    back.clickNO();
                }
            });

            showdialog.setCanceledOnTouchOutside(true);
            showdialog.show();
        }
    }

    /**
     * data is the comparison tag and value the parsed threshold; both are set whenever clickOK
     * runs.
     */
    public interface DialogRadioGroup2 {
        void clickOK(int data, int value);

        void clickNO();
    }

    ///温度和湿度条件的选项框
    public static void showSenceTaskConditionDialogs4(Activity context,
                                                      final DialogRadioGroup3 back) {
        // Temperature and humidity condition dialog. Each side has a comparison group and an
        // optional number, and at least one side must have a number. A side with a number needs
        // its comparison; a side left empty is reported as comparison 0 and value 0.
        if (context != null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.dialog_sence_task_condition_4, null);
            final Dialog showdialog = new Dialog(context, R.style.DefaultDialog);
            TextView tv_ok = (TextView) layout.findViewById(R.id.tv_yes);
            TextView tv_no = (TextView) layout.findViewById(R.id.tv_no);
            final EditTextWithDel et_value1 = (EditTextWithDel) layout.findViewById(R.id.et_value1);
            final EditTextWithDel et_value2 = (EditTextWithDel) layout.findViewById(R.id.et_value2);
            final RadioGroup radiogroup1 = (RadioGroup) layout.findViewById(R.id.radiogroup1);
            final RadioGroup radiogroup2 = (RadioGroup) layout.findViewById(R.id.radiogroup2);
            showdialog.setContentView(layout);

            // Only the temperature field's hint follows its group. radiogroup2 gets no listener,
            // so et_value2's hint is not changed here.
            radiogroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                    int tag = 0;
                    int count = radiogroup1.getChildCount();
                    for (int j = 0; j < count; j++){
                        RadioButton rb = (RadioButton) radiogroup1.getChildAt(j);
                        if (rb.isChecked()){
                            tag = Integer.parseInt(rb.getTag().toString());
                            break;
                        }
                    }
                    if (tag == 1) {
                        et_value1.setHint("小于输入值执行");
                    } else if (tag == 2) {
                        et_value1.setHint("等于输入值执行");
                    } else if (tag == 3) {
                        et_value1.setHint("大于输入值执行");
                    }
                }
            });

            tv_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ///获取温度条件
                    int data1 = 0;
                    boolean isSelect1 = false;
                    // value1 stays 0 when the temperature field is empty.
                    int value1 = 0;
                    // Non-numeric or out-of-range text in either field shows a toast and keeps the
                    // dialog open.
                    String valueStr1 = et_value1.getText().toString().trim();
                    if (!TextUtils.isEmpty(valueStr1)) {
                        try {
                            // The number is parsed before the comparison is checked, so text such
                            // as 12a with no comparison shows the parameter-error toast first.
                            value1 = Integer.parseInt(valueStr1);
                        } catch (NumberFormatException e) {
                            ToastUtils.MyToastBottom(context.getString(R.string.parame_error));
                            return;
                        }
                    }

                    // Same first-checked scan as the other condition dialogs, applied to the
                    // temperature group.
                    int count1 = radiogroup1.getChildCount();
                    for (int i = 0; i < count1; i++){
                        RadioButton rb = (RadioButton) radiogroup1.getChildAt(i);
                        if (rb.isChecked()){
                            data1 = Integer.parseInt(rb.getTag().toString());
                            isSelect1 = true;
                            break;
                        }
                    }

                    ///填写了温度值时必须选择比较方式，再获取湿度条件
                    int data2 = 0;
                    boolean isSelect2 = false;
                    // Continue when a temperature comparison is chosen or no temperature was
                    // typed. A typed temperature with no comparison falls to the else branch.
                    if (isSelect1 || TextUtils.isEmpty(valueStr1)) {
                        int value2 = 0;
                        String valueStr2 = et_value2.getText().toString().trim();
                        if (!TextUtils.isEmpty(valueStr2)) {
                            try {
                                value2 = Integer.parseInt(valueStr2);
                            } catch (NumberFormatException e) {
                                ToastUtils.MyToastBottom(context.getString(R.string.parame_error));
                                return;
                            }
                        }

                        // The humidity group is scanned the same way; every child must be a
                        // RadioButton with an integer tag.
                        int count2 = radiogroup2.getChildCount();
                        for (int i = 0; i < count2; i++){
                            RadioButton rb = (RadioButton) radiogroup2.getChildAt(i);
                            if (rb.isChecked()){
                                data2 = Integer.parseInt(rb.getTag().toString());
                                isSelect2 = true;
                                break;
                            }
                        }

                        // Humidity follows the same rule: a typed value with no comparison is
                        // refused and the dialog stays open.
                        if (!isSelect2 && !TextUtils.isEmpty(valueStr2)) {
                            ToastUtils.MyToastBottom("请选择小于,等于或大于湿度值");
                            return;
                        }

                        ///未填写值的条件不生效
                        if (TextUtils.isEmpty(valueStr1)){
                            // A comparison left checked next to an empty field is dropped here, so
                            // that stray selection never reaches the callback.
                            data1 = 0;
                        }
                        if (TextUtils.isEmpty(valueStr2)){
                            data2 = 0;
                        }
                        // After the resets above, data is 0 for any empty field, so this test
                        // reduces to both fields being empty.
                        if (data1 == 0 && TextUtils.isEmpty(valueStr1) && data2 == 0 && TextUtils.isEmpty(valueStr2)) {
                            ToastUtils.MyToastBottom("必须选择温度或湿度条件");
                            return;
                        }


                        showdialog.dismiss();
                        // Example: temperature 25 with the tag-3 comparison, plus an empty
                        // humidity field with a tag-1 button checked, gives clickOK(3, 25, 0, 0).
                        back.clickOK(data1, value1, data2, value2);
                    } else {
                        // A typed temperature with no comparison shows a toast and keeps the
                        // dialog open; humidity is not examined at all.
                        ToastUtils.MyToastBottom("请选择小于,等于或大于温度值");
                        return;
                    }

                }
            });
            tv_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showdialog.dismiss();
                    back.clickNO();
                }
            });

            showdialog.setCanceledOnTouchOutside(true);
            showdialog.show();
        }
    }

    /**
     * data1 and value1 describe the temperature condition, and data2 and value2 the humidity
     * condition. A pair is (0, 0) when its field was left empty, and at least one pair always
     * comes from a typed value.
     */
    public interface DialogRadioGroup3 {
        void clickOK(int data1, int value1, int data2, int value2);

        void clickNO();
    }
}
