package unnamed;

/** Where blocks are launched: its context's task is the parent of theirs. */
public interface TaskScope {
    ContextElements context();
}
