package com.evvadex.newspaper;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The start (run by ./start, not by the test suite): starts the stand-in server, launches the
 * manifest's launcher activity, or the activity named in -Dstart="Name key=value ... tap=view_id"
 * (or fragment=Name: that fragment of the app in a plain activity),
 * lets the looper, the network and a few seconds of simulated time pass, following the activities
 * the app starts and granting the permissions it asks for, then prints what the screen shows and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Host.useStandIn();
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        long seconds = 10;
        StringBuilder taps = new StringBuilder();
        String fragment = null;
        for (String arg : System.getProperty("start", "").trim().split("\\s+")) {
            if (arg.isEmpty()) {
                continue;
            }
            int equals = arg.indexOf('=');
            if (equals < 0) {
                String name = arg.contains(".") ? arg : packageName + ".activity." + arg;
                intent = new Intent().setClassName(packageName, name);
            } else if (arg.startsWith("tap=")) {
                taps.append(arg.substring(4)).append(' ');
            } else if (arg.startsWith("fragment=")) {
                fragment = packageName + ".fragment." + arg.substring(9);
            } else if (arg.startsWith("seconds=")) {
                seconds = Long.parseLong(arg.substring(8));
            } else {
                intent.putExtra(arg.substring(0, equals), arg.substring(equals + 1));
            }
        }
        Activity activity = run(fragment == null ? Host.launch(intent)
                : Host.host((android.support.v4.app.Fragment) Class.forName(fragment).newInstance()), seconds);
        for (String tap : taps.toString().trim().split(" ")) {
            if (!tap.isEmpty()) {
                Host.tap(tap);
                activity = run(activity, seconds);
            }
        }
        File out = new File("target/start");
        out.mkdirs();
        StringBuilder screen = new StringBuilder("Screen: " + activity.getClass().getName() + "\n");
        for (String text : Host.texts()) {
            screen.append("  ").append(text.replace('\n', ' ')).append('\n');
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            screen.append("Last toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        Files.write(new File(out, "screen.txt").toPath(), screen.toString().getBytes(StandardCharsets.UTF_8));
        Host.screenshot(activity, new File(out, "screen.png").getPath());
    }

    /** Lets the given simulated time pass, switching to each activity that the app starts. */
    private static Activity run(Activity activity, long seconds) throws Exception {
        for (long passed = 0; passed < seconds * 1000; passed += 250) {
            Host.advance(250);
            Host.answerPermissions(activity, true);
            Intent next = Host.nextStarted();
            if (next != null && next.getComponent() != null) {
                activity = Host.launch(next);
            }
        }
        return activity;
    }
}
