/*
 * Loads or creates one installation id when the first instance is built and keeps it in a static
 * field. Later constructions do nothing, and the static getters return null until the first
 * instance exists.
 */
package com.dorbelia.mobile.utility.codec;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random UUID that identifies this installation: made once, kept in preferences and shared
 * through the static getters after the first instance is created. The registration screens send
 * it as the key of the picture code.
 */
public class DeviceIdHelper {

    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_id";
    private static volatile UUID uuid;

    public DeviceIdHelper(Context context) {
        if (uuid == null) {
            // Double-checked under the class lock on a volatile field, so concurrent first
            // constructions read or write the preferences only once.
            synchronized (DeviceIdHelper.class) {
                if (uuid == null) {
                    SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                    String id = prefs.getString(PREFS_DEVICE_ID, null);
                    if (id != null) {
                        // A stored value that is not a UUID string makes fromString throw.
                        uuid = UUID.fromString(id);
                    } else {
                        uuid = UUID.randomUUID();
                        // commit() writes synchronously, so the id is on disk before the
                        // constructor returns.
                        prefs.edit().putString(PREFS_DEVICE_ID, uuid.toString()).commit();
                    }
                }
            }
        }
    }

    /**
     * Returns the kept UUID, not a new one.
     */
    public static UUID generate() {
        return uuid;
    }

    public static String getDeviceId() {
        return uuid != null ? uuid.toString() : null;
    }

    public static String createUuid() {
        return getDeviceId();
    }
}
