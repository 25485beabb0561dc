package com.zj.public_lib.lib.okhttp.callback;

import com.zj.public_lib.lib.okhttp.exception.ApiException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives the outcome of a RequestCall: parseNetworkResponse on the network thread, then
 * onResponse or onError on the main thread.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, ApiException e, int id);

    public abstract void onResponse(T response, int id);
}
