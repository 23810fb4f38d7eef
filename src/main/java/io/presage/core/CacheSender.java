/*
 * Collects events, converts each to bytes with SendTask, and then either uploads the bytes or
 * writes them to a cache directory; later, sendCachedFiles uploads the cached files. One shared
 * instance lives in sInstance and is created by initialize. Events queued before that wait in the
 * static pendingEvents list and are dispatched when the constructor calls flushPending.
 * dispatchEvent finds the event's record in the config by id, and the record type decides between
 * uploading now, with a cache fallback on failure, and caching only.
 */
package io.presage.core;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedList;

public final class CacheSender {
    public interface CacheListener { }

    /**
     * Stays null until the first successful initialize. While it is null, queueEvent buffers
     * events and the other static entry points return without doing anything.
     */
    private static CacheSender sInstance;
    /**
     * Holds events queued before initialization, in arrival order; flushPending empties it.
     */
    private static LinkedList<QueuedEvent> pendingEvents = new LinkedList<>();
    private Context context;
    private final CacheConfig config;
    CacheDirectory cacheDir;
    private CacheListener callback;
    int finishedCount;

    /**
     * A null config or an IOException from CacheDirectory becomes an InitException, leaving no
     * instance. flushPending runs last because dispatching may write into cacheDir.
     */
    private CacheSender(Context context, CacheConfig config, File dir)
            throws InitException {
        if (config == null) {
            throw new InitException();
        }
        this.context = context;
        this.config = config;
        try {
            this.cacheDir = new CacheDirectory(context, dir);
            flushPending();
        } catch(IOException e) {
            throw new InitException(e);
        }
    }

    /**
     * Does nothing unless an instance exists, sending is enabled, the endpoint is non-empty and
     * the network is connected. Each listed cache file is then streamed to the endpoint on the
     * upload pool.
     */
    public static void sendCachedFiles() {
        if (sInstance == null) {
            return;
        }
        sInstance.callback = null;
        final CacheSender sender = sInstance;

        if (!sender.isEnabled() || sender.config.settings.endpoint == null ||
            sender.config.settings.endpoint.isEmpty()) {
            return;
        }
        if (!NetworkChecker.isConnected(sender.context)) {
            return;
        }
        // finishedCount is reset for each batch and counts every file whose request has finished,
        // whatever the outcome. Once it reaches the number of listed files, the batch is treated
        // as done.
        sender.finishedCount = 0;
        final File[] files = sender.cacheDir.listFiles(true);

        WorkPool pool = ExecutorProvider.getInstance().getUploadPool();
        for (File file : files) {
            try {
                final UploadRequest request = new UploadRequest(sender.config.settings.endpoint,
                                        UploadRequest.TYPE_DEFAULT,
                                        new RequestContext(sender.context,
                                                sender.config.getAppId(),
                                                sender.config.getDeviceId(),
                                                sender.config.getSessionId()), new FileInputStream(file));
                RequestRunner.execute(pool, request, new RequestRunner.ResponseCallback() {
                    @Override
                    public void onResponse(HttpResponse response) {
                        // Only a 200 response deletes the cached file; any other status keeps it
                        // for the next call.
                        if (response.statusCode == 200) {
                            CacheFileRemover.remove(file);
                        }
                        sender.finishedCount++;
                        // With 3 listed files, the request that finishes third, whatever its
                        // outcome, raises the count to 3 and triggers onSendFinished.
                        if (sender.finishedCount >= files.length) {
                            onSendFinished();
                        }
                    }

                    @Override
                    public void onFailure(Exception error, int code) {
                        sender.finishedCount++;
                        if (sender.finishedCount >= files.length) {
                            onSendFinished();
                        }
                    }
                });
            } catch (FileNotFoundException e) {
                // A file that can no longer be opened is counted as finished without sending a
                // request.
                sender.finishedCount++;
            }
        }
    }

    /**
     * Only the first successful call creates the instance. If construction fails, sInstance stays
     * null, events keep buffering, and a later call can try again.
     */
    public static void initialize(Context context, CacheConfig config, File dir) {
        if (sInstance == null) {
            try {
                sInstance = new CacheSender(context, config, dir);
            } catch(InitException e) {
                // NOOP
            }
        }
    }

