/*
 * Finds the process's Application without being handed a Context, by reflecting on the framework
 * class android.app.ActivityThread. getAppContext first reads the mInitialApplication field of the
 * current ActivityThread and, if that yields null, calls its getApplication method, then returns
 * that Application's application context. Both lookups catch their reflection exceptions, print
 * them and return null, so a failure shows up only as a null Application. The singleton holds no
 * state, and getContext is an alias for getAppContext.
 */
package com.zalvania.base.util.activity;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 获取全局AppContext
 */
public class AppContextHolder {

    private static AppContextHolder instance = new AppContextHolder();

    public static AppContextHolder getInstance() {
        return instance;
    }

    /**
     * 获取全局上下文
     */
    public Context getAppContext() {
        Application app = getInitialApplication();
        if (app == null) {
            app = getApplicationViaActivityThread();
        }
        // app is dereferenced directly, so this depends on at least one of the two lookups having
        // returned a non-null Application.
        return app.getApplicationContext();
    }

    public Context getContext() {
        return getAppContext();
    }

    /**
     * 反射获取全局application
     */
    public Application getInitialApplication() {
        Application app = null;
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Field mInitialApplication = activityThreadClass.getDeclaredField("mInitialApplication");
            Method method = activityThreadClass.getMethod("currentActivityThread");
            // currentActivityThread is static, so it is invoked with a null receiver and no
            // arguments.
            Object activityThreadInstance = method.invoke(null, (Object[]) null);
            // setAccessible lets the reflective read pass Java access checks on a field that is
            // not public; without it get would throw IllegalAccessException, which is caught and
            // turned into null.
            mInitialApplication.setAccessible(true);
            app = (Application) mInitialApplication.get(activityThreadInstance);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return app;
    }

    public Application getApplicationViaActivityThread() {
        Application app = null;
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Method method = activityThreadClass.getMethod("currentActivityThread");
            Object currentActivityThread = method.invoke(null, (Object[]) null);//获取currentActivityThread 对象
            Method method2 = activityThreadClass.getMethod("getApplication");
            // Used as the fallback when the field read gives null; the same static lookup of the
            // current ActivityThread comes first, then getApplication is called on that instance.
            app = (Application) method2.invoke(currentActivityThread, (Object[]) null);//获取 Application对象
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return app;
    }


}
