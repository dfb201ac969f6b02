/*
 * Runs a reflectively loaded injector for an object: each bind overload picks an Activity, View or
 * provider based Finder and passes it to the main bind. The main bind loads a class named after
 * the target's class plus "$$Injector", instantiates it once and caches it by class name. unbind
 * only drops that cache entry. All state is one unsynchronized static map, which is why the
 * methods are marked for the UI thread.
 */
package com.zalvania.base.binding;

import android.app.Activity;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.zalvania.base.inject.finder.ActivityFinder;
import com.zalvania.base.inject.finder.Finder;
import com.zalvania.base.inject.finder.ProviderFinder;
import com.zalvania.base.inject.finder.ViewFinder;

import java.util.HashMap;
import java.util.Map;

public class ViewInjector {

    private static final ActivityFinder activityFinder = new ActivityFinder();
    private static final ViewFinder viewFinder = new ViewFinder();
    private static final ProviderFinder dialogFinder = new ProviderFinder();

    public static void bind(Activity activity) {
        bind(activity, activity, activityFinder);
    }

    public static void bind(Activity activity, String className){
        bind(activity, activity, activityFinder, className);
    }

    public static void bind(Object injectedSource, View view, String className) {
        bind(injectedSource, view, viewFinder, className);
    }

    /**
     * Target and source are the same object, which must implement ActivityProvider for the
     * provider finder's casts to succeed.
     */
    public static void bind(Object injectedSource, String className) {
        bind(injectedSource, injectedSource, dialogFinder, className);
    }

    private static Map<String, Injector> injectors = new HashMap<>();

    @UiThread
    public static void bind(Object target, Object source, Finder finder, String className) {
        // With no class name given, the runtime class name is used, so a target of class a.b.Main
        // looks up a.b.Main$$Injector.
        if(TextUtils.isEmpty(className)){
            className = target.getClass().getName();
        }
        final String finderClassName = className + "$$Injector";
        Log.e("ch_ttch","--- YCButterKnife " + finderClassName);
        try {
            // The cache key is the plain class name, not the injector class name; only the first
            // bind for a class pays for reflection, and later binds reuse the same injector
            // instance.
            Injector ij = injectors.get(className);
            if(ij == null){
                Class finderClass = Class.forName(finderClassName);
                ij = (Injector) finderClass.newInstance();
                injectors.put(className, ij);
            }
            ij.inject(target, source, finder);
        } catch (ClassNotFoundException e1) {
            Log.e("ch_ttch","--- YCButterKnife class not found finderClassName == " + finderClassName);
            e1.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
            Log.e("ch_ttch","--- YCButterKnife exception == " + e1.getMessage());
        }
    }

    @UiThread
    public static void bind(Object target, Object source, Finder finder) {
        bind(target, source, finder, null);
    }

    @UiThread
    public static void unbind(Object target){
        unbind(target, null);
    }

    @UiThread
    public static void unbind(Object target, String className){
        if(TextUtils.isEmpty(className)){
            className = target.getClass().getName();
        }

        // Removing the cached injector only makes the next bind reload it by reflection; views
        // already bound in the target are left as they are.
        if(injectors.containsKey(className)){
            injectors.remove(className);
        }
    }
}
