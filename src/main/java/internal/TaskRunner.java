package internal;

/**
 * How a TaskHandle's task is run; DEFAULT is the mode the MediaUtil helpers give a handle.
 */
public enum TaskRunner {
    /**
     * The sole constant; a TaskRunner field holds this or null.
     */
    DEFAULT
}
