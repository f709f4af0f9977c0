/*
 * Runs a polling loop as a hand-written coroutine state machine. invoke calls create, which stores
 * the TaskScope in result, and then starts invokeSuspend with Unit. Before every suspending call
 * the scope is written back to result and label records where to resume. On each resume the label
 * is mapped to a step, and the while loop runs step 0 (request), 1 (handle the response), 2 (stop
 * the service) or 3 (failure), each pass ending in a two-minute delay.
 */
package unnamed

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Intrinsics

import ru.mobcloud.clickpro.AppUpdateService

/**
 * Checks for an update every two minutes while the scope's task is active. A found update is
 * announced, downloaded on the IO scheduler, and then the service is stopped.
 */
class UpdateCheckCoroutine(
    @JvmField val service: AppUpdateService,
    completion: Resumable?,
) : SuspendBlock(completion), BiCall {
    /**
     * Resume point: 0 on first entry, 1 after checkUpdate, 2 after the download, 3 after the retry
     * delay.
     */
    @JvmField var label: Byte = 0
    @JvmField var result: Any? = null

    override fun invokeSuspend(outcome: Any?): Any? {
        var value = outcome
        val scope = result as TaskScope
        val state = label
        val unit = Unit
        val suspended = SuspendState.COROUTINE_SUSPENDED
        var error: Exception? = null
        // Step 3 handles a failed step before the retry delay.
        var step: Int
        // A failed outcome at label 1 or 2 is caught and routed to step 3. At label 0 or 3 it is
        // rethrown, and label 3 otherwise restarts at step 0.
        when (state.toInt()) {
            0 -> {
                CoroutineCalls.throwOnFailure(value)
                step = 0
            }
            1 -> step = try {
                CoroutineCalls.throwOnFailure(value)
                1
            } catch (e: Exception) {
                error = e
                3
            }
            2 -> step = try {
                CoroutineCalls.throwOnFailure(value)
                2
            } catch (e: Exception) {
                error = e
                3
            }
            3 -> {
                CoroutineCalls.throwOnFailure(value)
                step = 0
            }
            else -> {
                Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        while (true) {
            var failed = false
            when (step) {
                0 -> {
                    val job = scope.context().get(TaskKey.KEY) as Task?
                    if (job?.isActive() != false) {
                        try {
                            val api = ServiceFactory.service
                            val request = service.checkUpdateRequest
                            if (request == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("checkUpdateRequest")
                                throw NullPointerException()
                            }
                            // Saved before the call so that a later resume restores the scope and
                            // enters at step 1 with the response as outcome.
                            result = scope
                            label = 1
                            value = api.checkUpdate(request, this)
                            // A non-suspended value is the response itself, so step 1 runs in this
                            // same pass.
                            if (value != suspended) {
                                step = 1
                                continue
                            }
                            return suspended
                        } catch (e: Exception) {
                            error = e
                            failed = true
                        }
                    } else {
                        return unit
                    }
                }
                1 -> try {
                    val checkResult = value as CheckUpdateResponse
                    // With no update available, the step ends without error and falls through to
                    // the two-minute delay.
                    if (checkResult.updateAvailable) {
                        EventHub.getDefault().post(UpdateFoundEvent())
                        val downloadUrl = checkResult.downloadUrl
                        result = scope
                        label = 2
                        var downloaded: Any? = CoroutineCalls.withContext(
                            IoScheduler.INSTANCE,
                            DownloadUpdateBlock(downloadUrl, service, null),
                            this,
                        )
                        // An immediate result is replaced by Unit, so only a suspended download
                        // returns here.
                        if (downloaded != suspended) {
                            downloaded = unit
                        }
                        if (downloaded != suspended) {
                            step = 2
                            continue
                        }
                        return suspended
                    }
                } catch (e: Exception) {
                    error = e
                    failed = true
                }
                2 -> try {
                    service.stopSelf()
                } catch (e: Exception) {
                    error = e
                    failed = true
                }
                else -> if (error is CancellationException) {
                    throw error
                }
            }
            if (failed) {
                step = 3
                continue
            }
            // Example: checkUpdate throws at step 0, so step becomes 3 and the error is dropped.
            // This two-minute delay then runs, and the next pass starts again at step 0.
            val retryDelay = SharedHelpers.toDuration(2, TimeUnitKind.MINUTES)
            result = scope
            label = 3
            if (CoroutineCalls.delayFor(retryDelay, this) == suspended) {
                return suspended
            }
            step = 0
        }
    }

    override fun invoke(scopeArg: Any?, completion: Any?): Any? {
        val scope = scopeArg as TaskScope
        return (create(completion as Resumable, scope) as UpdateCheckCoroutine).invokeSuspend(Unit)
    }

    override fun create(completion: Resumable, value: Any?): Resumable {
        val coroutine = UpdateCheckCoroutine(service, completion)
        coroutine.result = value
        return coroutine
    }
}
