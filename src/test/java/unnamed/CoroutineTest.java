/*
 * Robolectric tests of the coroutine runtime. They cover blocks launched into scopes on the
 * immediate main dispatcher, delays driven by idling the main looper, and cancellation by closing
 * a scope or cancelling a task. They also cover failure spreading with and without a
 * SupervisorTask, the polling view model and its holder, a context's thread elements, and the
 * compare-and-swap helpers of a pending result. Time moves only when pass idles the main looper,
 * so each delay resumes inside a pass call. pollWithoutNetwork replaces the shared
 * ServiceFactory.service with a proxy, and restoreService puts the earlier one back after any test
 * that replaced it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import kotlin.Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoroutineTest {
    /**
     * The service in place before the swap, kept so restoreService can put it back.
     */
    private DeviceApi realService;
    /**
     * Set only when pollWithoutNetwork ran, so tests that never swapped leave the service
     * untouched.
     */
    private boolean swapped;
    /**
     * Counts proxy calls; each call answers with the new count, giving "poll 1", then "poll 2",
     * and so on.
     */
    private int polls;

    /** Makes DeviceApi.getDevice answer "poll 1", "poll 2"... at once. */
    private void pollWithoutNetwork() {
        realService = ServiceFactory.service;
        swapped = true;
        // The proxy answers every DeviceApi method with the same string, whatever the method and
        // arguments.
        ServiceFactory.service = (DeviceApi) Proxy.newProxyInstance(DeviceApi.class.getClassLoader(), new Class<?>[] {DeviceApi.class},
                (proxy, method, args) -> "poll " + ++polls);
    }

    @After
    public void restoreService() {
        if (swapped) ServiceFactory.service = realService;
    }

    /**
     * Moves the main looper's clock forward and runs every task due within that time; this is how
     * delays complete in these tests.
     */
    private static void pass(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Joins the immediate main dispatcher with the given task. Blocks launched into the scope take
     * their first step at once on the calling thread, and their delays wait on the main looper.
     */
    private static CloseableScope mainScope(Task task) {
        return new CloseableScope(MainSchedulerLoader.INSTANCE.immediate.plus(task));
    }

    /** Waits one second twice, recording what it is resumed with, then answers "done". */
    static final class TwoWaits extends SuspendBlock implements BiCall {
        final List<Object> outcomes;
        /**
         * Counts invokeSuspend calls: at label 0 and 1 the block starts a delay, and at label 2 it
         * returns "done".
         */
        int label;

        TwoWaits(List<Object> outcomes, Resumable completion) {
            super(completion);
            this.outcomes = outcomes;
        }

        @Override
        public Object invokeSuspend(Object outcome) {
            // Every resume value is recorded. The first is the Unit passed by invoke, and later
            // ones come from the delays.
            outcomes.add(outcome);
            CoroutineCalls.throwOnFailure(outcome);
            // Trace: calls one and two return whatever delayMillis returns, and call three returns
            // "done", so three outcomes are recorded in all.
            return label++ < 2 ? CoroutineCalls.delayMillis(1000L, this) : "done";
        }

        @Override
        public Object invoke(Object scope, Object completion) {
            // Makes a fresh copy bound to the completion and starts it with Unit.
            return ((SuspendBlock) create((Resumable) completion, scope)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public Resumable create(Resumable completion, Object value) {
            // The copy shares the outcomes list, so the test sees records from every copy.
            return new TwoWaits(outcomes, completion);
        }
    }

    @Test
    public void launchedBlockResumesAfterEachWaitAndFinishes() {
        List<Object> outcomes = new ArrayList<>();
        Task task = CoroutineCalls.launch(mainScope(new SupervisorTask(null)), new TwoWaits(outcomes, null));
        // After one second, the start and the first delay's resume are recorded and the block is
        // waiting again.
        pass(1);
        assertEquals(2, outcomes.size());
        assertTrue(task.isActive());
        pass(1);
        assertEquals(3, outcomes.size());
        assertSame(Unit.INSTANCE, outcomes.get(2));
        // The block returned "done", so the task is no longer active and ended without a
        // cancellation exception.
        assertFalse(task.isActive());
        assertNull(task.getCancellationException());
    }

    /** A continuation of the context (on the main thread) that records what it is resumed with. */
    static Resumable recorder(ContextElements context, List<Object> outcomes) {
        // Records raw results, FailureResult included, without unwrapping them.
        return new Resumable() {
            @Override
            public ContextElements getContext() {
                return context;
            }

            @Override
            public void resumeWith(Object result) {
                outcomes.add(result);
            }
        };
    }

    @Test
    public void closingTheScopeEndsTheWaitWithCancellation() {
        // The wait is registered with its task as an ExceptionCompleter, which ends it.
        List<Object> handlers = new ArrayList<>();
        // An anonymous Task that records each child attached to it and then attaches it as usual.
        Task task = new Task(null) {
            @Override
            void attach(Object child) {
                handlers.add(child);
                super.attach(child);
            }
        };
        List<Object> outcomes = new ArrayList<>();
        Resumable waiting = recorder(task, outcomes);
        // The delay attaches its handler to the task found in the recorder's context.
        CoroutineCalls.delayMillis(1000L, waiting);
        CloseableScope scope = new CloseableScope(waiting.getContext());
        // Closing the scope cancels its context's task. The wait ends at once with a FailureResult
        // that holds that task's cancellation exception.
        scope.close();
        assertTrue(handlers.get(0) instanceof ExceptionCompleter);
        assertSame(task.getCancellationException(), ((FailureResult) outcomes.get(0)).exception);
        // Five more seconds pass without a second resume, so the cancelled delay never fires.
        pass(5);
        assertEquals(1, outcomes.size());

        // A block launched into the closed scope is not run; its task ends with the cancellation.
        Task late = CoroutineCalls.launch(scope, new TwoWaits(outcomes, null));
        // Still one outcome: the late block never ran, not even its first step.
        assertEquals(1, outcomes.size());
        assertSame(task.getCancellationException(), late.getCancellationException());
    }

    @Test
    public void callerCancelledDuringWithContextGetsTheCancellationNotTheValue() {
        Task task = new Task(null);
        List<Object> outcomes = new ArrayList<>();
        CoroutineCalls.withContext(MainSchedulerLoader.INSTANCE.immediate, (scope, completion) -> {
            // The block cancels the caller's task and then returns normally; the caller must still
            // be resumed with the cancellation rather than "value".
            task.cancel(null);
            return "value";
        }, recorder(task, outcomes));
        assertSame(task.getCancellationException(), ((FailureResult) outcomes.get(0)).exception);
    }

    @Test
    public void failedChildCancelsItsTaskButNotASupervisor() {
        // Runs the same scenario twice, first with a plain Task parent and then with a
        // SupervisorTask.
        for (boolean supervised : new boolean[] {false, true}) {
            Task parent = supervised ? new SupervisorTask(null) : new Task(null);
            CloseableScope scope = mainScope(parent);
            Task waiting = CoroutineCalls.launch(scope, new TwoWaits(new ArrayList<>(), null));
            // This block throws on its first step, which the immediate dispatcher runs during
            // launch.
            CoroutineCalls.launch(scope, (receiver, completion) -> {
                throw new IllegalStateException("failed");
            });
            // A plain parent is cancelled by the failure and takes the waiting sibling with it; a
            // supervisor keeps both active.
            assertEquals(supervised, waiting.isActive());
            assertEquals(supervised, parent.isActive());
        }
    }

    @Test
    public void viewModelPollsEvery15SecondsUntilCleared() {
        pollWithoutNetwork();
        PollingViewModel model = new PollingViewModel();
        List<Object> shown = new ArrayList<>();
        // Joining makes the first poll at once, so "poll 1" arrives before any time passes.
        model.holder.join(shown::add);
        assertEquals(List.of("poll 1"), shown);
        // After 14 seconds there is still one value; the next poll lands at 15.
        pass(14);
        assertEquals(1, shown.size());
        pass(1);
        assertEquals(List.of("poll 1", "poll 2"), shown);
        // After clear, 30 seconds bring no poll, and the holder's release job is no longer active.
        model.clear();
        pass(30);
        assertEquals(2, shown.size());
        assertFalse(model.holder.releaseJob.isActive());
    }

    @Test
    public void holderReleasesFiveSecondsAfterTheLastUserUnlessOneComesBack() {
        pollWithoutNetwork();
        PollingViewModel model = new PollingViewModel();
        List<Object> shown = new ArrayList<>();
        Consumer<Object> user = shown::add;
        model.holder.join(user);
        // Kept so the later checks can tell that the job which ends is this same job and not a new
        // one.
        StandaloneTask job = model.holder.releaseJob;
        pass(12);
        // The only user leaves at 12 seconds, before the 15-second poll.
        model.holder.leave(user);
        // The poll at 15 seconds reaches no user; one who comes back gets it at once.
        pass(4);
        assertEquals(List.of("poll 1"), shown);
        // Rejoining delivers at once the poll that was missed at 15 seconds.
        model.holder.join(user);
        assertEquals(List.of("poll 1", "poll 2"), shown);
        model.holder.leave(user);
        // Four seconds after the last user leaves, the job is still the same and active. At five
        // seconds it ends and the field is set to null.
        pass(4);
        assertSame(job, model.holder.releaseJob);
        assertTrue(job.isActive());
        pass(1);
        assertNull(model.holder.releaseJob);
        assertFalse(job.isActive());
    }

    /** A thread element of its own key. */
    static class Element extends ContextElements implements ThreadElement {
        @Override
        public Object key() {
            return this;
        }
    }

    @Test
    public void threadStateHoldsEachThreadElementOfTheContext() {
        ContextElements none = MainSchedulerLoader.INSTANCE.immediate;
        ContextElements one = none.plus(new Element());
        ContextElements two = one.plus(new Element());
        // With no thread elements the context resolves to noThreadElements. One element resolves
        // to ContextValue.shared, and two resolve to a ThreadState that holds both.
        assertSame(AppHelpers.noThreadElements, AppHelpers.resolveValue(none, null));
        assertSame(ContextValue.shared, AppHelpers.resolveValue(one, null));
        ThreadState state = (ThreadState) AppHelpers.resolveValue(two, null);
        assertEquals(2, state.elements.length);
        assertSame(ContextValue.shared, state.values[1]);

        // A dispatched resume runs between the context's thread state being set and restored.
        List<Object> seen = new ArrayList<>();
        // Records each fold operation run over the context, showing when thread elements are
        // counted and when they are updated around the resume.
        Element element = new Element() {
            @Override
            public Object fold(Object initial, ContextFold operation) {
                seen.add(operation);
                return super.fold(initial, operation);
            }
        };
        new DispatchedResumable(MainSchedulerLoader.INSTANCE.immediate, recorder(element, seen)).resumeWith("value");
        // Expected order: the counting fold, then the resume value, then the fold through
        // firstThreadElement.
        assertEquals(List.of(AppHelpers.countThreadElements, "value", AppHelpers.firstThreadElement), seen);
    }

    @Test
    public void futureHelpersSwapOnlyWhatIsExpected() {
        // An empty subclass; only the inherited swap methods are used here.
        AppHelpers helpers = new AppHelpers((byte) 0) {
        };
        PendingResult future = new PendingResult();
        Waiter waiter = new Waiter();
        // Each swap succeeds only while the field still holds the expected value. The first swap
        // from null succeeds, and the second finds the waiter there and fails.
        assertTrue(helpers.swapWaiters(future, null, waiter));
        assertFalse(helpers.swapWaiters(future, null, new Waiter()));
        assertSame(waiter, future.waiters);
        assertTrue(helpers.swapValue(future, null, "value"));
        assertFalse(helpers.swapValue(future, null, "other"));
        assertEquals("value", future.value);
        // Swapping listeners from null installs Listener.TOMBSTONE, so a second swap from null
        // fails.
        assertTrue(helpers.swapListeners(future, null));
        assertFalse(helpers.swapListeners(future, null));
        assertSame(Listener.TOMBSTONE, future.listeners);
    }
}
