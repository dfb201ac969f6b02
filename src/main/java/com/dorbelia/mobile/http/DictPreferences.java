/*
 * Looks up one entry in a string-to-string dictionary stored as JSON under the "SP_DICT"
 * preference. It returns an empty string when the dictionary is missing or empty, lacks the key,
 * or maps the key to an empty value.
 */
package com.dorbelia.mobile.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.utility.SpUtil;

import java.lang.reflect.Type;
import java.util.Map;

public class DictPreferences {

    /**
     * The whole stored JSON is parsed again on every call. For example, a stored {"a":"x"} gives
     * "x" for dictName "a" and "" for "b".
     */
    public static String getDictValue(Context context, String dictName) {
        Type type = null;
        Gson gson = null;
        if (gson != null && type != null) {
        } else {
            gson = new GsonBuilder().enableComplexMapKeySerialization().create();
            type = new TypeToken<Map<String, String>>() {
            }.getType();
        }
        String dictStr = SpUtil.getString(context, "SP_DICT");
        Map<String, String> dict = gson.fromJson(dictStr, type);
        String name = "";
        if (dict != null && dict.size() > 0) {
            if (dict.get(dictName) != null && !TextUtils.isEmpty(dict.get(dictName))) {
                name = dict.get(dictName);
            }
        }
        return name;
    }

}
