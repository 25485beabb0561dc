package com.zj.public_lib.lib.okhttp;

import com.google.gson.Gson;
import com.zj.public_lib.lib.okhttp.callback.IGenericsSerializator;

import java.lang.reflect.Type;

/**
 * Turns a reply into the GenericsCallback's type with Gson.
 */
public class JsonGenericsSerializator implements IGenericsSerializator {
    private final Gson gson = new Gson();

    @Override
    public <T> T transform(String response, Type typeOfT) {
        return gson.fromJson(response, typeOfT);
    }
}
