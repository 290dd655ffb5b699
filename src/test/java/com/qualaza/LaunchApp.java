package com.qualaza;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalbefen.appserver.AppServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.List;

/**
 * "Starts the program": starts the app server's stand-in (AppServerRun) and points the app at it,
 * launches the manifest's launcher activity under Robolectric, prints its view tree and writes a
 * screenshot. Not picked up by a plain `mvn test` (no *Test suffix); run it with
 *
 *   mvn -q test -Dtest=LaunchApp [-Dlaunch.screenshot=target/screenshots/launch.png]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        AppServer server = AppServerRun.start();
        System.out.println("App server stand-in at " + server.url());
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            throw new AssertionError("no launcher activity in the manifest");
        }
        String name = found.get(0).activityInfo.name;
        System.out.println("Launching " + name + " on Android SDK " + android.os.Build.VERSION.SDK_INT);

        intent.setClassName(context, name);
        // The launcher (the splash) starts the next screen once its data is in, then finishes:
        // follow it to that screen and show it.
        boolean launcher = true;
        while (intent != null) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup()) {
                Activity activity = controller.get();
                intent = launcher ? awaitNextActivity(activity) : null;
                launcher = false;
                if (intent != null) {
                    System.out.println(cls.getName() + " started " + intent.getComponent().getClassName()
                            + (activity.isFinishing() ? " and finished" : ""));
                    continue;
                }
                System.out.println("Title: " + activity.getTitle());
                dump(activity.getWindow().getDecorView(), "");
                File png = new File(System.getProperty("launch.screenshot", "target/screenshots/launch.png"));
                Screenshots.capture(activity, png);
                System.out.println("Screenshot: " + png.getAbsolutePath());
            }
        }
        server.stop();
    }

    /** Runs the main looper for up to 10 s (background loads post back to it) until an activity is started. */
    private static Intent awaitNextActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(100);
        }
        return null;
    }

    private static void dump(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" id=").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" id=").append(Integer.toHexString(view.getId()));
            }
        }
        if (view instanceof TextView) {
            line.append(" text=\"").append(((TextView) view).getText()).append('"');
        }
        line.append(" [").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(']');
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
