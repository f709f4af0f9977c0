package unnamed;

/** A call that can be stopped while it runs. */
public interface CancelableCall {
    void cancel();
}
