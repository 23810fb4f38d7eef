/*
 * Tests AppIconLoader under Robolectric by running its work on a WorkPool backed by a
 * single-thread executor and then idling the main looper. The shared callback records the bitmap
 * it was given and whether it ran on the main looper, so each test can check both the result and
 * the thread it arrived on. A result crosses two queues: pool work first, then a post to the main
 * looper, and settle empties them in that order. The last test shuts the executor down to see how
 * each entry point behaves when the pool refuses work.
 */
package io.presage.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class AppIconLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A single thread runs queued tasks one at a time in order, so the latch task that
     * TestPools.drain queues can only finish after the loader's own work.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final WorkPool pool = new WorkPool(executor);
    private final AppIconLoader loader = new AppIconLoader();
    private Bitmap loaded;
    private boolean onMainThread;
    /**
     * Runs on whatever thread the loader calls it from, which is why it records the looper check
     * before storing the bitmap.
     */
    private final AppIconLoader.BitmapCallback callback = bitmap -> {
        onMainThread = Looper.myLooper() == Looper.getMainLooper();
        loaded = bitmap;
    };

    @After
    public void tearDown() {
        // shutdownNow stops the worker thread so no executor outlives its test.
        executor.shutdownNow();
    }

    /**
     * The pool must be drained before the looper is idled, because the pool's task is what posts
     * the callback to the main looper.
     */
    private void settle() throws InterruptedException {
        TestPools.drain(pool);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadBitmapDecodesOnThePoolAndClosesTheStream() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An empty 6 by 4 PNG written with ImageIO gives known dimensions to compare the decoded
        // bitmap against.
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_ARGB), "png", png);
        AtomicBoolean closed = new AtomicBoolean();
        // The overridden close only sets a flag, which lets the test see that the loader closes
        // the stream it was handed.
        ByteArrayInputStream in = new ByteArrayInputStream(png.toByteArray()) {
            @Override
            public void close() {
                closed.set(true);
            }
        };
        loader.loadBitmap(pool, in, callback);
        TestPools.drain(pool);
        // Still null after the pool has drained, which shows that the callback is posted to the
        // main looper rather than called on the worker.
        assertNull(loaded);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(6, loaded.getWidth());
        assertEquals(4, loaded.getHeight());
        assertTrue(onMainThread);
        assertTrue(closed.get());
    }

    @Test
    public void appIconTaskHandsOverTheAppIcon() throws Exception {
        // Robolectric's package manager knows only the icons a test gives it.
        Drawable icon = context.getResources().getDrawable(context.getApplicationInfo().icon, null);
        // Without this the shadow package manager has no icon for the app, and the task would have
        // nothing to hand over.
        shadowOf(context.getPackageManager()).setApplicationIcon(context.getPackageName(), icon);
        loader.new AppIconTask(context, callback).execute(pool, false, new Void[0]);
        settle();

        // The same Bitmap object comes back, so the task passes on the BitmapDrawable's bitmap
        // instead of drawing a new one.
        assertSame(((BitmapDrawable) icon).getBitmap(), loaded);
        assertTrue(onMainThread);
    }

    @Test
    public void refusedTaskThrowsAndLoadBitmapCallsNothing() throws Exception {
        // After shutdown the executor rejects new tasks: AppIconTask.execute reports this as
        // TaskException, while loadBitmap returns without throwing and its callback never runs.
        executor.shutdown();
        assertThrows(TaskException.class,
                () -> loader.new AppIconTask(context, callback).execute(pool, false));
        loader.loadBitmap(pool, new ByteArrayInputStream(new byte[0]), callback);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(loaded);
    }
}
