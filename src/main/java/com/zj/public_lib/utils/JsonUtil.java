package com.zj.public_lib.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * JSON binding on Gson fields, so the names in the JSON are the field names of the class. Text
 * that does not parse gives null.
 */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T json2pojo(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            Logutil.e("JsonUtil", "json2pojo " + clazz.getName() + ": " + e.getMessage());
            return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> json2beans(String jsonArray, Class<T> clazz) {
        try {
            return (ArrayList<T>) GSON.fromJson(jsonArray, TypeToken.getParameterized(ArrayList.class, clazz).getType());
        } catch (JsonParseException e) {
            Logutil.e("JsonUtil", "json2beans " + clazz.getName() + ": " + e.getMessage());
            return null;
        }
    }

    public static String obj2json(Object obj) {
        return GSON.toJson(obj);
    }
}
