/*
 * Polls a condition for tests under Robolectric. Each round fails once wall-clock time passes the
 * deadline. Otherwise it advances the main looper by a step of app time and sleeps 20 ms of real
 * time, so other threads can progress. The no-call variant polls the app HTTP client's dispatcher.
 */
package testutil;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.cloud.net.RetrofitClient;

/** The tests' wait: runs the main looper in steps of app time until a condition holds, or fails after a real timeout. */
public final class Waits {
    private Waits() {
    }

    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Defaults are 15 seconds of real time and 100 ms of looper time per round.
        waitUntil(15000, 100, condition);
    }

    public static void waitUntil(long timeoutMillis, long stepMillis, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
            Thread.sleep(20);
        }
    }

    /** Until the app's HTTP client has no call on its way (a poll sent before is answered). */
    public static void waitUntilNoCallRuns() throws InterruptedException {
        waitUntil(() -> RetrofitClient.INSTANCE.getHttpClient().dispatcher().runningCallsCount() == 0);
    }
}
