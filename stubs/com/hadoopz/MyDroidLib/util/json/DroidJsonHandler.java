// Stand-in for an outside library that no registry serves: the JSON reader the login library
// calls. Written from its callers; fills a bean's @JSONField fields by name.
package com.hadoopz.MyDroidLib.util.json;

import com.dalvarel.IProtocol.json.JSONField;
import com.dalvarel.IProtocol.log.UniversalLogSupporter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/** Reads JSON objects and parameter maps into beans, field by field, through reflection. */
public final class DroidJsonHandler {

    private DroidJsonHandler() {
    }

    /** Sets each @JSONField field of the bean (and of its superclasses) that the object names. */
    public static void ReadJson(Object bean, JSONObject json, UniversalLogSupporter log)
            throws JSONException, IllegalAccessException {
        if (bean == null || json == null) {
            throw new IllegalArgumentException("bean and json must not be null");
        }
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!f.isAnnotationPresent(JSONField.class) || Modifier.isStatic(f.getModifiers())
                        || !json.has(f.getName()) || json.isNull(f.getName())) {
                    continue;
                }
                f.setAccessible(true);
                f.set(bean, convert(f.getType(), json.get(f.getName())));
                if (log != null) {
                    log.v("DroidJsonHandler", "read " + f.getName());
                }
            }
        }
    }

    /** Like ReadJson, from a map of names to texts such as a redirect's parameters. */
    public static void ReadMap(Object bean, Map map, UniversalLogSupporter log)
            throws JSONException, IllegalAccessException {
        if (map == null) {
            throw new IllegalArgumentException("map must not be null");
        }
        JSONObject json = new JSONObject();
        for (Object key : map.keySet()) {
            json.put(String.valueOf(key), map.get(key));
        }
        ReadJson(bean, json, log);
    }

    private static Object convert(Class<?> type, Object value) throws JSONException {
        String text = String.valueOf(value);
        if (type == String.class) {
            return text;
        } else if (type == long.class || type == Long.class) {
            return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(text.trim());
        } else if (type == int.class || type == Integer.class) {
            return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(text.trim());
        } else if (type == double.class || type == Double.class) {
            return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(text.trim());
        } else if (type == boolean.class || type == Boolean.class) {
            return value instanceof Boolean ? value : Boolean.parseBoolean(text.trim());
        } else if (type == JSONObject.class) {
            return value instanceof JSONObject ? value : new JSONObject(text);
        } else if (type == JSONArray.class) {
            return value instanceof JSONArray ? value : new JSONArray(text);
        } else if (type == String[].class) {
            JSONArray a = value instanceof JSONArray ? (JSONArray) value : new JSONArray(text);
            String[] out = new String[a.length()];
            for (int i = 0; i < out.length; i++) {
                out[i] = a.getString(i);
            }
            return out;
        }
        throw new IllegalArgumentException("unsupported field type " + type.getName());
    }
}
