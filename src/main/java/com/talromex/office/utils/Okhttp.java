/*
 * Builds and sends HTTP requests through the OkHttpUtils wrapper, adding the stored token, an
 * appname header, and language and api_version parameters. Most methods put a base URL in front of
 * a relative path. The base is chosen by whether DomainUitls reports a China SIM card. The
 * response text is then handed to the caller's CallBac. The token is kept in a static cache backed
 * by MyApplication.sp, which getTokenId and setTokenId share. In the get, postString and postFile
 * variants, a response with code 106 ends the session instead of reaching the caller: token and
 * user info are cleared, a KillEvent is posted and the login screen opens.
 */
package com.talromex.office.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.talromex.office.MyApplication;
import com.talromex.office.R;
import com.talromex.office.activity.LoginActivity;
import com.talromex.office.constant.ConstantUrl;
import com.zj.public_lib.event.KillEvent;
import com.zj.public_lib.lib.okhttp.OkHttpUtils;
import com.zj.public_lib.lib.okhttp.builder.GetBuilder;
import com.zj.public_lib.lib.okhttp.builder.PostFormBuilder;
import com.zj.public_lib.lib.okhttp.builder.PostStringBuilder;
import com.zj.public_lib.lib.okhttp.callback.StringCallback;
import com.zj.public_lib.lib.okhttp.exception.ApiException;
import com.zj.public_lib.utils.Logutil;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class Okhttp {

    /**
     * Header name under which the token from getTokenId is sent; every header value attached under
     * it comes from getTokenId.
     */
    private static final String AUTHORIZATION = "token";

    /**
     * In-memory copy of the token. While it is null or empty, the next getTokenId call reads it
     * from preferences again.
     */
    public static String tokenId;
    //版本号
    private static  final String VERSION_CODE ="1.0.2";

    /**
     * 获取TokenID
     *
     * @return
     */
    public static String getTokenId() {
        // Checks for empty as well as null, so after setTokenId("") every call goes back to
        // preferences and gets the stored empty string.
        if (TextUtils.isEmpty(tokenId)) {
            tokenId = MyApplication.sp.getString("tokenid", "");
        }
        return tokenId;
    }


    /**
     * 保存token
     *
     * @param tokentid
     */
    public static void setTokenId(String tokentid) {
        // commit writes synchronously, so the preference under "tokenid" is saved before the cache
        // changes, and getTokenId reads the same key.
        MyApplication.sp.edit().putString("tokenid", tokentid).commit();
        tokenId = tokentid;
    }

    /**
     * Turns a map into JSON object text and makes every value a string by concatenation. For
     * example {page=1} becomes {"page":"1"}, and a null value becomes the text "null". A null or
     * empty map gives "{}".
     */
    public static String getParam(Map map) {
        JSONObject parms_json = new JSONObject();
        String parms = "";
        if (map == null || map.size() == 0) {
            parms = parms_json.toString();
        } else {
            Set<String> keys = map.keySet();
            Iterator<String> it = keys.iterator();
            while (it.hasNext()) {
                try {
                    String key = it.next();
                    String value = "" + map.get(key);
                    parms_json.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            parms = parms_json.toString();
        }
        return parms;
    }

    /**
     * Joins entries as key=value pairs separated by '&', writing keys and values as they are, in
     * the map's iteration order. A null map and an empty map both give "".
     */
    public static String getUrlParamsByMap(Map<String, Object> map) {
        if (map == null) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue());
            sb.append("&");
        }
        String s = sb.toString();
        // Removes the separator added after the last pair, so "a=1&b=2&" becomes "a=1&b=2".
        if (s.endsWith("&")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }


    //外部存储根目录
    public static String destFileDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;


    /**
     * onResponse receives the raw body text with the request id; onError receives the wrapper's
     * ApiException. In the methods that check for code 106, onResponse is not called when that
     * code arrives.
     */
    public interface CallBac {
        void onResponse(String response, int id);

        void onError(Call call, ApiException e, int id);
    }

    /**
     * Like CallBac, but the result is a File, and inProgress reports progress and total values
     * with the request id.
     */
    public interface FileCallBac {
        void onResponse(File response, int id);

        void onError(Call call, ApiException e, int id);

        void inProgress(float progress, long total, int id);
    }

    /**
     * 获取GetBuilder 不带参请求
     */
    public static void get(final String url, final CallBac callBac) {
        // Sends url exactly as given, with no token, appname header, language or api_version.
        // Every response is forwarded to the caller without its code being checked.
        GetBuilder builder = OkHttpUtils.get().url(url);
        builder.build().execute(new StringCallback() {

            @Override
            public void onError(Call call, ApiException e, int id) {
                Logutil.e("URL=" + url);
                Logutil.e("服务器异常=" + e.getDisplayMessage());
                callBac.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                Logutil.e("URL=" + url);
                Logutil.e("返回信息=" + response);
                callBac.onResponse(response, id);
            }
        });


    }

    /**
     * 获取GetBuilder
     */
    public static void get(boolean istokenId, final String url, Map param, final CallBac callBac) {
        // Uses BASE_URL_ZH when DomainUitls reports a China SIM card, otherwise BASE_URL_EN, and
        // appends the relative url to it.
        java.lang.String baseUrl = (DomainUitls.isChinaSimCard(MyApplication.getInstance())? ConstantUrl.BASE_URL_ZH:ConstantUrl.BASE_URL_EN)+ url;
        String mUrl;
        // With a null param a new map is created. Otherwise the caller's own map is changed,
        // gaining language and api_version entries that stay in it after the call.
        if (param == null) {
            param = new HashMap();
            param.put("language", MyApplication.getInstance().getCurrentLanguage());
            param.put("api_version",VERSION_CODE);
            // For example, param {page=1} gives baseUrl?page=1&language=...&api_version=1.0.2,
            // with the pairs in whatever order the HashMap iterates.
            mUrl = baseUrl + "?" + getUrlParamsByMap(param);
            Logutil.e("Param=" + param);
        } else {
            param.put("language", MyApplication.getInstance().getCurrentLanguage());
            param.put("api_version",VERSION_CODE);
            mUrl = baseUrl + "?" + getUrlParamsByMap(param);
        }
        GetBuilder builder = OkHttpUtils.get().url(mUrl);
        // The token header is optional here, while the appname header below is always sent.
        if (istokenId) {
            builder.addHeader(AUTHORIZATION, getTokenId());
        }
        builder.addHeader("appname", MyApplication.getInstance().getString(R.string.app_name_type));
        builder.build().execute(new StringCallback() {

            @Override
            public void onError(Call call, ApiException e, int id) {
                // Only baseUrl is logged, without the query string built into mUrl.
                Logutil.e("URL=" + baseUrl);
                Logutil.e("服务器异常=" + e.getDisplayMessage());
                callBac.onError(call, e, id);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject js = new JSONObject(response);
                    // optInt returns 0 when code is missing or not a number, so such bodies go to
                    // the caller as usual.
                    int code = js.optInt("code");
                    // Code 106 ends the session. The caller's onResponse is not called, and
                    // because the token is now empty, later getTokenId calls return an empty
                    // string.
                    if (106 == code) {
                        ToastSingleUtils.showToast(MyApplication.instance, MyApplication.getInstance().getResources().getString(R.string.login_lose_error), 2000);
                        MyApplication.getInstance().setUserInfo(null);
                        setTokenId("");
                        // The KillEvent goes out on the default EventBus, after which
                        // LoginActivity is started from the application instance.
                        EventBus.getDefault().post(new KillEvent());
                        LoginActivity.startActivity(MyApplication.instance);
                    } else {
                        callBac.onResponse(response, id);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBac.onResponse(response, id);
                }

                // Logging runs after the caller's callback, and after the 106 handling as well.
                Logutil.e("URL=" + baseUrl);

                Logutil.e("返回信息=" + response);

            }
        });

    }

    /**
     * Posts the map as a JSON body to url exactly as given, with no base URL in front. param must
     * be non-null, and language and api_version are written into it in place.
     */
    public static void postStringWX(boolean istokenId, final String url, Map param, final CallBac callBac) {
        param.put("language", MyApplication.getInstance().getCurrentLanguage());
        param.put("api_version",VERSION_CODE);
        PostStringBuilder builder = OkHttpUtils.postString()
                .url(url);
        if (istokenId) {
            builder.addHeader(AUTHORIZATION, getTokenId());
        }
        builder.addHeader("appname", MyApplication.getInstance().getString(R.string.app_name_type));
        // getParam makes every value a string, so numbers and booleans reach the server as text.
        builder.content(getParam(param))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, ApiException e, int id) {
                        Logutil.e("URL=" + url);
                        // getParam is run again for each log line, so the log shows the map's
                        // contents at callback time.
                        Logutil.e("参数=" + getParam(param));
                        Logutil.e("服务器异常=" + e.getDisplayMessage());

                        callBac.onError(call, e, id);
                    }


                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject js = new JSONObject(response);
                            int code = js.optInt("code");
                            if (106 == code) {
                                ToastSingleUtils.showToast(MyApplication.instance, MyApplication.getInstance().getResources().getString(R.string.login_lose_error), 2000);
                                MyApplication.getInstance().setUserInfo(null);
                                setTokenId("");
                                EventBus.getDefault().post(new KillEvent());
                                LoginActivity.startActivity(MyApplication.instance);
                            } else {
                                callBac.onResponse(response, id);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBac.onResponse(response, id);
                        }
                        Logutil.e("URL=" + url);
                        Logutil.e("参数=" + getParam(param));

                        Logutil.e("返回信息=" + response);

                    }
                });

    }


    /**
     * Posts param as form fields to url exactly as given, with no token, appname, language or
     * api_version. Every response reaches the caller without a code check. param must be non-null
     * for the loop over its entries.
     */
    public static void postYingShi(final String url, final Map<String, String> param, final CallBac callBac) {
        PostFormBuilder builder = OkHttpUtils.post()
                .url(url);
        for (Map.Entry<String, String> entry : param.entrySet()
                ) {
            builder.addParams(entry.getKey(), entry.getValue());
        }
        builder.build()
                .execute(new StringCallback() {


                    @Override
                    public void onError(Call call, ApiException e, int id) {
                        Logutil.e("URL=" + url);
                        Logutil.e("参数=" + getParam(param));
                        Logutil.e("服务器异常=" + e.getDisplayMessage());

                        callBac.onError(call, e, id);
                    }


                    @Override
                    public void onResponse(String response, int id) {
                        Logutil.e("URL=" + url);
                        Logutil.e("参数=" + getParam(param));

                        Logutil.e("返回信息=" + response);

                        callBac.onResponse(response, id);
                    }
                });

    }

    /**
     * 请求字符创数据
     */
    public static void postString(boolean istokenId, final String url, final JSONObject param, final CallBac callBac) {
        java.lang.String baseUrl = (DomainUitls.isChinaSimCard(MyApplication.getInstance())? ConstantUrl.BASE_URL_ZH:ConstantUrl.BASE_URL_EN)+ url;
        try {
            // language and api_version are added to the caller's JSONObject itself and stay on it
            // after the call. A failure here is only printed, and the request is still sent.
            param.put("language", MyApplication.getInstance().getCurrentLanguage());
            param.put("api_version",VERSION_CODE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PostStringBuilder builder = OkHttpUtils.postString()
                .url(baseUrl);
        if (istokenId) {
            builder.addHeader(AUTHORIZATION, getTokenId());
        }
        builder.addHeader("appname", MyApplication.getInstance().getString(R.string.app_name_type));
        // Tags the request with the relative url rather than the full baseUrl.
        builder.tag("" + url);
        // Values keep their JSON types here, unlike the Map overload, which turns every value into
        // a string through getParam.
        builder.content(param.toString())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, ApiException e, int id) {
                        Logutil.e("URL=" + baseUrl);
                        Logutil.e("参数=" + param.toString());
                        Logutil.e("服务器异常=" + e.getDisplayMessage());
                        callBac.onError(call, e, id);

                    }


                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject js = new JSONObject(response);
                            int code = js.optInt("code");
                            if (106 == code) {
                                ToastSingleUtils.showToast(MyApplication.instance, MyApplication.getInstance().getResources().getString(R.string.login_lose_error), 2000);
                                MyApplication.getInstance().setUserInfo(null);
                                setTokenId("");
                                EventBus.getDefault().post(new KillEvent());
                                LoginActivity.startActivity(MyApplication.instance);
                            } else {
                                callBac.onResponse(response, id);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBac.onResponse(response, id);
                        }
                        // URL, body and response are logged after the callback has run, so the
                        // logs follow whatever the caller did.
                        Logutil.e("URL=" + baseUrl);
                        Logutil.e("参数=" + param.toString());

                        Logutil.e("返回信息=" + response);

                    }
                });

    }

    /**
     * 请求字符串数据(Map)
     */
    public static void postString(boolean istokenId, final String url, final Map param, final CallBac callBac) {
        // Same flow as the JSONObject overload, except the map is serialized by getParam. param
        // must be non-null and is changed in place.
        java.lang.String baseUrl = (DomainUitls.isChinaSimCard(MyApplication.getInstance())? ConstantUrl.BASE_URL_ZH:ConstantUrl.BASE_URL_EN)+ url;
        param.put("language", MyApplication.getInstance().getCurrentLanguage());
        param.put("api_version",VERSION_CODE);
        PostStringBuilder builder = OkHttpUtils.postString()
                .url(baseUrl);
        if (istokenId) {
            builder.addHeader(AUTHORIZATION, getTokenId());
        }
        builder.addHeader("appname", MyApplication.getInstance().getString(R.string.app_name_type));
        builder.tag("" + url);
        // The body is built from the map after language and api_version were added, so both always
        // appear in the JSON text.
        builder.content(getParam(param))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, ApiException e, int id) {
                        Logutil.e("URL=" + baseUrl);
                        Logutil.e("参数=" + getParam(param));
                        Logutil.e("服务器异常=" + e.getDisplayMessage());

                        callBac.onError(call, e, id);
                    }


                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject js = new JSONObject(response);
                            int code = js.optInt("code");
                            if (106 == code) {
                                ToastSingleUtils.showToast(MyApplication.instance, MyApplication.getInstance().getResources().getString(R.string.login_lose_error), 2000);
                                MyApplication.getInstance().setUserInfo(null);
                                setTokenId("");
                                EventBus.getDefault().post(new KillEvent());
                                LoginActivity.startActivity(MyApplication.instance);
                            } else {
                                callBac.onResponse(response, id);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBac.onResponse(response, id);
                        }
                        Logutil.e("URL=" + baseUrl);
                        Logutil.e("参数=" + getParam(param));

                        Logutil.e("返回信息=" + response);

                    }
                });

    }

    /**
     * post请求文件
     */
    public static void postFile(String url, File file, final CallBac callBac) {
        java.lang.String baseUrl = (DomainUitls.isChinaSimCard(MyApplication.getInstance())? ConstantUrl.BASE_URL_ZH:ConstantUrl.BASE_URL_EN)+ url;
        // Sends file as a multipart part named pic, together with api_version and language form
        // fields. file must be non-null because its name is read. The token header is always
        // attached, even when it is empty.
        OkHttpUtils.post()
                .addFile("pic", file.getName(), file)
                .addParams("api_version",VERSION_CODE)
                .addParams("language", MyApplication.getInstance().getCurrentLanguage())
                .url(baseUrl)
                .addHeader(AUTHORIZATION, getTokenId()).addHeader("appname", MyApplication.getInstance().getString(R.string.app_name_type))
                .build()
                .execute(new StringCallback() {

                    @Override

                    public void onError(Call call, ApiException e, int id) {

                        Logutil.e("URL=" + baseUrl);
                        Logutil.e("服务器异常=" + e.getDisplayMessage());
                        callBac.onError(call, e, id);
                    }



                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject js = new JSONObject(response);
                            int code = js.optInt("code");
                            // As in the other posts, code 106 clears the session and the caller is
                            // not told. Any other code, or a body that is not JSON, goes to
                            // onResponse.
                            if (106 == code) {
                                ToastSingleUtils.showToast(MyApplication.instance, MyApplication.getInstance().getResources().getString(R.string.login_lose_error), 2000);
                                MyApplication.getInstance().setUserInfo(null);
                                setTokenId("");
                                EventBus.getDefault().post(new KillEvent());
                                LoginActivity.startActivity(MyApplication.instance);

                            } else {
                                callBac.onResponse(response, id);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBac.onResponse(response, id);
                        }

                        Logutil.e("URL=" + baseUrl);

                        Logutil.e("返回信息=" + response);

                    }
                });

    }

    /**
     * post请求文件
     */
    public static void postFileParams(String url, String fileName, File file, final Map params, final CallBac callBac) {
        // params must be non-null, since language and api_version are put into it first, and those
        // entries stay in the caller's map.
        java.lang.String baseUrl = (DomainUitls.isChinaSimCard(MyApplication.getInstance())? ConstantUrl.BASE_URL_ZH:ConstantUrl.BASE_URL_EN)+ url;
        params.put("language", MyApplication.getInstance().getCurrentLanguage());
        params.put("api_version",VERSION_CODE);

        PostFormBuilder post = OkHttpUtils.post();

        // With a null file only the form fields are sent. fileName names the multipart part, and
        // the file's own name is used as its filename.
        if (file != null)
            post.addFile(fileName, file.getName(), file);
        // Unlike postString, the token header is attached here without a flag, and the params map
        // is sent as form fields rather than JSON.
        post.url(baseUrl)
                .params(params)
                .addHeader(AUTHORIZATION, getTokenId()).addHeader("appname", MyApplication.getInstance().getString(R.string.app_name_type))
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, ApiException e, int id) {
                        Logutil.e("URL=" + baseUrl);

                        if (params != null) {
                            Logutil.e("参数=" + params.toString());
                        }
                        Logutil.e("服务器异常=" + e.getDisplayMessage());

                        callBac.onError(call, e, id);
                    }


                    @Override
                    public void onResponse(final String response, int id) {
                        // Same 106 handling as the other methods. The params are logged only after
                        // the caller's callback has returned.
                        try {
                            JSONObject js = new JSONObject(response);
                            int code = js.optInt("code");
                            if (106 == code) {
                                ToastSingleUtils.showToast(MyApplication.instance, MyApplication.getInstance().getResources().getString(R.string.login_lose_error), 2000);
                                MyApplication.getInstance().setUserInfo(null);
                                setTokenId("");
                                EventBus.getDefault().post(new KillEvent());
                                LoginActivity.startActivity(MyApplication.instance);
                            } else {
                                callBac.onResponse(response, id);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBac.onResponse(response, id);
                        }

                        Logutil.e("URL=" + baseUrl);

                        Logutil.e("返回信息=" + response);
                        if (params != null) {
                            Logutil.e("参数=" + params.toString());
                        }

                    }
                });

    }
}
