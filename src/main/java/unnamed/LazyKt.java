package unnamed;

import java.util.function.Supplier;

/** Makes a Lazy that runs its initializer once, under a lock. */
public final class LazyKt {
    public static Lazy lazy(Supplier<?> initializer) {
        return new Lazy() {
            private Object value;
            private boolean done;

            @Override
            public synchronized Object getValue() {
                if (!done) {
                    value = initializer.get();
                    done = true;
                }
                return value;
            }
        };
    }
}
