/*
 * Static Gson helpers sharing one Gson instance: gsonJson parses to a given type, gsonToList
 * parses a JSON array item by item, and gsonToString serializes.
 */
package com.common.myapplibrary.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Gson解析
 */
public class GsonUtils {
    private static Gson gson = new Gson();
    private static GsonUtils instance = new GsonUtils();

    public static GsonUtils getInstance() {
        return instance;
    }

    /**
     * @param type 为null时解析为HttpResult
     */
    public static <T> T gsonJson(String json, Type type) {
        // With a null type the result is a raw HttpResult, whose data field Gson fills with
        // generic maps or lists.
        return gson.fromJson(json, type == null ? HttpResult.class : type);
    }

    public static <T> List<T> gsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // Each element is converted with cls, so the items come out as T; input that is not a JSON
        // array throws.
        for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }

    public static String gsonToString(Object object) {
        return gson.toJson(object);
    }
}