    /**
     * Events are dropped, not buffered, while sending is disabled or when no configured record
     * matches the event's recordId. The first record with a matching id wins.
     */
    private void dispatchEvent(final QueuedEvent event) {
        if (!isEnabled()) {
            return;
        }
        final int recordId = event.recordId;
        CacheRecord record = null;
        for(CacheRecord r : this.config.settings.records) {
            if (r.id == recordId) {
                record = r;
                break;
            }
        }
        final CacheRecord matchedRecord = record;
        if (record == null) {
            return;
        }
        try {
            WorkPool eventPool = ExecutorProvider.getInstance().getEventPool();
            // SendTask runs on the event pool and delivers the event's encoded bytes to onResult.
            new SendTask(context, event, new SendTask.SendCallback() {

                @Override
                public void onResult(final byte[] bytes) {
                    // Type 1 is uploaded right away, type 0 is written to the cache.
                    if (matchedRecord.type == 1) {
                        final UploadRequest request =
                                new UploadRequest(config.settings.endpoint,
                                        UploadRequest.TYPE_DEFAULT,
                                        new RequestContext(context, config.getAppId(),
                                                config.getDeviceId(),
                                                config.getSessionId()),
                                        new ByteArrayInputStream(bytes));
                        WorkPool pool = ExecutorProvider.getInstance().getUploadPool();
                        RequestRunner.execute(pool, request, new RequestRunner.ResponseCallback() {

                            @Override
                            public void onResponse(HttpResponse response) {
                                // A 200 ends the send. Any other status writes the bytes to the
                                // cache so that sendCachedFiles can retry them.
                                if (response.statusCode == 200) {
                                    onSendFinished();
                                    return;
                                }
                                WorkPool pool = ExecutorProvider.getInstance().getSendPool();
                                cacheDir.write(pool, bytes, new CacheWriteListener(CacheSender.this));
                            }

                            @Override
                            public void onFailure(Exception error, int code) {
                                // On a transport failure the bytes are cached the same way as on a
                                // non-200 response.
                                WorkPool pool = ExecutorProvider.getInstance().getSendPool();
                                cacheDir.write(pool, bytes, new CacheWriteListener(CacheSender.this));
                                onSendFinished();
                            }
                        });
                    }
                    else if (matchedRecord.type == 0) {
                        WorkPool pool = ExecutorProvider.getInstance().getSendPool();
                        cacheDir.write(pool, bytes, new CacheWriteListener(CacheSender.this));
                    }
                }
            }).execute(eventPool, false);
        } catch (TaskException e) {
            // A task that cannot be started is logged with code 0 and the event is lost.
            ErrorLogger.log(e, 0);
        }
    }

    public static void queueEvent(CacheEvent event) {
        if (event == null) {
            return;
        }
        // The timestamp is taken at queue time, so buffered events keep the time they arrived
        // rather than the time they are dispatched.
        QueuedEvent queuedEvent = new QueuedEvent(System.currentTimeMillis(),
                event.recordId, event.data);
        if (sInstance == null) {
            pendingEvents.add(queuedEvent);
            return;
        }
        sInstance.dispatchEvent(queuedEvent);
    }

    public static void clearCache() {
        if (sInstance == null) {
            return;
        }
        // Removes the whole cache directory, including files not yet uploaded.
        CacheFileRemover.remove(sInstance.cacheDir.directory);
    }

    // Completion hook; currently does nothing.
    private static void onSendFinished() {
    }

    /**
     * Dispatches in insertion order and then clears the list, so events that were dropped during
     * dispatch are not retried.
     */
    private void flushPending() {
        for (QueuedEvent e : pendingEvents) {
            dispatchEvent(e);
        }
        pendingEvents.clear();
    }

    private boolean isEnabled() {
        // Sending requires non-null settings with both active and sendEnabled set.
        return this.config.settings != null && this.config.settings.active &&
                this.config.settings.sendEnabled;
    }
}
