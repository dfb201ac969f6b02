/*
 * Builds one Retrofit instance over the client from HttpClientProvider, with an RxJava2 call
 * adapter and a Gson converter, and hands out API service proxies cached by interface name.
 */
package com.zalvania.base.http.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    /**
     * 网络请求 管理者类
     */

    private static volatile RetrofitManager instance;

    //已创建好的请求 缓存池
    private HashMap<String, Object> serviceCache = new HashMap<>();
    private Gson gson;
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;

    public static RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    private RetrofitManager() {
        gson = new GsonBuilder()
                .setPrettyPrinting()
                //不对元素值中的HTML特殊字符进行转义处理
                .disableHtmlEscaping()
                //设置日期时间格式，另有2个重载方法
                //在序列化和反序化时均生效
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();

        okHttpClient = HttpClientProvider.getClient();
        // Relative endpoint paths in service interfaces resolve against this base URL, and
        // Retrofit requires it to end in a slash.
        retrofit = new Retrofit.Builder()
                .baseUrl("http://www.service.example/")
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * 根据传入的Api的接口类 生成对应的Api实例
     */
    public <S> S getService(Class<S> service) {
        Object returnService;
        // Keyed by the interface's name, so repeated calls for the same interface return the same
        // proxy instead of calling retrofit.create again.
        if (serviceCache.containsKey(service.getName())) {
            returnService = serviceCache.get(service.getName());
        } else {
            returnService = retrofit.create(service);
            serviceCache.put(service.getName(), returnService);
        }
        // Unchecked cast; it holds because each cached value was created from the class with that
        // name.
        return (S) returnService;
    }
}
