/*
 * An okhttp interceptor that builds one log message before passing the request down the chain and
 * another after the reply returns, reusing one StringBuilder. With debug logging off it only
 * forwards the request.
 */
package com.zj.public_lib.lib.okhttp.log;

import android.util.Log;

import com.zj.public_lib.utils.Logutil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Logs each request and its reply (method, url, headers, and text bodies) under tag, while
 * Logutil.isDEBUG is set.
 */
public class LoggerInterceptor implements Interceptor {
    private static final long MAX_BODY = 64 * 1024;
    private final String tag;

    public LoggerInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!Logutil.isDEBUG) {
            return chain.proceed(request);
        }
        StringBuilder sb = new StringBuilder().append(request.method()).append(' ').append(request.url())
                .append('\n').append(request.headers());
        if (request.body() != null && isText(request.body().contentType())) {
            Buffer buffer = new Buffer();
            // The body is written into an in-memory buffer only to read it as UTF-8 text; proceed
            // then sends the request as usual.
            request.body().writeTo(buffer);
            sb.append(buffer.readUtf8());
        }
        Log.d(tag, sb.toString());
        Response response = chain.proceed(request);
        sb.setLength(0);
        sb.append(response.code()).append(' ').append(request.url());
        if (response.body() != null && isText(response.body().contentType())) {
            // peekBody copies at most MAX_BODY bytes into a separate body, so the returned
            // response can still be read in full by the callback.
            sb.append('\n').append(response.peekBody(MAX_BODY).string());
        }
        Log.d(tag, sb.toString());
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }
}
