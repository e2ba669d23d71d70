package callables;

import java.util.concurrent.Callable;

import internal.WorkItem;

/**
 * Runs a WorkItem as a Callable with no value.
 */
public class WorkCallable implements Callable<Void> {
    private final WorkItem work;

    public WorkCallable(WorkItem work) {
        this.work = work;
    }

    @Override
    public Void call() throws Exception {
        work.run();
        // Callable<Void> can only return null; an exception from run fails the call.
        return null;
    }
}
