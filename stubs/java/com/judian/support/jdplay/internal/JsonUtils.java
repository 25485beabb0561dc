// Stand-in for the JdPlay SDK's com.judian.support.jdplay.internal.JsonUtils: a JSON array read into
// a list of beans by field name (Gson). null when the text is not a JSON array.
package com.judian.support.jdplay.internal;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class JsonUtils {
    public static <T> List<T> jsonToArrayList(String json, Class<T> cls) {
        try {
            JsonElement root = new JsonParser().parse(json);
            if (!root.isJsonArray()) {
                return null;
            }
            Gson gson = new Gson();
            List<T> list = new ArrayList<>();
            for (JsonElement e : root.getAsJsonArray()) {
                list.add(gson.fromJson(e, cls));
            }
            return list;
        } catch (JsonParseException | IllegalStateException e) {
            return null;
        }
    }
}
