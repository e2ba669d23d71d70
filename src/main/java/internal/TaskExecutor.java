package internal;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * An Executor over a thread pool whose submitted callables come back as ListenableTasks.
 */
public class TaskExecutor implements Executor {
    private final ExecutorService pool;

    public TaskExecutor(ExecutorService pool) {
        this.pool = pool;
    }

    @Override
    public void execute(Runnable runnable) {
        // Plain runnables go straight to the pool, with no task or listeners.
        pool.execute(runnable);
    }

    public <O> ListenableTask<O> submit(Callable<O> callable) {
        ListenableTask<O> task = new ListenableTask<>(callable);
        // The task is the Runnable itself, so its done() and listeners fire on the pool thread
        // that finishes it.
        pool.execute(task);
        return task;
    }
}
