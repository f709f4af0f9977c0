package unnamed;

/** Base of the permission flow's tasks, which the host posts to the main thread. */
public abstract class AbstractTask {
}
