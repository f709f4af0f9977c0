/*
 * invoke builds a fresh instance through create and runs invokeSuspend with Unit. The first pass
 * sets started and requests a 5000 ms delay. The resume after that delay, or the same pass if the
 * delay completes at once, then does the counter check.
 */
package unnamed

/**
 * After five seconds, cancels and clears the holder's release task if nothing uses the holder any more.
 */
class DelayedReleaseCoroutine(
    @JvmField val holder: ReleasableHolder,
    completion: Resumable?,
) : SuspendBlock(completion), BiCall {
    /**
     * False only on the first entry; once true, a resume skips the delay and goes straight to the
     * counter check.
     */
    @JvmField var started = false

    override fun invokeSuspend(outcome: Any?): Any? {
        if (started) {
            if (!started) {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            CoroutineCalls.throwOnFailure(outcome)
        } else {
            CoroutineCalls.throwOnFailure(outcome)
            started = true
            val delayed = CoroutineCalls.delayMillis(5000L, this)
            val suspended = SuspendState.COROUTINE_SUSPENDED
            if (delayed == suspended) {
                return suspended
            }
        }
        // A count of zero or below counts as unused; otherwise the job is left running and kept in
        // the holder.
        if ((holder.counter as UsageCounter).count <= 0) {
            val job: Task? = holder.releaseJob as StandaloneTask?
            job?.cancel(null)
            holder.releaseJob = null
        }
        return Unit
    }

    override fun invoke(scopeArg: Any?, completion: Any?): Any? {
        val scope = scopeArg as TaskScope
        return (create(completion as Resumable, scope) as DelayedReleaseCoroutine).invokeSuspend(Unit)
    }

    override fun create(completion: Resumable, value: Any?): Resumable {
        return DelayedReleaseCoroutine(holder, completion)
    }
}
