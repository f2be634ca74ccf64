/*
 * Stand-in for the Firebase Realtime Database client: the value at one path of the JSON tree,
 * its children ordered by key as the real client orders them (whole-number keys first, by value,
 * then the other keys as text), and getValue mapping a child onto a class's public fields.
 */
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Reads values out of the parsed JSON tree that DatabaseReference hands over: getChildren lists
 * children in key order, and getValue converts a value, or a whole child object, by calling
 * convert, while toObject fills public fields recursively.
 */
public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    public boolean exists() {
        return value != null;
    }

    public long getChildrenCount() {
        if (value instanceof JSONObject) {
            return ((JSONObject) value).length();
        }
        if (value instanceof JSONArray) {
            return ((JSONArray) value).length();
        }
        return 0;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            List<String> keys = new ArrayList<>();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            Collections.sort(keys, DataSnapshot::compareKeys);
            for (String childKey : keys) {
                children.add(new DataSnapshot(object.opt(childKey)));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                children.add(new DataSnapshot(array.opt(i)));
            }
        }
        return children;
    }

    /**
     * The value as the given type: text, a number, a boolean, or an object whose public fields
     * take the children of the same name. A value that does not fit throws.
     */
    public <T> T getValue(Class<T> type) {
        if (value == null) {
            return null;
        }
        return type.cast(convert(value, type));
    }

    private static Object convert(Object value, Class<?> type) {
        if (type == String.class) {
            if (value instanceof String) return value;
        } else if (type == int.class || type == Integer.class) {
            return (int) wholeNumber(value, type);
        } else if (type == long.class || type == Long.class) {
            return wholeNumber(value, type);
        } else if (type == double.class || type == Double.class) {
            if (value instanceof Number) return ((Number) value).doubleValue();
        } else if (type == float.class || type == Float.class) {
            if (value instanceof Number) return ((Number) value).floatValue();
        } else if (type == boolean.class || type == Boolean.class) {
            if (value instanceof Boolean) return value;
        } else if (value instanceof JSONObject) {
            return toObject((JSONObject) value, type);
        }
        // A value that cannot be converted throws IllegalStateException in this stub, unlike the
        // real client, which throws DatabaseException.
        throw new IllegalStateException("Can't convert " + value.getClass().getSimpleName() + " to " + type.getName());
    }

    private static long wholeNumber(Object value, Class<?> type) {
        if (value instanceof Number && ((Number) value).doubleValue() == ((Number) value).longValue()) {
            return ((Number) value).longValue();
        }
        throw new IllegalStateException("Can't convert " + value + " to " + type.getName());
    }

    private static Object toObject(JSONObject json, Class<?> type) {
        try {
            // Only a public no-argument constructor and public fields are used here, whereas the
            // real client also accepts a non-public constructor and maps setters.
            Object object = type.getConstructor().newInstance();
            for (Field field : type.getFields()) {
                Object child = json.opt(field.getName());
                if (Modifier.isStatic(field.getModifiers()) || child == null || child == JSONObject.NULL) {
                    continue;
                }
                field.set(object, convert(child, field.getType()));
            }
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't create " + type.getName(), e);
        }
    }

    private static int compareKeys(String a, String b) {
        Long numberA = wholeKey(a);
        Long numberB = wholeKey(b);
        if (numberA != null && numberB != null) return numberA.compareTo(numberB);
        if (numberA != null) return -1;
        if (numberB != null) return 1;
        return a.compareTo(b);
    }

    private static Long wholeKey(String key) {
        try {
            return Long.parseLong(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
