/*
 * Stores and reads single values in the private preferences file share_date. The typed
 * SharedPreferences call is chosen from the runtime class name of the value or the default. Only
 * String, Integer, Boolean, Float and Long are handled; other types are neither written nor read.
 */
package com.dorbelia.mobile.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefs {

	public static void putValue(Context context, String key, Object object) {
		// A null object throws NullPointerException here, before any preference is touched.
		String type = object.getClass().getSimpleName();
		SharedPreferences sp = context.getSharedPreferences("share_date",
				context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		if ("String".equals(type)) {
			editor.putString(key, (String) object);
		} else if ("Integer".equals(type)) {
			editor.putInt(key, (Integer) object);
		} else if ("Boolean".equals(type)) {
			editor.putBoolean(key, (Boolean) object);
		} else if ("Float".equals(type)) {
			editor.putFloat(key, (Float) object);
		} else if ("Long".equals(type)) {
			editor.putLong(key, (Long) object);
		}

		// Commits even when no branch matched, so an unsupported type writes nothing; commit is
		// synchronous.
		editor.commit();
	}

	/**
	 * The default's class picks the getter, so a stored value of a different type makes
	 * SharedPreferences throw ClassCastException; the caller must cast the returned Object.
	 */
	public static Object getValue(Context context, String key,
			Object defaultobject) {
		String type = defaultobject.getClass().getSimpleName();
		SharedPreferences sp = context.getSharedPreferences("share_date",
				context.MODE_PRIVATE);
		if ("String".equals(type)) {
			return sp.getString(key, (String) defaultobject);
		} else if ("Integer".equals(type)) {
			return sp.getInt(key, (Integer) defaultobject);
		} else if ("Boolean".equals(type)) {
			return sp.getBoolean(key, (Boolean) defaultobject);
		} else if ("Float".equals(type)) {
			return sp.getFloat(key, (Float) defaultobject);
		} else if ("Long".equals(type)) {
			return sp.getLong(key, (Long) defaultobject);
		}

		// Reached only for an unsupported default type.
		return null;
	}

	public static void putValueSafely(Context context, String key, Object object) {
		// Skips the write entirely for a null context, but a null object still throws at getClass.
		if(context != null){
			String type = object.getClass().getSimpleName();
			SharedPreferences sp = context.getSharedPreferences("share_date", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			if ("String".equals(type)) {
				editor.putString(key, (String) object);
			} else if ("Integer".equals(type)) {
				editor.putInt(key, (Integer) object);
			} else if ("Boolean".equals(type)) {
				editor.putBoolean(key, (Boolean) object);
			} else if ("Float".equals(type)) {
				editor.putFloat(key, (Float) object);
			} else if ("Long".equals(type)) {
				editor.putLong(key, (Long) object);
			}

			editor.commit();
		}

	}
}
