/*
 * Base for Robolectric tests that run the app's screens against a local BackendServer fed from a
 * JSON file of orders. Before each test, RxJava's IO scheduler is swapped for an immediate one, so
 * work scheduled on it runs at once on the subscribing thread. The server is then started, and it
 * is stopped after each test. Subclasses call signIn, then open a screen, and read what it shows
 * through screen().
 */
package com.ixlelia.htx;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixlelia.htx.app.App;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import backend.BackendServer;
import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class OrderTestBase {

    private BackendServer backend;
    protected AppCompatActivity activity;

    @Before
    public void startBackend() throws Exception {
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
        startBackend(new File("stubs/orders.json"));
    }

    protected void startBackend(File data) throws Exception {
        // Stops any server already running, so a subclass may call this again with other data;
        // otherwise the new server could not bind the same port.
        stopBackend();
        // The port comes from base_url, so the app's requests reach this server; a URL with no
        // port gives -1 from getPort.
        backend = new BackendServer(Uri.parse(App.instance.getString(R.string.base_url)).getPort(), data);
    }

    @After
    public void stopBackend() {
        if (null != backend) {
            backend.stop();
        }
    }

    protected static void signIn() {
        // commit, unlike apply, writes synchronously, so the token is there before the next screen
        // reads it.
        App.instance.getSharedPreferences("account", 0).edit().putString("token", "t0ken").commit();
    }

    protected static void settle() {
        // Runs main-looper tasks due within the next 100 ms of fake time, letting posted work and
        // short delays finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected void open(Class<? extends AppCompatActivity> page, Intent intent) {
        // setup() takes the activity through create, start, resume and visible; settle then runs
        // what those steps posted.
        activity = Robolectric.buildActivity(page, intent).setup().get();
        settle();
    }

    // The texts the screen shows, in order, each followed by "|".
    protected String screen() {
        return texts(activity.getWindow().getDecorView());
    }

    private static String texts(View view) {
        // Only shown TextViews with some part inside the window count; children follow
        // depth-first, so a layout holding "A" and "B" gives "A|B|".
        String texts = view.isShown() && view instanceof TextView && view.getGlobalVisibleRect(new Rect()) ? ((TextView) view).getText() + "|" : "";
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts += texts(((ViewGroup) view).getChildAt(i));
        }
        return texts;
    }
}
