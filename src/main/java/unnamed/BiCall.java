package unnamed;

/** A block called with its receiver (a scope or a collector) and the continuation it resumes. */
public interface BiCall {
    Object invoke(Object receiver, Object completion);
}
