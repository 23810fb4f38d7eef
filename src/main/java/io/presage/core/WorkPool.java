package io.presage.core;

import java.util.concurrent.Executor;

/**
 * Runs tasks off the main thread on an executor.
 */
public final class WorkPool {
    private final Executor executor;

    public WorkPool(Executor executor) {
        this.executor = executor;
    }

    /**
     * Throws RejectedExecutionException when the executor refuses the task.
     */
    void execute(Runnable task) {
        executor.execute(task);
    }
}
