package com.sytania.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import com.sytania.app.UI.GWLoadingScreen;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stub.backend.BackendServer;

/**
 * Starts the app in Robolectric, its host (README: "Start the app"): the back-end stand-in, then the launcher activity
 * with the Application from the manifest; follows the activities it opens and prints the screen it reaches.
 * Not a test: its name is outside surefire's default includes, so only -Dtest=AppStart runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        // The back end is started before the first activity so that any request made during setup
        // finds a server.
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = Robolectric.buildActivity(GWLoadingScreen.class).setup().get();
        // At most ten hops, so screens that keep opening one another cannot loop forever.
        for (int hop = 0; hop < 10; hop++) {
            Intent next = null;
            for (int i = 0; i < 20 && next == null; i++) {   // idle past the splash delay; let network callbacks land
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                next = shadowOf(app).getNextStartedActivity();
                // Each round is 500 ms of looper time plus 100 ms of real time, so a hop waits at
                // most 10 s of looper time and 2 s of real time; the real sleep lets replies from
                // other threads arrive.
                if (next == null) Thread.sleep(100);
            }
            // An intent that names no class cannot be built as an activity here, so the walk stops
            // on the current screen.
            if (next == null || next.getComponent() == null) break;
            // Throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
        }
        StringBuilder out = new StringBuilder("Screen: " + screen.getClass().getName() + "\n");
        texts(screen.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void texts(View v, StringBuilder out) {
        // isShown also checks the ancestors, so a hidden group drops its whole subtree.
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // An empty field falls back to its hint, so input boxes still show what they ask for.
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) out.append("  ").append(s).append('\n');
        } else if (v instanceof WebView && ((WebView) v).getUrl() != null) {
            out.append("  [web] ").append(((WebView) v).getUrl()).append('\n');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
