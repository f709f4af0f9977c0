/*
 * Completion handler that cancels a ResultTask when the job it watches fails. If the owner is
 * still active, it first settles the state of the owner's ReusableContinuation with
 * compare-and-swap on that object's state field, and retries when another thread changes the state
 * between the read and the swap. Unless the continuation takes the cancellation itself, the owner
 * then receives the job's cancellation exception, and an owner that is no longer active is
 * detached from its child.
 */
package unnamed;

import java.util.concurrent.CancellationException;

import sun.misc.Unsafe;

public final class ExceptionCompleter extends CompletionHandlerBase {
    public final ResultTask owner;

    public ExceptionCompleter(ResultTask owner) {
        this.owner = owner;
    }

    @Override
    public final void completeExceptionally(Throwable cause) {
        CancellationException cancellation = this.job().getCancellationException();
        ResultTask owner = this.owner;
        if (owner.isActive()) {
            ReusableContinuation continuation = (ReusableContinuation) owner.delegate;
            long offset = ReusableContinuation.stateOffset;
            // A claimed continuation takes the cancellation for later; otherwise its state is cleared
            // and the owner is cancelled directly.
            retry:
            while (true) {
                // A volatile read, so a state published by another thread is seen before a branch
                // is chosen.
                Object state = UnsafeAccess.unsafe.getObjectVolatile(continuation, offset);
                StateMarker claimed = ContinuationMarkers.CLAIMED;
                if (ValueUtils.areEqual(state, claimed)) {
                    Unsafe unsafe;
                    // Retries the swap only while the state still reads CLAIMED; once it changes,
                    // the outer loop rereads it and branches on the new value.
                    do {
                        unsafe = UnsafeAccess.unsafe;
                        if (unsafe.compareAndSwapObject(continuation, ReusableContinuation.stateOffset, claimed, cancellation)) {
                            return;
                        }
                    } while (unsafe.getObjectVolatile(continuation, offset) == claimed);
                    continue;
                }

                // If a Throwable is already stored, the handler ends without touching the owner.
                if (state instanceof Throwable) {
                    return;
                }

                Unsafe unsafe;
                // Swapping the state to null leaves both loops and falls through to cancel the
                // owner directly. A change made concurrently sends control round the outer loop
                // again.
                do {
                    unsafe = UnsafeAccess.unsafe;
                    if (unsafe.compareAndSwapObject(continuation, ReusableContinuation.stateOffset, state, null)) {
                        break retry;
                    }
                } while (unsafe.getObjectVolatile(continuation, offset) == state);
            }
        }

        owner.setCancellation(cancellation);
        // Re-read after setCancellation; only an owner that is no longer active is detached.
        if (!owner.isActive()) {
            owner.detachChild();
        }
    }
}
