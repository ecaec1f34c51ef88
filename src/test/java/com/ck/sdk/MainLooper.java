package com.ck.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Idles the main looper, where the SDK's AsyncTask results arrive, until an answer is in. */
final class MainLooper {
    static void await(BooleanSupplier answered) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!answered.getAsBoolean()) {
            assertTrue("no answer within 10 s", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
