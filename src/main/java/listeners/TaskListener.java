/*
 * Reads a ListenableTask's outcome with get, which blocks until the task is done, and hands it to
 * a MessageCallback: onSuccess with the value, or onFailure with an ExecutionException's cause or
 * with the InterruptedException or CancellationException itself.
 */
package listeners;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import internal.ListenableTask;
import internal.MessageCallback;

/**
 * Hands a done task's outcome to a callback: the value on success, the cause on failure.
 */
public class TaskListener implements Runnable {
    private final ListenableTask<?> task;
    private final MessageCallback callback;

    public TaskListener(ListenableTask<?> task, MessageCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object value;
        try {
            value = task.get();
        } catch (ExecutionException e) {
            // Unwraps, so the callback sees the exception the callable threw.
            callback.onFailure(e.getCause());
            return;
        } catch (InterruptedException | CancellationException e) {
            callback.onFailure(e);
            return;
        }
        callback.onSuccess(value);
    }
}
