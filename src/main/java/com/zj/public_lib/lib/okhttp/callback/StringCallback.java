package com.zj.public_lib.lib.okhttp.callback;

import okhttp3.Response;

/**
 * Delivers the reply body as text.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
