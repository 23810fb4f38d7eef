/*
 * Creates one process-wide instance when the class loads, holding three pools of one thread each,
 * so tasks given to the same pool run one at a time in submission order, while the three pools run
 * alongside one another.
 */
package io.presage.core;

import java.util.concurrent.Executors;

/**
 * The pools the SDK works on, each one background thread.
 */
public final class ExecutorProvider {
    private static final ExecutorProvider INSTANCE = new ExecutorProvider();

    private final WorkPool eventPool = new WorkPool(Executors.newSingleThreadExecutor());
    private final WorkPool sendPool = new WorkPool(Executors.newSingleThreadExecutor());
    private final WorkPool uploadPool = new WorkPool(Executors.newSingleThreadExecutor());

    private ExecutorProvider() {
    }

    public static ExecutorProvider getInstance() {
        return INSTANCE;
    }

    public WorkPool getEventPool() {
        return eventPool;
    }

    public WorkPool getSendPool() {
        return sendPool;
    }

    public WorkPool getUploadPool() {
        return uploadPool;
    }
}
