package unnamed;

/** A context element that sets a thread's state while a block of its context runs. */
public interface ThreadElement {
}
