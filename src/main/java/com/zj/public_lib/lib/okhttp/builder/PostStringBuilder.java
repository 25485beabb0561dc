/*
 * Builds a POST request whose body is one string plus a media type. Both start as an empty body
 * typed UTF-8 plain text, the setters return the same builder for chaining, and build wraps the
 * finished okhttp Request in a RequestCall.
 */
package com.zj.public_lib.lib.okhttp.builder;

import com.zj.public_lib.lib.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * POST with a text body; without mediaType the body goes as text/plain.
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private static final MediaType TEXT = MediaType.parse("text/plain;charset=utf-8");
    private String content = "";
    private MediaType mediaType = TEXT;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        // requestBuilder comes from the OkHttpRequestBuilder base, so the url and headers set
        // there are kept, and only the body is added here.
        return new RequestCall(requestBuilder().post(RequestBody.create(mediaType, content)).build());
    }
}
