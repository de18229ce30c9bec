/*
 * Walks the app's screens one activity at a time. launcherIntent finds the MAIN/LAUNCHER activity
 * in the merged manifest. Each activity is built up to visible and given 5 s of looper time and 2
 * s of real time. Its decor view is then drawn to a numbered PNG under target/screens. The next
 * intent it started becomes the next screen. The walk stops after MAX_SCREENS, when nothing was
 * started, or when the started intent names no component.
 */
package com.galleto.thien.paint;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;
import java.util.Properties;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The start command (see README): runs the app as Android would, under Robolectric. Not a test:
 * the plain test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
    /**
     * Upper bound on the walk, so screens that keep starting one another still end after 8
     * captures.
     */
    private static final int MAX_SCREENS = 8;

    @Test
    public void launch() throws Exception {
        File screens = new File("target/screens");
        screens.mkdirs();
        Intent intent = launcherIntent();
        for (int i = 0; i < MAX_SCREENS && intent != null; i++) {
            // The class is loaded by name from the intent's component. asSubclass throws
            // ClassCastException if it is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            // Passing null to postCreate means no saved state, as on a first launch.
            controller.create().start().postCreate(null).resume().visible();
            Activity activity = controller.get();
            System.out.println("Activity: " + type.getName());
            // posted work and its delays (the splash waits about a second before it hands on)
            for (int k = 0; k < 10; k++) {
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                Thread.sleep(200); // background threads (memo backgrounds, pattern unzip) run in real time
            }
            // Files are numbered from 1 in walk order, so the launcher screen is saved as "1-"
            // followed by its simple class name and ".png".
            save(activity, new File(screens, (i + 1) + "-" + type.getSimpleName() + ".png"));
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
            // An intent without a component cannot be resolved to a class here, so it is only
            // printed and the walk ends.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("Started (outside the app): " + intent);
                intent = null;
            }
        }
    }

    private static Intent launcherIntent() throws Exception {
        Properties config = new Properties();
        // The properties file on the test classpath gives the path of the merged manifest in its
        // android_merged_manifest key.
        try (InputStream in = LaunchApp.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        File manifest = new File(config.getProperty("android_merged_manifest"));
        // The default factory is not namespace-aware, so attributes are looked up by their literal
        // qualified names such as android:name.
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(manifest).getDocumentElement();
        String pkg = root.getAttribute("package");
        NodeList activities = root.getElementsByTagName("activity");
        for (int i = 0; i < activities.getLength(); i++) {
            Element activity = (Element) activities.item(i);
            NodeList categories = activity.getElementsByTagName("category");
            for (int j = 0; j < categories.getLength(); j++) {
                // The first activity in document order that has any category equal to LAUNCHER
                // wins.
                if ("android.intent.category.LAUNCHER".equals(((Element) categories.item(j)).getAttribute("android:name"))) {
                    // A leading dot makes the name relative to the package: ".Main" in package p
                    // becomes "p.Main".
                    String name = activity.getAttribute("android:name");
                    return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                            .setClassName(pkg, name.startsWith(".") ? pkg + name : name);
                }
            }
        }
        throw new IllegalStateException("no MAIN/LAUNCHER activity in " + manifest);
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Falls back to 480x800 when the decor view has not been laid out. createBitmap rejects a
        // width or height of 0.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file.getPath());
    }
}
