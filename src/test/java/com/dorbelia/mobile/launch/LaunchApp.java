/*
 * Starts one activity under Robolectric against the stub server and saves a PNG of its window. The
 * activity is the manifest's launcher, or the class named by the "activity" system property. The
 * optional "qualifiers" property sets the device configuration before the activity is built.
 * Screenshots.save draws the window, which needs the NATIVE graphics mode declared on the class.
 */
package com.dorbelia.mobile.launch;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.dorbelia.mobile.testsupport.DeviceStorage;
import com.dorbelia.mobile.testsupport.StubServer;

/**
 * Starts the app's launcher activity (or -Dactivity=fully.qualified.Name) under Robolectric
 * against the stand-in server (stubs/server) and saves a screenshot. Not matched by Surefire's default includes, so run it explicitly:
 * mvn -q test -Dtest=LaunchApp [-Dactivity=...] [-Dqualifiers=w411dp-h891dp-xxhdpi]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        // The stub server and the device storage are started before any activity runs, so the app
        // finds them from its first call.
        StubServer.start();
        DeviceStorage.mount();
        String qualifiers = System.getProperty("qualifiers", "");
        // Qualifiers must be set before the activity is built, because its resources are resolved
        // under them.
        if (!qualifiers.isEmpty()) RuntimeEnvironment.setQualifiers(qualifiers);
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            // getLaunchIntentForPackage returns null when no activity is declared for the
            // launcher, so this fails with a plain message.
            if (intent == null) throw new AssertionError("no launcher activity in the manifest");
            name = intent.getComponent().getClassName();
        } else {
            // An explicit class name is used as given; a wrong name fails at Class.forName with
            // ClassNotFoundException.
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        }
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // setup() runs the activity through create, start and resume and makes it visible, so its
        // window is laid out before the screenshot.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        System.out.println("Launched " + name + " -> screenshot " + Screenshots.save(activity, cls.getSimpleName()));
    }
}
