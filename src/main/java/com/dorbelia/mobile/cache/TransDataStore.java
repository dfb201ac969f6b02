/*
 * Hands objects from one screen to the next through a single shared instance that keeps them in an
 * in-memory list and also writes each one as JSON through SpUtil on a background AsyncTask.
 * putData adds the value to the list at once and starts the write. getData and getDataList read
 * from memory when the list is non-empty, and otherwise rebuild the value from the stored JSON. A
 * successful read removes the entry from memory and blanks its stored string, so each value is
 * handed over once. Single objects are keyed by the simple name of their class, and all lists
 * share one key.
 */
package com.dorbelia.mobile.cache;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.utility.SpUtil;
import com.dorbelia.mobile.utility.ValueUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据页面之间的数据传递
 */

public class TransDataStore {

    private Gson gson;
    private static TransDataStore instance = null;
    /**
     * Created lazily by the first putData and null until then; the readers treat null the same as
     * an empty list.
     */
    private List<Object> data;

    private TransDataStore() {
        gson = new Gson();
    }

    /**
     * 获取单例
     *
     * @param clear 是否清空上次数据
     */
    public static final TransDataStore getInstance(boolean clear) {
        // clear only acts on an instance that already exists; a new instance starts with no list
        // anyway.
        if (instance == null) {
            synchronized (TransDataStore.class) {
                if (instance == null) {
                    instance = new TransDataStore();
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

    public TransDataStore putData(Object value) {
        if (value != null) {
            // The JSON write runs later on a background thread, while the in-memory add below
            // happens at once; the stored copy is what getData falls back to when the list is
            // empty.
            new PutDataTask().execute(value);
            Log.i("TransData", ">>>  putData = " + value.getClass().getSimpleName());
            if (data == null) {
                data = new ArrayList<Object>();
            }
            data.add(value);
        }
        return this;
    }

    /**
     * 根据Class类取回传递的对象
     */
    public <T> T getData(Class<T> clazz) {
        T result = null;
        String originData = null;
        if (!ValueUtil.isEmptyList(data)) {
            for (Object o : data) {
                // The class must match exactly, so a subclass instance is not returned for its
                // superclass; when several values match, the earliest added wins.
                if (o.getClass().equals(clazz)) {
                    Log.i("TransData", ">>>  originData = obj");
                    result = (T) o;
                    break;
                }
            }
        } else {
            // This fallback is reached only when the list is null or empty, not when the list
            // holds only other types; for a class Foo the key is SP_INTENT_DATAFoo.
            originData = SpUtil.getString(MyApplication.getInstance(), "SP_INTENT_DATA" + clazz.getSimpleName());
            Log.i("TransData", ">>>  originData = " + clazz.getSimpleName());
            if (!TextUtils.isEmpty(originData)) {
                result = gson.fromJson(originData, clazz);
            }
        }
        if (result != null) {
            if (!ValueUtil.isEmptyList(data) && result != null) {
                data.remove(result);
            }
            // Blanking the stored string makes the TextUtils.isEmpty check skip it on the next
            // read, so the same value is not returned twice.
            SpUtil.putString(MyApplication.getInstance(), "", "SP_INTENT_DATA" + clazz.getSimpleName());
        }
        return result;
    }

    /**
     * 根据泛型取回传递的对象集合
     */
    public <T> List<T> getDataList(Class<T> clazz) {
        List<T> lst = null;
        String originData = null;
        if (!ValueUtil.isEmptyList(data)) {
            for (Object item : data) {
                // A list matches by the class of its first element only; empty lists are skipped
                // because they have no element to test.
                if ((item instanceof List) || (item instanceof ArrayList)) {
                    Log.i("TransData", ">>>  obj instanceof List");
                    List list = (List) item;
                    if (!ValueUtil.isEmptyList(list)) {
                        if (list.get(0).getClass().equals(clazz)) {
                            lst = list;
                            break;
                        }
                    }
                }
            }
        } else {
            // The stored copy is whichever list was written last, and each array element is
            // converted to clazz separately.
            originData = SpUtil.getString(MyApplication.getInstance(), "SP_INTENT_DATA-List");
            if (!TextUtils.isEmpty(originData)) {
                JsonArray array = gson.fromJson(originData, JsonArray.class);
                lst = new ArrayList<T>();
                for (JsonElement element : array) {
                    lst.add(gson.fromJson(element, clazz));
                }
            }
        }

        // Callers always get a list, never null; an empty result leaves storage untouched.
        if (lst == null) {
            lst = new ArrayList<T>();
        } else {
            if (!ValueUtil.isEmptyList(data) && lst != null) {
                data.remove(lst);
            }
            SpUtil.putString(MyApplication.getInstance(), "", "SP_INTENT_DATA-List");
        }
        return lst;
    }

    class PutDataTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected Object doInBackground(Object[] params) {
            String originData = gson.toJson(params[0]);
            String key = params[0].getClass().getSimpleName();
            if (params[0] instanceof List) {
                // Every list is stored under one key regardless of element type.
                key = "-List";
            }
            Log.i("TransData", ">>>  doInBackground  " + key);
            SpUtil.putString(MyApplication.getInstance(), originData, "SP_INTENT_DATA" + key);

            return null;
        }
    }
}
