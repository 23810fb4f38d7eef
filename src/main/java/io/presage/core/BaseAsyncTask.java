package io.presage.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.RejectedExecutionException;

/**
 * Runs doInBackground on a pool, then onPostExecute with its result on the main looper.
 */
public abstract class BaseAsyncTask {
    protected abstract Object doInBackground(Object[] params);

    protected abstract void onPostExecute(Object result);

    /**
     * Every caller passes false for the flag, and it changes nothing.
     */
    public final void execute(WorkPool pool, boolean flag, final Object... params)
            throws TaskException {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        try {
            pool.execute(() -> {
                final Object result = doInBackground(params);
                mainHandler.post(() -> onPostExecute(result));
            });
        } catch (RejectedExecutionException e) {
            throw new TaskException(e);
        }
    }
}
