/*
 * Gives every Robolectric test a running rewards server and helpers for asynchronous screens.
 * await polls a condition, settle waits out background traffic, and watchVideo plays a reward
 * video in the lifecycle order the system uses. All helpers turn the main looper by hand between
 * real sleeps, since background replies post their work there.
 */
package com.jallenia.walke;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import com.jallenia.ad.RewardVideoActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import rewards.server.RewardsServer;

/** Runs each test against one server stand-in per JVM, its state reset before each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static RewardsServer server;

    @Before
    public void startServer() throws Exception {
        // Static, so the server is built and started once and reused by later tests in the same
        // JVM.
        if (server == null) {
            server = new RewardsServer();
            server.start(0);
        }
        // Set before every test, so code that reads this property reaches the running server's
        // base URL.
        System.setProperty("rewards.server.url", server.getBaseUrl());
        // Runs every time, so no server state carries from one test to the next.
        server.reset();
    }

    /** Runs the main looper until the condition holds, giving the app's background calls time to answer. */
    protected static void await(BooleanSupplier condition) {
        // Up to 250 rounds of 20 ms, about five seconds plus idle time, before failing; the
        // condition is checked right after each idle.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        fail("condition not met in time");
    }

    /** Lets background calls finish and runs what they posted: at least 300 ms, then until the server has been quiet for 100 ms. */
    protected static void settle() {
        // At 20 ms per round, 15 rounds give the 300 ms minimum and 150 rounds cap the wait near
        // three seconds; reaching the cap returns without failing.
        for (int i = 0; i < 150 && (i < 15 || !server.quietFor(100)); i++) {
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Plays the reward video that host asked for, as the system would: host paused under the video's screen, resumed when it closes. */
    protected static void watchVideo(ActivityController<? extends Activity> host) {
        // A one-slot array lets the lambda store the intent it found.
        Intent[] video = new Intent[1];
        // Each check takes the next started intent off the queue, so intents for other screens are
        // dropped while waiting.
        await(() -> (video[0] = shadowOf(host.get()).getNextStartedActivity()) != null
                && RewardVideoActivity.class.getName().equals(video[0].getComponent().getClassName()));
        host.pause();
        ActivityController<RewardVideoActivity> v = Robolectric.buildActivity(RewardVideoActivity.class, video[0]).setup();
        // The host is stopped only after the video screen is set up, matching pause, new screen
        // resumed, then stop.
        host.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(RewardVideoActivity.PLAY_MS));
        // PLAY_MS of looper time must be enough for the video to finish itself.
        if (!v.get().isFinishing()) fail("the video did not close");
        v.pause();
        host.restart().resume();
        v.stop().destroy();
    }
}
