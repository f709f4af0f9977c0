package unnamed;

import kotlin.Unit;

/** The calls that suspending blocks make into the runtime, and launch. */
public final class CoroutineCalls {
    /** Throws the failure that a block was resumed with. */
    public static void throwOnFailure(Object result) {
        if (result instanceof FailureResult) CoroutineCalls.<RuntimeException>sneakyThrow(((FailureResult) result).exception);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable failure) throws T {
        throw (T) failure;
    }

    /**
     * Waits on the main looper's timer, then resumes the continuation on its scheduler with Unit.
     * Cancelling the continuation's task ends the wait at once with a CancellationException.
     */
    public static Object delayMillis(long millis, Resumable continuation) {
        ContextElements context = continuation.getContext();
        Task task = (Task) context.get(TaskKey.KEY);
        if (task != null && !task.isActive()) sneakyThrow(task.getCancellationException());
        if (millis <= 0) return Unit.INSTANCE;
        ResultTask wait = new ResultTask(new ReusableContinuation(Dispatch.of(context), continuation), task, null);
        MainSchedulerLoader.INSTANCE.main.handler.postDelayed(wait, millis);
        if (task != null) task.attach(wait.completer);
        return SuspendState.COROUTINE_SUSPENDED;
    }

    /** delayMillis for a duration from SharedHelpers.toDuration. */
    public static Object delayFor(long duration, Resumable continuation) {
        return delayMillis(duration, continuation);
    }

    /**
     * Runs the block as a child task on the context's scheduler, then resumes the caller on its own
     * scheduler with the block's result.
     */
    public static Object withContext(ContextElements context, BiCall block, Resumable continuation) {
        ContextElements callerContext = continuation.getContext();
        new StandaloneTask(callerContext.plus(context), new DispatchedResumable(Dispatch.of(callerContext), continuation)).start(block);
        return SuspendState.COROUTINE_SUSPENDED;
    }

    /** Starts the block as a child task of the scope's task; the block gets the task as its scope. */
    public static StandaloneTask launch(TaskScope scope, BiCall block) {
        StandaloneTask task = new StandaloneTask(scope.context(), null);
        task.start(block);
        return task;
    }
}
