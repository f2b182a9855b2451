/*
 * Maps a JSONObject onto a new instance of a class by reflection, matching JSON keys to field
 * names.
 */
package com.zalbetro.app.ball.base.tools;

import org.json.JSONObject;

import java.lang.reflect.Field;

public class JsonUtils {
    private JsonUtils() {
    }

    /**
     * 将JSON对象解析为cls的实例，cls为String时返回JSON文本
     */
    public static Object parserJSONObject(JSONObject json, Class<?> cls) throws Exception {
        if (cls == String.class) {
            return json.toString();
        }
        // The class needs an accessible no-argument constructor; only fields declared on cls
        // itself are filled, not inherited ones, and keys with no matching field are ignored.
        Object bean = cls.newInstance();
        for (Field field : cls.getDeclaredFields()) {
            if (json.has(field.getName())) {
                field.setAccessible(true);
                // The JSON value is set without conversion, so the field type must accept it, e.g.
                // a JSON string goes into a String field.
                field.set(bean, json.get(field.getName()));
            }
        }
        return bean;
    }
}
