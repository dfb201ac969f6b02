package com.dorbelia.mobile.testsupport;

import android.os.Environment;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Makes the host look like a device: its external storage mounted under a ".../storage/emulated/0" directory,
 * where a device keeps it (the app keeps downloaded files there and parses only paths under "storage").
 * Robolectric unmounts it after every test, so each test's set-up mounts it again.
 */
public final class DeviceStorage {
    private DeviceStorage() {
    }

    public static void mount() {
        try {
            Path dir = RuntimeEnvironment.getTempDirectory().createIfNotExists("storage").resolve("emulated").resolve("0");
            Files.createDirectories(dir);
            ShadowEnvironment.setExternalStorageDirectory(dir);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
