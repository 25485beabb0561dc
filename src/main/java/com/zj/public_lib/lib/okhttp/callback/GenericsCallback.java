/*
 * Converts a reply body into the callback's type argument. The body is read once as text, then
 * either returned as is for String or passed to the injected serializator together with the
 * reflected type.
 */
package com.zj.public_lib.lib.okhttp.callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Delivers the reply converted to T, the type argument given where the callback is subclassed
 * (new GenericsCallback<Bean>(serializator) { ... }).
 */
public abstract class GenericsCallback<T> extends Callback<T> {
    private final IGenericsSerializator serializator;

    public GenericsCallback(IGenericsSerializator serializator) {
        this.serializator = serializator;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String body = response.body().string();
        // This needs a subclass that names a concrete type argument; a raw subclass has no
        // ParameterizedType superclass, and the cast throws.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (type == String.class) {
            return (T) body;
        }
        return serializator.transform(body, type);
    }
}
