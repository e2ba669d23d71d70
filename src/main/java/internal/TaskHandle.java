package internal;

import java.util.List;

/**
 * Keeps a task with its runner, tag, mode and dependencies; the task's result is reached through it.
 */
public class TaskHandle {
    public final TaskRunner runner;
    public final Object tag;
    public final TaskRunner mode;
    public final List<?> dependencies;
    public final ListenableTask<?> task;

    /**
     * Runner and mode share the type TaskRunner, so keep the argument order straight.
     */
    public TaskHandle(TaskRunner runner, Object tag, TaskRunner mode, List<?> dependencies, ListenableTask<?> task) {
        this.runner = runner;
        this.tag = tag;
        this.mode = mode;
        this.dependencies = dependencies;
        this.task = task;
    }
}
