package unnamed;

import java.util.List;

/** A parser operation that takes a run of digits and hands it to its consumers in order. */
public final class NumberSpan {
    public final List consumers;

    public NumberSpan(List consumers) {
        this.consumers = consumers;
    }
}
