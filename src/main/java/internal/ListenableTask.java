package internal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/**
 * A task whose listeners run on their executors once it is done.
 */
public class ListenableTask<O> extends FutureTask<O> {
    private final List<Runnable> pending = new ArrayList<>();
    /**
     * Guarded by pending; once true, new listeners skip the list and run at once.
     */
    private boolean finished;

    public ListenableTask(Callable<O> callable) {
        super(callable);
    }

    /** Runs the listener on the executor once the task is done, at once when it is done already. */
    public void addListener(Runnable listener, Executor executor) {
        synchronized (pending) {
            if (!finished) {
                // Wrapped so done hands each listener to its own executor.
                pending.add(() -> executor.execute(listener));
                return;
            }
        }
        // Called outside the lock, so an executor that runs on this thread does not run the
        // listener while holding it.
        executor.execute(listener);
    }

    @Override
    protected void done() {
        List<Runnable> ready;
        synchronized (pending) {
            finished = true;
            // Copied under the lock and run after it, so no listener is lost or run twice.
            ready = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable runnable : ready) {
            runnable.run();
        }
    }
}
