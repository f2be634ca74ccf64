/*
 * Singleton that loads two colon-separated string arrays from resources into maps and then
 * rewrites text with them. getSport maps a sport key, ignoring case, to its mapped text, and
 * getValue applies the first matching substitution. init must run first; until then both lookups
 * return the key unchanged.
 */
package com.telvivik.bet.providers;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.telvivik.bet.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Formatting {
    private static final Formatting INSTANCE = new Formatting();

    public static Formatting getInstance() {
        return INSTANCE;
    }

    private Map<String, String> sports = new HashMap<>();
    private Map<String, String> values = new LinkedHashMap<>();

    public void init(Context context) {
        sports.clear();
        String[] strings = context.getResources().getStringArray(R.array.sports);
        for (String s : strings) {
            try {
                String[] str = s.split(":");
                // An entry is kept only if it splits into exactly two non-empty parts, so "a:b:c"
                // is dropped. Keys are lowercased to match getSport.
                if (str.length == 2 && !TextUtils.isEmpty(str[0]) && !TextUtils.isEmpty(str[1])) {
                    sports.put(str[0].toLowerCase(), str[1]);
                }
            } catch (Exception e) {
                // ignore
            }
        }

        strings = context.getResources().getStringArray(R.array.values);
        for (String s : strings) {
            try {
                String[] str = s.split(":");
                // Unlike sports, extra parts are allowed and ignored, so "a:b:c" maps "a" to "b".
                // Keys keep their case and insertion order.
                if (str.length >= 2 && !TextUtils.isEmpty(str[0]) && !TextUtils.isEmpty(str[1])) {
                    values.put(str[0], str[1]);
                }
            } catch (Exception e) {
                // ignore
            }
        }
    }

    public String getSport(@NonNull String key) {
        String lowerKey = key.toLowerCase();
        return sports.containsKey(lowerKey) ? sports.get(lowerKey) : key;
    }

    public String getValue(@NonNull String key) {
        String updatedKey;
        for (Map.Entry<String, String> entry : values.entrySet()) {
            // Each key is used as a regular expression, and only the first entry that changes the
            // text is applied. With entries "1"→"One" then "2"→"Two", "1-2" becomes "One-2".
            updatedKey = key.replaceAll(entry.getKey(), entry.getValue());
            if (!TextUtils.equals(key, updatedKey)) {
                return updatedKey;
            }
        }
        return key;
    }
}
