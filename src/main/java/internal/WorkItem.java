package internal;

/**
 * The caller's unit of work.
 */
public interface WorkItem {
    /**
     * May throw checked exceptions; WorkCallable passes them on to its caller.
     */
    void run() throws Exception;
}
