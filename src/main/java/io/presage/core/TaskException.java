package io.presage.core;

/**
 * Thrown when a pool refuses a task.
 */
public final class TaskException extends Exception {
    public TaskException(Throwable cause) {
        super(cause);
    }
}
