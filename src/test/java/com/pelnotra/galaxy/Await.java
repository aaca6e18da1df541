/*
 * Polls a condition every 20 ms for up to 15 seconds, draining the main looper between checks so
 * results posted back from background threads get delivered. On timeout, it fails the test with
 * the given description.
 */
package com.pelnotra.galaxy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds, for work that the app does off the main thread. */
final class Await {
    private Await() {}

    static void until(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // The timeout is checked before each sleep, so a condition that is already true
            // returns at once without idling.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
