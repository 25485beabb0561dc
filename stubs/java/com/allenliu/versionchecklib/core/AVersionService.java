/*
 * Stand-in for AllenVersionChecker (com.allenliu.versionchecklib): the version check service. On start it sends the request its VersionParams describe
 * through OkHttp (off the main thread) and hands the reply body to onResponses on the main thread.
 * showVersionDialog starts the params' dialog activity with the update's url, title and message.
 */
package com.allenliu.versionchecklib.core;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.allenliu.versionchecklib.core.http.HttpRequestMethod;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Takes the VersionParams from the start intent, keeps it in a field for showVersionDialog and
 * sends one request; an intent without params does nothing. buildRequest adds the params' headers
 * to each request, puts the values in the query for GET, sends them as a JSON object ("{}" when
 * there are none) for POSTJSON, and as a form for any other method. A url OkHttp rejects, a failed
 * call and a non-2xx reply are only logged, so onResponses is not called for them.
 */
public abstract class AVersionService extends Service {

    public static final String VERSION_PARAMS_KEY = "VERSION_PARAMS_KEY";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VersionParams versionParams;

    public abstract void onResponses(AVersionService service, String response);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getSerializableExtra(VERSION_PARAMS_KEY) != null) {
            versionParams = (VersionParams) intent.getSerializableExtra(VERSION_PARAMS_KEY);
            requestVersion();
        }
        return START_NOT_STICKY;
    }

    private void requestVersion() {
        Request request;
        try {
            request = buildRequest(versionParams);
        } catch (IllegalArgumentException e) {
            Log.e("AVersionService", "bad version url " + versionParams.getRequestUrl(), e);
            return;
        }
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("AVersionService", "version request failed", e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body() != null ? response.body().string() : "";
                if (!response.isSuccessful()) {
                    Log.e("AVersionService", "version request answered " + response.code());
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResponses(AVersionService.this, body);
                    }
                });
            }
        });
    }

    private static Request buildRequest(VersionParams params) {
        Request.Builder builder = new Request.Builder();
        if (params.getHttpHeaders() != null) {
            for (Map.Entry<String, String> header : params.getHttpHeaders().entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        Map<String, Object> values = params.getRequestParams();
        if (params.getRequestMethod() == HttpRequestMethod.GET) {
            HttpUrl.Builder url = HttpUrl.get(params.getRequestUrl()).newBuilder();
            if (values != null) {
                for (Map.Entry<String, Object> value : values.entrySet()) {
                    url.addQueryParameter(value.getKey(), String.valueOf(value.getValue()));
                }
            }
            return builder.url(url.build()).get().build();
        }
        RequestBody body;
        if (params.getRequestMethod() == HttpRequestMethod.POSTJSON) {
            String json = values == null ? "{}" : new JSONObject(values).toString();
            body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (values != null) {
                for (Map.Entry<String, Object> value : values.entrySet()) {
                    form.add(value.getKey(), String.valueOf(value.getValue()));
                }
            }
            body = form.build();
        }
        return builder.url(params.getRequestUrl()).post(body).build();
    }

    /** Starts the dialog activity of the params (VersionDialogActivity if none was set). */
    public void showVersionDialog(String downloadUrl, String title, String updateMsg, Bundle paramBundle) {
        Class<?> activityClass = versionParams != null && versionParams.getCustomDownloadActivityClass() != null
                ? versionParams.getCustomDownloadActivityClass() : VersionDialogActivity.class;
        Intent intent = new Intent(this, activityClass)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(VersionDialogActivity.EXTRA_DOWNLOAD_URL, downloadUrl)
                .putExtra(VersionDialogActivity.EXTRA_TITLE, title)
                .putExtra(VersionDialogActivity.EXTRA_UPDATE_MSG, updateMsg)
                .putExtra(VersionDialogActivity.EXTRA_PARAM_BUNDLE, paramBundle)
                .putExtra(VERSION_PARAMS_KEY, versionParams);
        startActivity(intent);
        stopSelf();
    }
}
