/*
 * Polls getDevice and emits each result into the ValueCollector that create stores in savedScope.
 * label marks the resume point: 0 at start, 1 after getDevice, 2 after emit, 3 after the 15-second
 * delay. The if chain finishes whatever pass was interrupted. The do-while then repeats fetch,
 * emit and delay, and before each fetch it looks up the view model's closeable scope so it can
 * stop once that scope's task is inactive.
 */
package unnamed

/**
 * Emits a polled value to the collector every 15 seconds while the view model's scope task is active.
 */
class ViewModelJobCoroutine(
    @JvmField val viewModel: PollingViewModel,
    completion: Resumable?,
) : SuspendBlock(completion), BiCall {
    /**
     * Holds the collector only while getDevice is pending, so that a label-1 resume can emit to
     * it; it is cleared before emit.
     */
    @JvmField var scope: ValueCollector? = null
    @JvmField var savedScope: Any? = null
    @JvmField var label: Byte = 0

    override fun invokeSuspend(outcome: Any?): Any? {
        var value = outcome
        val collector = savedScope as ValueCollector
        val suspended = SuspendState.COROUTINE_SUSPENDED
        val state = label.toInt()
        // Label 3 goes straight to the loop, label 2 only waits, and labels 0 and 1 fetch or emit
        // before waiting.
        if (state != 3) {
            if (state != 2) {
                val current: ValueCollector?
                if (state == 0) {
                    CoroutineCalls.throwOnFailure(value)
                    val api = ServiceFactory.service
                    savedScope = collector
                    scope = collector
                    label = 1
                    value = api.getDevice(this)
                    if (value == suspended) {
                        return suspended
                    }
                    current = collector
                } else if (state == 1) {
                    current = scope
                    CoroutineCalls.throwOnFailure(value)
                } else {
                    Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                savedScope = collector
                scope = null
                label = 2
                if (current!!.emit(value, this) == suspended) {
                    return suspended
                }
            } else {
                CoroutineCalls.throwOnFailure(value)
            }
            val firstDelay = SharedHelpers.toDuration(15, TimeUnitKind.SECONDS)
            savedScope = collector
            label = 3
            if (CoroutineCalls.delayFor(firstDelay, this) == suspended) {
                return suspended
            }
        } else {
            CoroutineCalls.throwOnFailure(value)
        }
        do {
            val key = PollingViewModel.JOB_KEY
            // The lookup and the creation share one lock, so two passes can't each create and
            // register a scope under JOB_KEY.
            val result = synchronized(SharedHelpers.scopeLock) {
                var current = viewModel.getCloseable(key) as CloseableScope?
                if (current == null) {
                    // When reading the immediate main element throws IllegalStateException, the
                    // new scope uses empty elements instead.
                    val ctx: ContextElements = try {
                        MainSchedulerLoader.INSTANCE.immediate
                    } catch (e: IllegalStateException) {
                        EmptyElements.INSTANCE
                    }
                    current = CloseableScope(ctx.plus(SupervisorTask(null)))
                    viewModel.addCloseable(key, current)
                }
                current
            }
            val job = result.context().get(TaskKey.KEY) as Task?
            val active = job == null || job.isActive()
            if (!active) return Unit
            val api = ServiceFactory.service
            savedScope = collector
            scope = collector
            label = 1
            val r = api.getDevice(this)
            // A suspended call leaves the loop and returns suspended; the resume re-enters through
            // the label checks above.
            if (r == suspended) {
                break
            }
            savedScope = collector
            scope = null
            label = 2
            if (collector.emit(r, this) == suspended) {
                break
            }
            val retryDelay = SharedHelpers.toDuration(15, TimeUnitKind.SECONDS)
            savedScope = collector
            label = 3
        } while (CoroutineCalls.delayFor(retryDelay, this) != suspended)
        return suspended
    }

    override fun invoke(collectorArg: Any?, completion: Any?): Any? {
        val collector = collectorArg as ValueCollector
        return (create(completion as Resumable, collector) as ViewModelJobCoroutine).invokeSuspend(Unit)
    }

    override fun create(completion: Resumable, value: Any?): Resumable {
        val coroutine = ViewModelJobCoroutine(viewModel, completion)
        coroutine.savedScope = value
        return coroutine
    }
}
