package com.dranotia.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranotia.standin.BackendStandIn;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The start command (see README): Robolectric plays the host. With the stand-in for the web
 * services beside it, it starts the launcher activity of the manifest as Android would, follows the
 * activities the app starts until it rests, prints what each screen shows and writes a screenshot
 * of it to target/screens. With -Dstart.activity=NAME it then opens that activity of the manifest
 * from the last screen, as the app's own intent would. Its WebView restores no saved state on a
 * fresh start, as a device's does (the tests' shadow).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = com.taltelin.fragments.common.menu.DrawerScreensTest.FreshWebViewShadow.class)
public class StartApp {

    private static final long WAIT_MILLIS = 15_000;

    private static BackendStandIn standIn;

    @BeforeClass
    public static void startStandIn() throws IOException {
        standIn = BackendStandIn.start(0);
        System.setProperty("webservice.url", standIn.baseUrl() + "/");
    }

    @AfterClass
    public static void stopStandIn() {
        standIn.stop();
    }

    @Test
    public void start() throws Exception {
        Activity screen = startFromLauncher();
        String name = System.getProperty("start.activity");
        if (name != null && !name.isEmpty()) {
            Intent intent = new Intent(screen, Class.forName(qualified(name)));
            screen.startActivity(intent);
            follow(screen);
        }
    }

    /**
     * Starts the launcher activity and follows what it starts; each screen is shown. Returns the
     * screen the app rests on.
     */
    public static Activity startFromLauncher() throws Exception {
        installProviders();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("The manifest names no launcher activity");
        }
        launcher.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        Activity first = launch(launcher);
        show(first);
        return follow(first);
    }

    /**
     * Drops the network graph that an earlier test's application built: Robolectric keeps statics
     * from one test to the next in the same JVM, while Android builds it once per process.
     */
    public static void resetNetworkComponent() throws ReflectiveOperationException {
        java.lang.reflect.Field component =
                com.taltelin.mobile.http.NetworkComponentProvider.class.getDeclaredField("component");
        component.setAccessible(true);
        component.set(com.taltelin.mobile.http.NetworkComponentProvider.INSTANCE, null);
    }

    /**
     * Creates the content providers of the manifest, as Android does when it starts the app's
     * process.
     */
    static void installProviders() throws Exception {
        android.content.pm.ProviderInfo[] providers = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                        android.content.pm.PackageManager.GET_PROVIDERS).providers;
        if (providers == null) {
            return;
        }
        for (android.content.pm.ProviderInfo info : providers) {
            // Robolectric creates a provider of the manifest when it is first asked for it.
            android.content.ContentProviderClient client = RuntimeEnvironment.getApplication()
                    .getContentResolver().acquireContentProviderClient(info.authority);
            if (client != null) {
                client.close();
            } else {
                @SuppressWarnings("unchecked")
                Class<? extends android.content.ContentProvider> type =
                        (Class<? extends android.content.ContentProvider>) Class.forName(info.name);
                Robolectric.buildContentProvider(type).create(info);
            }
        }
    }

    /**
     * Lets the app run until the activity starts another one (or the wait ends), then starts that
     * one, and so on. Each screen is shown.
     */
    static Activity follow(Activity activity) throws Exception {
        Activity current = activity;
        while (true) {
            Intent next = waitForNextStarted(current);
            if (next == null) {
                return current;
            }
            current = launch(next);
            show(current);
        }
    }

    private static Intent waitForNextStarted(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + WAIT_MILLIS;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // A request of the system's own screens (such as the permission dialog) is not followed.
            if (next != null && next.getComponent() != null) {
                return next;
            }
            if (activity.isFinishing()) {
                return null;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Prints the texts the screen shows and writes its screenshot.
     */
    static void show(Activity activity) throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("== " + activity.getClass().getName());
        for (String text : texts) {
            System.out.println("   " + text);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (screenshot: " + png.getPath() + ")");
    }

    /**
     * The texts of the visible text views under the view, in layout order.
     */
    static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static String qualified(String name) {
        if (name.contains(".")) {
            return name;
        }
        for (android.content.pm.ActivityInfo info : activitiesOfManifest()) {
            if (info.name.endsWith("." + name)) {
                return info.name;
            }
        }
        throw new IllegalArgumentException("No activity " + name + " in the manifest");
    }

    private static android.content.pm.ActivityInfo[] activitiesOfManifest() {
        try {
            android.content.pm.ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                    .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                            android.content.pm.PackageManager.GET_ACTIVITIES).activities;
            return activities != null ? activities : new android.content.pm.ActivityInfo[0];
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
