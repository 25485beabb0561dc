package com.zj.public_lib.lib.okhttp.callback;

import java.lang.reflect.Type;

/**
 * Turns a reply body into an object of the given type.
 */
public interface IGenericsSerializator {
    <T> T transform(String response, Type typeOfT);
}
