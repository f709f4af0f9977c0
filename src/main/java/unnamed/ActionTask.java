package unnamed;

/** A task that the host runs once on the main thread; its answer is not used. */
public interface ActionTask {
    Object run();
}
