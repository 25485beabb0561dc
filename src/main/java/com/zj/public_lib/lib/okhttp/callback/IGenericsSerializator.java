package com.zj.public_lib.lib.okhttp.callback;

/**
 * Turns a reply body into an object of the given class.
 */
public interface IGenericsSerializator {
    <T> T transform(String response, Class<T> classOfT);
}
