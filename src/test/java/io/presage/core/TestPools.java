package io.presage.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Waits, bounded, for pool work; the pools run one task at a time, in order. */
final class TestPools {
    static void drain(WorkPool pool) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        pool.execute(done::countDown);
        assertTrue("pool still busy", done.await(5, TimeUnit.SECONDS));
    }

    /** Event task, its result on the main looper, its upload, then its cache write. */
    static void settle() throws InterruptedException {
        ExecutorProvider pools = ExecutorProvider.getInstance();
        drain(pools.getEventPool());
        shadowOf(Looper.getMainLooper()).idle();
        drain(pools.getUploadPool());
        drain(pools.getSendPool());
    }
}
