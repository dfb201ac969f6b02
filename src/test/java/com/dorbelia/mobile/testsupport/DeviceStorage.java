/*
 * Points Robolectric's external storage at one fixed directory on the host, emptied and remounted
 * by each call to mount(). Tests call it in set-up because the mount does not outlive a test.
 */
package com.dorbelia.mobile.testsupport;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * Makes the host look like a device: its external storage mounted under a ".../storage/emulated/0" directory,
 * where a device keeps it (the app keeps downloaded files there and parses only paths under "storage").
 * Robolectric unmounts it after every test, so each test's set-up mounts it again, emptied. It is one directory
 * for the whole run, as a device has one: the app's file provider keeps the storage root it first sees.
 */
public final class DeviceStorage {
    /**
     * Resolved against the working directory once, when the class loads, so every test in the run
     * gets the same absolute path.
     */
    private static final Path DIR = Paths.get("target", "device", "storage", "emulated", "0").toAbsolutePath();

    private DeviceStorage() {
    }

    public static void mount() {
        try {
            // Files.walk yields the root first. Sorting in reverse puts files and subdirectories
            // before their parents, so each directory is empty when its delete runs.
            if (Files.exists(DIR)) {
                try (Stream<Path> files = Files.walk(DIR)) {
                    files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
                }
            }
            // Recreates the root, which the walk above also deleted, along with any missing
            // parents.
            Path dir = Files.createDirectories(DIR);
            ShadowEnvironment.setExternalStorageDirectory(dir);
            // The directory alone is not enough; the state must also read as mounted.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
