/*
 * Login screen that signs a user in with a mobile number or email and a password, or through QQ,
 * WeChat or Facebook. The password route and the three third-party routes each POST to the server,
 * and the JSON "code" in the reply decides the next step: 0 stores the returned token and calls
 * getUserInfo, 150 (third-party routes only) opens BoundActivity, and anything else shows "msg".
 * getUserInfo stores the UserBean in MyApplication and then either opens CompleteInfoActivity or
 * shows a success toast and moves to WelcomeActivity after a delay. Accounts used before are kept
 * as a JSON list in MyApplication and offered as prefix matches under the account field.
 */
package com.talromex.office.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.InjectView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.Profile;
import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.adapter.LoginAccountAdapter;
import com.talromex.office.bean.UserBean;
import com.talromex.office.constant.ConstantUrl;
import com.talromex.office.event.LoginEvent;
import com.talromex.office.event.WXLoginEvent;
import com.talromex.office.facebook.initSDK;
import com.talromex.office.utils.HandlerUtil;
import com.talromex.office.utils.Okhttp;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.zj.public_lib.base.BaseActivity;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;
import com.zj.public_lib.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @InjectView(R.id.et_mobile)
    EditText et_mobile;
    @InjectView(R.id.et_password)
    EditText et_password;
    @InjectView(R.id.iv_faecbook)
    ImageView iv_faecbook;
    @InjectView(R.id.iv_qq)
    ImageView iv_qq;
    @InjectView(R.id.iv_wechat)
    ImageView iv_wechat;
    @InjectView(R.id.ll_mobile_login)
    LinearLayout ll_mobile_login;
    @InjectView(R.id.togglePwd)
    ToggleButton togglePwd;
    @InjectView(R.id.v_line1)
    View v_line1;
    @InjectView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Set by login from whether the account contains "@", then passed to loginRequest to choose
     * between the "email" and "mobile" parameters.
     */
    private boolean isMobileLogin;

    /**
     * 微信登陆
     */
    private IWXAPI mWxApi;
    private String wei_xin_appid;
    private String wei_xin_appscert;

    /**
     * qq登陆
     */
    private BaseUiListener QQLoginListener;
    /**
     * Shared by QQLogin and the listener's onComplete, which stores the returned openid and token
     * on it before reading the app id back through getQQToken.
     */
    private Tencent mTencent;
    private LoginAccountAdapter mAdapter;
    /**
     * Suggestions shown under the account field. This same object is passed to the adapter in
     * showPop, and the text watcher later clears and refills it in place.
     */
    private List<String> datas = new ArrayList<>();
    /**
     * Every saved account, without duplicates. The filter reads from here, and login adds to it
     * and persists the whole set. Because it is a HashSet, suggestions do not appear in the order
     * the accounts were used.
     */
    private Set<String> datasSet = new HashSet<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Sets up both third-party SDKs, the password toggle, the saved account list and the prefix
     * filter. The last account is written into et_mobile before the TextWatcher is added, so that
     * prefill does not open the suggestion list. showPop must run before any text change, because
     * onTextChanged calls mAdapter.
     */
    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarDarkTheme(this,true);
        /**
         * 初始化qq登陆
         */
        String qq_appid = getResources().getString(R.string.qq_appid);
        mTencent = Tencent.createInstance(qq_appid, getApplicationContext());
        /**
         * 初始化微信登陆
         */
        wei_xin_appid = getResources().getString(R.string.wei_xin_appid);
        wei_xin_appscert = getResources().getString(R.string.wei_xin_appscert);
        mWxApi = WXAPIFactory.createWXAPI(this, wei_xin_appid, false);
        mWxApi.registerApp(wei_xin_appid);

        /**
         * 预先填入上次登录的账号
         */
        String account = MyApplication.getInstance().getAccount();
        if (!TextUtils.isEmpty(account)) {
            et_mobile.setText(account);
        }

        // Only the transformation method changes, so the typed password is kept when switching
        // between hidden and visible.
        togglePwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    // 显示为普通文本
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                } else {
                    // 显示为密码
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        // The toggle appears whenever the field has focus. When focus leaves, it stays only if the
        // trimmed password is non-empty: "  " hides it, while "abc" keeps it.
        et_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    togglePwd.setVisibility(View.VISIBLE);
                } else {
                    String trim = et_password.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        togglePwd.setVisibility(View.GONE);
                    } else {
                        togglePwd.setVisibility(View.VISIBLE);
                    }
                }
            }

        });
        String accounts = MyApplication.getInstance().getAccounts();
        // getAccounts holds the JSON array that login writes. An empty or missing value leaves
        // datas empty, so no suggestions show.
        if(!TextUtils.isEmpty(accounts)) {
            ArrayList<String> strings = JsonUtil.json2beans(accounts, String.class);
            datas.addAll(strings);
        }
        /**
         * 去除重复数据,方便做模糊匹配
         */
        datasSet.addAll(datas);

        /**
         * 账号做记忆功能,输入框输入数字时实现下拉数据填入框内
         */
        showPop();

    /**
     * 输入框数字模糊匹配
     */
    et_mobile.addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // Rebuilds the suggestions on every change from datasSet by prefix. With saved "1380"
            // and "1500", typing "13" keeps only "1380"; clearing the field matches every account,
            // because every string starts with "".
            datas.clear();
            for (String str : datasSet) {
                if(str.startsWith(text.toString())) {
                    datas.add(str);
                }
            }
            // The list is shown whenever anything matches, so an account typed in full still shows
            // itself as its only match.
            if (datas.size() > 0) {
                recyclerview.setVisibility(View.VISIBLE);
            } else {
                recyclerview.setVisibility(View.GONE);
            }

            mAdapter.notifyDataSetChanged();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    });

    }
    /**
     * Attaches the adapter with datas as its data and handles picks: the tapped entry is read from
     * the adapter's data and copied into et_mobile.
     */
    public void showPop() {
        recyclerview.setLayoutManager(new LinearLayoutManager(LoginActivity.this));
        mAdapter = new LoginAccountAdapter();
        recyclerview.setAdapter(mAdapter);
        mAdapter.setNewData(datas);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String name = (String) adapter.getData().get(position);
                et_mobile.setText(name);
                // setText above triggers the prefix filter, which makes the list visible again
                // with the chosen account as a match, so hiding the list has to come after it.
                recyclerview.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Prefills the form from the "account" and "password" extras that startActivity(Context,
     * String, String) adds. Writing the account also runs the prefix filter, so matching
     * suggestions may appear.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            String account = intent.getStringExtra("account");
            String password = intent.getStringExtra("password");

            if (!TextUtils.isEmpty(account)) {
                et_mobile.setText(account);
            }
            if (!TextUtils.isEmpty(password)) {
                et_password.setText(password);
            }

        }
    }

    /**
     * Chooses the sign-in icons from the current language: "cn" shows QQ and WeChat and hides
     * Facebook, while any other value shows only Facebook.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        /**
         * 切换语言以控制图标
         */
        if(MyApplication.getInstance().getCurrentLanguage().equals("cn")) {
            iv_faecbook.setVisibility(View.GONE);
            iv_qq.setVisibility(View.VISIBLE);
            iv_wechat.setVisibility(View.VISIBLE);
        } else {
            iv_qq.setVisibility(View.GONE);
            iv_wechat.setVisibility(View.GONE);
            iv_faecbook.setVisibility(View.VISIBLE);
        }



    }

    @OnClick(R.id.tv_login)
    public void sginIn() {
        login();
    }

    @OnClick(R.id.tv_go_register)
    public void tv_go_register() {
        RegisterMobileActivity.startActivity(this);
    }
    @OnClick(R.id.tv_go_forget)
    public void tv_go_forget() {
        ForgetActivity.startActivity(this);
    }

    @OnClick(R.id.iv_qq)
    public void qqLogin() {
        QQLogin();
    }

    @OnClick(R.id.iv_wechat)
    public void wechat() {
        wecharLogin();
    }

    @OnClick(R.id.iv_faecbook)
    public void iv_faecbook() {
        facebookSgin();
    }
    /**
     * facebook登陆逻辑
     */
    private void facebookSgin() {
        // setFacebook receives this activity and a callback. Process logs the profile names and
        // hands the Facebook token to requestFacebookSgin, which shows the progress bar itself.
        initSDK.SDKManager().setFacebook(this, new initSDK.onMQFacebookListener() {
            @Override
            public void Process(com.facebook.Profile profile, String Token) {
                Logutil.e("dev==facebook==profile=="+profile.getName());
                Logutil.e("dev==facebook==profile=="+profile.getFirstName());
                Logutil.e("dev==facebook==profile=="+profile.getLastName());
                requestFacebookSgin(Token);
            }
        });
    }

    /**
     * 微信登陆逻辑
     */
    private void wecharLogin() {
        // If the WeChat app is not installed, only a toast is shown and no progress bar is
        // started.
        if (!mWxApi.isWXAppInstalled()) {
            showToast(getResources().getString(R.string.you_not_instant_wx));
        } else {
            Logutil.e("dev=========Package===" + getPackageName());
            Logutil.e("dev=========wei_xin_appid===" + wei_xin_appid);

            // The request carries the "snsapi_userinfo" scope and a fixed state string. The result
            // comes back as a WXLoginEvent, and onEventMainThread ends the progress bar shown here
            // if the login fails.
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "diandi_wx_login";
            mWxApi.sendReq(req);
            showProgressBar(true);
        }
    }

    /**
     * On success, the access token and openid go to requestWX as type "2" with an empty appid, so
     * no appid parameter is sent. On failure, the progress bar started in wecharLogin is cleared
     * and the event's message is shown.
     */
    @Subscribe
    public void onEventMainThread(WXLoginEvent event) {
        if (event.isSuccess()) {
            Logutil.e("openid===" + event.getOpenid());
            requestWX(event.getAccess_token(), event.getOpenid(), "", "2");
        } else {
            hideProgressBar();
            showToast(event.getMessage());
        }
    }
    /**
     * Any LoginEvent that arrives closes this screen.
     */
    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        finish();
    }

    /**
     * 第三方账号（qq、微信）登录请求
     */
    private void requestWX(String access_token, String openid, String appid, String type) {
        // Used by QQ (type "1") and WeChat (type "2"). An empty access_token, openid or appid is
        // left out of the request, while type is always sent. On code 150 the openid is passed to
        // BoundActivity with "2" for QQ and "3" for WeChat. On code 0 the progress bar stays up
        // until getUserInfo replies.
        Map<String, String> paramMap = new HashMap<>();
        if (!TextUtils.isEmpty(access_token)) {
            paramMap.put("access_token", access_token);
        }
        if (!TextUtils.isEmpty(openid)) {
            paramMap.put("openid", openid);
        }
        if (!TextUtils.isEmpty(appid)) {
            paramMap.put("appid", appid);
        }
        paramMap.put("type", type);
        Okhttp.postString(false, ConstantUrl.EXI_LOGIN_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e,int code) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response,int code) {
                try {
                    JSONObject result_json = new JSONObject(response);
                    int status = result_json.optInt("code");

                    if (150 == status) {
                        hideProgressBar();
                        showToast(getResources().getString(R.string.not_banding_mobile));

                        if ("1".equals(type)) {
                            /**
                             * qq跳转去边绑定手机账号界面
                             */
                            BoundActivity.startActivity(LoginActivity.this, openid, "2");
                        } else {
                            /**
                             * 微信跳转去边绑定手机账号界面
                             */
                            BoundActivity.startActivity(LoginActivity.this, openid, "3");
                        }

                    } else if (status == 0) {
                        JSONObject data = result_json.optJSONObject("data");
                        String token = data.optString("token");
                        Okhttp.setTokenId(token);
                        getUserInfo();
                    } else {
                        hideProgressBar();
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    hideProgressBar();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Facebook variant of the third-party login, sent with type "3" and the Facebook access token.
     * On code 150 BoundActivity receives that token, not an openid, together with "1". Unlike
     * requestWX, this method shows the progress bar itself.
     */
    public void requestFacebookSgin(String token) {
        Map<String, String> param = new HashMap<>();
        param.put("access_token", token);
        param.put("type", "3");
        showProgressBar(true);

        Okhttp.postString(false, ConstantUrl.EXI_LOGIN_URL, param, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e, int code) {
                showToast(e.getDisplayMessage());
                showProgressBar(false);
            }

            @Override
            public void onResponse(String response,int code) {
                try {
                    JSONObject result_json = new JSONObject(response);
                    int status = result_json.optInt("code");
                    if (150 == status) {
                        showToast(getResources().getString(R.string.not_banding_mobile));
                        /**
                         * facebook跳转去绑定手机账号界面
                         */
                        BoundActivity.startActivity(LoginActivity.this, token, "1");
                        hideProgressBar();
                    } else if (status == 0) {
                        JSONObject data = result_json.optJSONObject("data");
                        String token = data.optString("token");
                        Okhttp.setTokenId(token);
                        getUserInfo();
                    } else {
                        hideProgressBar();
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    hideProgressBar();
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * QQ登陆逻辑
     */
    private void QQLogin() {
        showProgressBar(true);
        // The listener is kept in a field because onActivityResult must hand this same object to
        // Tencent.onActivityResultData for onComplete, onError or onCancel to run. The progress
        // bar shown above is ended by those callbacks or by the reply to requestWX.
        QQLoginListener = new BaseUiListener();
        // all表示获取所有权限
        mTencent.login(this, "all", QQLoginListener);
    }

    public void login() {
        String account = et_mobile.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            showToast(getResources().getString(R.string.username_unable_empty));
            return;
        }
        if (account.contains("@")) {
            isMobileLogin = false;
        } else {
            isMobileLogin = true;
        }
        // 验证密码
        if (TextUtils.isEmpty(password)) {
            showToast(getResources().getString(R.string.password_unable_empty));
            return;
        }
        MyApplication.getInstance().setAccount(account);
        datasSet.add(account);
        // The whole set is written back as JSON, which initView reads through getAccounts on the
        // next start. Adding an account that is already saved leaves the set unchanged.
        MyApplication.getInstance().setAccounts(JsonUtil.obj2json(datasSet));
        loginRequest(account, password,isMobileLogin);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // qq登录返回的请求码
        if (requestCode == 11101) {
            // Only this request code is passed to the Tencent SDK; every result, including this
            // one, still reaches the superclass.
            Tencent.onActivityResultData(requestCode, resultCode, data, QQLoginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }







    /**
     * FLAG_ACTIVITY_NEW_TASK lets these methods be called with a Context that is not an activity.
     * The account and password extras are read back in onNewIntent.
     */
    public static void startActivity(Context context,String account,String password) {
        context.startActivity(new Intent(context, LoginActivity.class).putExtra("account", account).putExtra("password",password).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }


    /**
     * 手机号，邮箱登录
     */
    public void loginRequest(String account,String password,boolean isMobileLogin) {
       // The account goes under "mobile" or "email" as chosen in login, with the same "password"
       // key either way. The progress bar is hidden as soon as any reply arrives, before the code
       // is checked, and a non-zero code only shows "msg".
       Map<String,String> paramMap = new HashMap<>();
                if(isMobileLogin) {
                    paramMap.put("mobile", account);
                    paramMap.put("password", password);
                } else {
                    paramMap.put("email", account);
                    paramMap.put("password", password);
                }
        showProgressBar(true);
        Okhttp.postString(false, ConstantUrl.LOGIN_URL, paramMap, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e,int code) {
                showToast(e.getDisplayMessage());
                hideProgressBar();
            }

            @Override
            public void onResponse(String response,int code) {
                hideProgressBar();
                try {
                    JSONObject result_json = new JSONObject(response);
                    int status = result_json.optInt("code");

                    if (status == 0) {
                        JSONObject data = result_json.optJSONObject("data");
                        String token = data.optString("token");
                        Okhttp.setTokenId(token);
                        getUserInfo();
                    } else {
                        showToast(result_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Fetches the signed-in user's profile, hiding the progress bar on any reply or error. On code
     * 0 the "data" value is parsed into a UserBean and stored in MyApplication. An empty username
     * then sends the user to CompleteInfoActivity; otherwise handlerLogin shows the success toast
     * and moves on.
     */
    public void getUserInfo() {
        Okhttp.get(true, ConstantUrl.GET_USERINFO_URL, null, new Okhttp.CallBac() {
            @Override
            public void onError(Call call, ApiException e,int code) {
                hideProgressBar();
            }

            @Override
            public void onResponse(String response,int code) {
                hideProgressBar();
                try {
                    JSONObject response_json = new JSONObject(response);
                    int status = response_json.optInt("code");
                    if (status == 0) {
                        String content = response_json.optString("data");
                        UserBean userBean = JsonUtil.json2pojo(content, UserBean.class);
                        MyApplication.getInstance().setUserInfo(userBean);
                        if(TextUtils.isEmpty(userBean.getUsername())) {
                            CompleteInfoActivity.startActivity(LoginActivity.this);
                        } else {
                            handlerLogin();
                        }

                    } else {
                        showToast(response_json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void handlerLogin() {
        showToast(getResources().getString(R.string.login_succeed));
        currentFinish();

    }

    /**
     * 延时进入欢迎页并关闭当前界面
     */
    private void currentFinish() {
        // The Runnable is posted on HandlerUtil's handler with a 1000 ms delay; only when it runs
        // is WelcomeActivity started and this screen finished.
        HandlerUtil.getInstance(this).postDelayed(new Runnable() {
            @Override
            public void run() {
                WelcomeActivity.startActivity(LoginActivity.this);
                finish();
            }
        }, 1000);

    }


    /**
     * Receives the QQ authorization result through onActivityResult. onComplete treats the
     * response as a JSONObject and copies openid, access_token and expires_in into mTencent. It
     * then reads the app id back from the QQToken and sends all three to requestWX as type "1".
     */
    public class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            JSONObject obj = (JSONObject) response;
            try {
                String openID = obj.optString("openid");
                String accessToken = obj.optString("access_token");
                String expires = obj.optString("expires_in");
                mTencent.setOpenId(openID);
                mTencent.setAccessToken(accessToken, expires);
                QQToken qqToken = mTencent.getQQToken();
                String appId = qqToken.getAppId();
                requestWX(accessToken, openID, appId, "1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Error and cancel each end the progress bar started in QQLogin and show their own toast.
         */
        @Override
        public void onError(UiError uiError) {
            showToast(getResources().getString(R.string.login_failure));
            hideProgressBar();
        }

        @Override
        public void onCancel() {
            showToast(getResources().getString(R.string.login_cancel));
            hideProgressBar();

        }
    }
}
