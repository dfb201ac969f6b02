/*
 * Uses the same hand-over scheme as the class-keyed store, but each value is filed under a string
 * key chosen by the caller, both in a map and in a SpUtil entry named SP_INTENT_DATA plus that
 * key. putData replaces any earlier value with the same key and writes its JSON on a background
 * AsyncTask. getData returns the in-memory value when the map is non-empty and otherwise parses
 * the stored JSON into clazz. On success it removes both copies.
 */
package com.dorbelia.mobile.cache;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.utility.SpUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据页面之间的数据传递 with key
 */

public class TransDataWithKeyStore {

    private Gson gson;
    private static TransDataWithKeyStore instance = null;
    private Map<String, Object> data;

    private TransDataWithKeyStore() {
        gson = new Gson();
    }

    public static final TransDataWithKeyStore getInstance(boolean clear) {
        if (instance == null) {
            synchronized (TransDataWithKeyStore.class) {
                if (instance == null) {
                    instance = new TransDataWithKeyStore();
                }
            }
        } else {
            if (clear) {
                if (instance.data != null) {
                    instance.data.clear();
                }
            }
        }

        return instance;
    }

    public TransDataWithKeyStore putData(Object value, String key) {
        if (value != null) {
            new PutKeyedDataTask().execute(value, key);
            Log.i("TransDataWithKey", ">>>  putData = " + value.getClass().getSimpleName());
            if (data == null) {
                data = new HashMap<>();
            }
            // HashMap accepts a null key; string concatenation then makes the stored entry name
            // SP_INTENT_DATAnull.
            data.put(key, value);
        }
        return this;
    }

    public <T> T getData(Class<T> clazz, String key) {
        T result = null;
        String originData = null;
        if (data != null && data.size() > 0) {
            if (data.get(key) != null) {
                Log.i("TransDataWithKey", ">>>  originData = obj");
                // Because of erasure this cast is unchecked, so a value of another type fails
                // where the caller uses it, not here.
                result = (T) data.get(key);
            }
        } else {
            // Storage is read only when the map is null or empty; a non-empty map that lacks this
            // key yields null.
            originData = SpUtil.getString(MyApplication.getInstance(), "SP_INTENT_DATA" + key);
            Log.i("TransDataWithKey", ">>>  originData = " + clazz.getSimpleName());
            if (!TextUtils.isEmpty(originData)) {
                result = gson.fromJson(originData, clazz);
            }
        }
        if (result != null) {
            if (data != null && data.size() > 0) {
                data.remove(key);
            }
            SpUtil.putString(MyApplication.getInstance(), "", "SP_INTENT_DATA" + key);
        }
        return result;
    }

    class PutKeyedDataTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected Object doInBackground(Object[] params) {
            String originData = gson.toJson(params[0]);
            // params[1] is the key that putData passed along with the value.
            String key = (String) params[1];
            Log.i("TransDataWithKey", ">>>  doInBackground  " + key);
            SpUtil.putString(MyApplication.getInstance(), originData, "SP_INTENT_DATA" + key);
            return null;
        }
    }
}
