package com.project.netflix.netflix123;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (README): runs the app in its host, Robolectric, against the backend
 * stand-in, from the launcher activity that the manifest names, and prints what the screen shows
 * once the home rows have loaded. Not part of the test run.
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        final Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
        System.out.println("Started " + main.getSimpleName() + " against the backend stand-in on port " + backend.port());
        waitForRows(activity);
        System.out.println("---- screen ----");
        for (String text : texts(activity)) {
            System.out.println(text);
        }
        System.out.println("----------------");
    }
}
