package app.sdk.core.internal.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.compliance.sdk.core.task.Task;

/** Runs SDK tasks one after another on a background thread, in the order they are given. */
public final class TaskExecutor {
    private static final TaskExecutor instance = new TaskExecutor();
    /**
     * One thread runs the tasks in submission order, so tasks never overlap and a long task delays
     * every later one.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskExecutor getInstance() {
        return instance;
    }

    public void execute(Task task) {
        executor.execute(task);
    }

    /**
     * Runs as soon as the thread is free, exactly like execute, with no delay.
     */
    public void schedule(Task task) {
        executor.execute(task);
    }

    /**
     * Returns a Future so callers can wait for the runnable or cancel it.
     */
    public Future<?> submit(Runnable runnable) {
        return executor.submit(runnable);
    }
}
