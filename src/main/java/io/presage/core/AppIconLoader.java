/*
 * Turns image data into Bitmap objects and hands each one to a BitmapCallback. Each job is a
 * BaseAsyncTask subclass: doInBackground does the work and returns true or false, and
 * onPostExecute calls the callback only for true. loadBitmap decodes an InputStream this way on a
 * caller-supplied WorkPool. AppIconTask renders the launcher icon of the context's own package
 * into a bitmap.
 */
package io.presage.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Build;

import java.io.InputStream;

public final class AppIconLoader {
    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);
    }

    /**
     * A TaskException from execute is swallowed, so in that case the callback is never called and
     * the caller gets no signal.
     */
    public void loadBitmap(WorkPool pool, InputStream inputStream, BitmapCallback callback) {
        try {
            new StreamBitmapTask(inputStream, callback).execute(pool, false);
        } catch (TaskException e) {
        }
    }

    final class StreamBitmapTask extends BaseAsyncTask {
        private BitmapCallback callback;
        /**
         * Nothing in this class sets this to false, so the stream is closed after every decode
         * that does not throw.
         */
        private boolean closeStream = true;
        private Exception error;
        private Bitmap bitmap;
        private InputStream stream;

        public StreamBitmapTask(InputStream stream, BitmapCallback callback) {
            this.stream = stream;
            this.callback = callback;
        }

        /**
         * BitmapFactory.decodeStream returns null for data it cannot decode instead of throwing,
         * so true can come with a null bitmap. If decoding or close throws, the exception is kept
         * in error and false is returned.
         */
        private Boolean decodeInBackground() {
            try {
                this.bitmap = BitmapFactory.decodeStream(this.stream);
                if (this.closeStream) {
                    this.stream.close();
                }
                return true;
            } catch (Exception error) {
                this.error = error;
                return false;
            }
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            return decodeInBackground();
        }

        @Override
        protected final void onPostExecute(Object finalResult) {
            // On false nothing happens. On true a null callback is skipped, otherwise it receives
            // the bitmap, which may be null.
            Boolean loaded = (Boolean) finalResult;
            if (loaded) {
                if (this.callback != null) {
                    this.callback.onBitmapLoaded(this.bitmap);
                }
            }
        }
    }

    public final class AppIconTask extends BaseAsyncTask {
        private BitmapCallback callback;
        private Exception error;
        private Bitmap icon;
        private Context context;

        public AppIconTask(Context context, BitmapCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        /**
         * Chooses how to rasterize by the drawable's runtime type. Any exception, including the
         * ClassCastException from the last branch, is stored and reported as false.
         */
        private Boolean loadAppIcon() {
            try {
                Drawable appIcon =
                        this.context.getPackageManager().getApplicationIcon(this.context
                                .getPackageName());
                // Only the background and foreground layers are stacked and drawn, so the
                // launcher's mask shape is not applied to the result.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                (appIcon instanceof AdaptiveIconDrawable)) {
                    LayerDrawable adaptiveIcon = new LayerDrawable(new Drawable[]
                            {((AdaptiveIconDrawable)appIcon).getBackground(),
                            ((AdaptiveIconDrawable)appIcon).getForeground()});
                    this.icon = Bitmap.createBitmap(adaptiveIcon.getIntrinsicWidth(),
                            adaptiveIcon.getIntrinsicHeight(),
                            Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(this.icon);
                    // A Drawable draws into its bounds, which start empty, so without setBounds
                    // nothing would reach the canvas.
                    adaptiveIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    adaptiveIcon.draw(canvas);
                }
                else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                        (appIcon instanceof VectorDrawable)) {
                    this.icon = Bitmap.createBitmap(appIcon.getIntrinsicWidth(),
                            appIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(this.icon);
                    appIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    appIcon.draw(canvas);
                }
                else {
                    // Every other icon type is assumed to be a BitmapDrawable, and its bitmap is
                    // used directly without copying.
                    this.icon = ((BitmapDrawable)appIcon).getBitmap();
                }
                return true;
            } catch (Exception e) {
                this.error = e;
                return false;
            }
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            return loadAppIcon();
        }

        @Override
        protected final void onPostExecute(Object finalResult) {
            Boolean loaded = (Boolean) finalResult;
            if (loaded) {
                if (this.callback != null) {
                    this.callback.onBitmapLoaded(this.icon);
                }
            }
        }
    }
}
