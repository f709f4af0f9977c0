package unnamed;

/** The context key of a task. */
public final class TaskKey {
    public static final TaskKey KEY = new TaskKey();
}
