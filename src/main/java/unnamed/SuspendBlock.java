package unnamed;

import kotlin.Unit;

/**
 * The base of a suspending block. invokeSuspend runs the block from its label until it returns
 * COROUTINE_SUSPENDED, or a value that then resumes the completion; a thrown failure resumes it
 * as a FailureResult. A block made with a null completion is a template that CoroutineCalls.launch
 * or withContext starts through BiCall.invoke(receiver, completion), which runs
 * create(completion, receiver).invokeSuspend(Unit.INSTANCE).
 */
public abstract class SuspendBlock implements Resumable {
    public final Resumable completion;

    public SuspendBlock(Resumable completion) {
        this.completion = completion;
    }

    public abstract Object invokeSuspend(Object outcome);

    /** A copy of this block that resumes completion; value is the block's receiver. */
    public abstract Resumable create(Resumable completion, Object value);

    @Override
    public ContextElements getContext() {
        return completion.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        // Completions that are blocks themselves are resumed in this loop, not by recursion.
        SuspendBlock block = this;
        while (true) {
            Object outcome;
            try {
                outcome = block.invokeSuspend(result);
                if (outcome == SuspendState.COROUTINE_SUSPENDED) return;
            } catch (Throwable e) {
                outcome = new FailureResult(e);
            }
            if (!(block.completion instanceof SuspendBlock)) {
                block.completion.resumeWith(outcome);
                return;
            }
            block = (SuspendBlock) block.completion;
            result = outcome;
        }
    }
}
