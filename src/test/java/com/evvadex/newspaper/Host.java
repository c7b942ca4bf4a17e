package com.evvadex.newspaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.evvadex.newspaper.app.ConfigConstants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import server.Answers;
import server.StandInServer;

/**
 * The host's part under Robolectric: starts the stand-in server and points the app at it, runs
 * the main looper and the network until they are quiet, follows the activities a screen starts,
 * and reads what the windows show.
 */
public final class Host {
    private Host() {
    }

    /**
     * Starts the stand-in server (once per JVM) and points every ConfigConstants address of
     * news-api.example at it, and the JVM's http proxy too (for the app's other plain-http hosts).
     * As on a device, the public folders (Download, DCIM, ...) lie in the external storage.
     */
    public static int useStandIn() throws Exception {
        STARTED.clear();
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        int port = StandInServer.start();
        Answers.reset(); // a route that an earlier test made fail answers again
        String base = "http://127.0.0.1:" + port;
        for (Field field : ConfigConstants.class.getFields()) {
            if (field.getType() == String.class && field.get(null) != null) {
                field.set(null, ((String) field.get(null)).replaceFirst("^https?://news-api\\.example", base));
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        return port;
    }

    /** Runs what is due on the main looper, and waits for the network, until both are quiet. */
    public static void settle() {
        destroyFinished();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long quietSince = System.currentTimeMillis();
        long requests = StandInServer.requestCount();
        long deadline = quietSince + 20000;
        while (System.currentTimeMillis() < deadline) {
            if (!looper.isIdle() || requests != StandInServer.requestCount() || callsInFlight()) {
                looper.idle();
                destroyFinished();
                requests = StandInServer.requestCount();
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > 300) {
                return;
            }
            sleep(10);
        }
    }

    /** Activities started through launch, until they finish and are destroyed as the system would. */
    private static final List<ActivityController<? extends Activity>> STARTED = new ArrayList<>();

    private static void destroyFinished() {
        for (ActivityController<? extends Activity> controller : new ArrayList<>(STARTED)) {
            if (controller.get().isFinishing()) {
                STARTED.remove(controller);
                controller.pause().stop().destroy();
            }
        }
    }

    /** Whether an OkHttp call is running: OkHttp names its thread after the URL while it works. */
    private static boolean callsInFlight() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }

    /** Lets simulated time pass in small steps, settling the network between them. */
    public static void advance(long millis) {
        for (long done = 0; done < millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - done)));
            settle();
        }
    }

    /** Creates, starts and resumes the activity of the intent, then settles. */
    public static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        settle();
        return controller.get();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity of this type, as launch does. */
    public static Activity open(Class<?> type) throws Exception {
        return launch(new Intent(app(), type));
    }

    /** The next started intent for that screen, passing over others (the version prompt). */
    public static Intent started(Class<?> type) {
        Intent next = nextStarted();
        while (next != null && !next.getComponent().getClassName().equals(type.getName())) {
            next = nextStarted();
        }
        assertTrue(type.getName(), next != null);
        return next;
    }

    /** The text of the view with this id name. */
    public static String text(String idName) {
        return ((TextView) find(idName)).getText().toString();
    }

    /** Types into views: an id name, its text, the next id name, … */
    public static void fill(String... fields) {
        for (int i = 0; i < fields.length; i += 2) {
            ((TextView) find(fields[i])).setText(fields[i + 1]);
        }
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Hosts the fragment in a plain activity (for fragments that no screen shows), then settles. */
    public static FragmentActivity host(Fragment fragment) throws Exception {
        FragmentActivity activity = (FragmentActivity) launch(new Intent(app(), FragmentActivity.class));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return activity;
    }

    /** The next activity that the app asked to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Answers the activity's latest runtime permission request, as the user would in the device's
     * dialog: granted or denied. Returns false when there is no request left to answer.
     */
    public static boolean answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) {
            return false;
        }
        answered = request;
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(app()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
        return true;
    }

    private static ShadowActivity.PermissionsRequest answered;

    /** The root views of all windows shown (activities, dialogs, popups), bottom to top: by type, then as added. */
    public static List<View> windows() {
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        List<View> roots = new ArrayList<>();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root.isShown()) {
                roots.add(root);
            }
        }
        roots.sort(Comparator.comparingInt(root -> ((WindowManager.LayoutParams) root.getLayoutParams()).type));
        return roots;
    }

    /** The view with this id name in the topmost window that has it, or null. */
    public static View find(String idName) {
        int id = app().getResources()
                .getIdentifier(idName, "id", app().getPackageName());
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View view = roots.get(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** Taps the view with this id name, then settles. */
    public static void tap(String idName) {
        View view = find(idName);
        if (view == null) {
            throw new AssertionError("no view " + idName + " on screen: " + texts());
        }
        view.performClick();
        settle();
    }

    /** The texts that the windows show, in order. */
    public static List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : windows()) {
            collect(root, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the windows, bottom to top, into a PNG file. */
    public static void screenshot(Activity activity, String path) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : windows()) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
