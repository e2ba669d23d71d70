package internal;

import java.util.concurrent.Executors;

/**
 * Shared by every caller; its one thread lives as long as the process.
 */
public final class AdExecutors {
    /** One thread, so callbacks are delivered in the order their tasks finish. */
    public static final TaskExecutor callbackExecutor = new TaskExecutor(Executors.newSingleThreadExecutor());
}
