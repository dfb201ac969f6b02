/*
 * Holds weak references, so an entry never keeps its activity in memory. Both methods lock on the
 * class, and register calls unregister first, so an activity appears at most once, under the name
 * of its latest registration.
 */
package com.zalvania.base.activity.stack;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the open activities registered under a name, so the ones of that name can be found while
 * they live; an activity is removed again when it is destroyed.
 */
public class ActivityRegistry {

    private static final List<Entry> entries = new ArrayList<>();

    private static class Entry {
        final String name;
        final WeakReference<Activity> activity;

        Entry(String name, Activity activity) {
            this.name = name;
            this.activity = new WeakReference<>(activity);
        }
    }

    public static synchronized void register(Activity activity, String name) {
        unregister(activity);
        entries.add(new Entry(name, activity));
    }

    public static synchronized void unregister(Activity activity) {
        Iterator<Entry> it = entries.iterator();
        while (it.hasNext()) {
            Activity a = it.next().activity.get();
            // One pass removes every entry for this activity and also every entry whose reference
            // has already been cleared.
            if (a == null || a == activity) {
                it.remove();
            }
        }
    }
}
