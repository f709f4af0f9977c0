package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import kotlin.Unit;

/**
 * Shares a view model's polling job (ViewModelJobCoroutine) among its users, on the main thread:
 * - join(user): the user gets the last polled value at once, if there is one, then every value
 *   polled after it; the first user starts the polling job (releaseJob) in the view model's scope,
 *   and a user who comes back within five seconds of the last one leaving cancels its release.
 * - leave(user): the user gets no more values; when the last user leaves, DelayedReleaseCoroutine
 *   is launched and cancels the polling job five seconds later if nobody has joined by then.
 */
public final class ReleasableHolder implements ValueCollector {
    public final UsageCounter counter = new UsageCounter();
    public StandaloneTask releaseJob;
    /** The last polled value, or null before the first poll. */
    public Object value;
    private final PollingViewModel viewModel;
    private final List<Consumer<Object>> users = new ArrayList<>();
    private StandaloneTask pendingRelease;

    public ReleasableHolder(PollingViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void join(Consumer<Object> user) {
        users.add(user);
        counter.count++;
        if (pendingRelease != null) pendingRelease.cancel(null);
        pendingRelease = null;
        if (value != null) user.accept(value);
        if (releaseJob == null) {
            BiCall polling = new ViewModelJobCoroutine(viewModel, null);
            releaseJob = CoroutineCalls.launch(viewModel.scope(), (scope, completion) -> polling.invoke(this, completion));
        }
    }

    public void leave(Consumer<Object> user) {
        users.remove(user);
        if (--counter.count == 0) pendingRelease = CoroutineCalls.launch(viewModel.scope(), new DelayedReleaseCoroutine(this, null));
    }

    @Override
    public Object emit(Object value, Resumable completion) {
        this.value = value;
        for (Consumer<Object> user : new ArrayList<>(users)) user.accept(value);
        return Unit.INSTANCE;
    }
}
