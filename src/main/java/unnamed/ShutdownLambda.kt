/*
 * Runs one of fifteen suspend shutdown bodies, chosen by caseIndex, against the captured object,
 * which each body casts to the type it expects, so a mismatched object fails with
 * ClassCastException. Most bodies close, cancel or signal something and return Unit; cases 4, 7,
 * 10, 11 and 13 return a computed or awaited value, and cases 4 and 12 can return null.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.future.await
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit

// caseIndex selects which of the merged suspend bodies runs for the captured object.
class ShutdownLambda(captured: Any?, private val caseIndex: Int) : suspend (Any?) -> Any? {
    private val captured = captured

    override suspend fun invoke(scope: Any?): Any? {
        return when (caseIndex) {
            // Suspends until a camera state matches StatePredicate(2, null, 0), and only then
            // cancels the owner's job.
            0 -> { val owner = captured as CameraHandle; owner.camera.state.first(StatePredicate(2, null, 0)); owner.job.cancel(); Unit }
            // trySend does not suspend, so if the queue cannot take it the CloseQueue message is
            // dropped without error.
            1 -> { val owner = captured as QueueOwner; owner.queue.trySend(CloseQueue(1, owner)); Unit }
            // One job per backend entry, all handed together to joinAll.
            2 -> { val backends = captured as CameraBackends; Log.d("CXCP", "CameraBackends#shutdown"); val jobs = ArrayList<Job>(backends.backends.size); for ((_, entryValue) in backends.backends) { val backend = entryValue as Camera2Backend; Log.d("CXCP", "Camera2Backend#shutdownAsync"); backend.cameras.job.cancel(); jobs.add(backend.scope.coroutineScope.launch(block = JoinLambda(backend, null, 0))) }; jobs.joinAll(); Unit }
            // Waits for the job's result, then a further two seconds before returning.
            3 -> { val job = (captured as DelayedClose).job; job.await(); delay(2000L); Unit }
            // Every state except CameraOpen calls owner.close() first. CameraDisconnected and unlisted states return null.
            4 -> { val owner = captured as Camera; val state = owner.state.first(StatePredicate(2, null, 2)); return when (state) { is CameraOpen -> CameraResult(owner, null, 2); is CameraClosing -> { owner.close(); CameraResult(null, state.cause, 1) }; is CameraClosed -> { owner.close(); CameraResult(null, state.cause, 1) }; is CameraDisconnected -> { owner.close(); Log.w("CXCP", "Unexpected CameraState: " + state); null }; else -> { Log.w("CXCP", "Unexpected value"); null } } }
            // Signals the channel without suspending; a failed send is ignored.
            5 -> { val owner = captured as Channel<Any?>; owner.trySend(Unit); Unit }
            // Either half of the pair may be null and is closed only if present, first before
            // second.
            6 -> { val owner = captured as ResourcePair; owner.first?.close(); owner.second?.close(); Unit }
            // Returns the version of the first emitted data, or 0 when the flow completes empty or
            // emits null first.
            7 -> { val owner = captured as StoreOwner; val stored = owner.store.getData().firstOrNull(); return if (stored != null) stored.version else 0 }
            8 -> { val owner = captured as OwnedResource; OwnedResource.close(owner); Unit }
            // Runs the block in a scope coroutine bound to the caller's continuation.
            9 -> { val owner = captured as BackendScope; coroutineScope(JoinLambda(owner, null, 14)); Unit }
            10 -> { val block = captured as suspend () -> Any?; return block() }
            11 -> { val job = captured as Deferred<Any?>; return job.await() }
            // When the executor was created, an AutoCloseable is closed; any other ExecutorService
            // except the common pool is shut down and awaited in one-day waits, where the first
            // interrupt triggers shutdownNow and the interrupt flag is restored afterwards. Any
            // other executor type ends the case with null before the surface manager is touched.
            12 -> { val owner = captured as CameraResources; if (Log.isLoggable("CXCP", Log.DEBUG)) { Log.d("CXCP", "Closing " + owner) }; val holder = owner.executor; if (holder.executor.isInitialized()) { val executor: Any? = holder.get(); when (executor) { is AutoCloseable -> executor.close(); is ExecutorService -> { if (executor !== ForkJoinPool.commonPool()) { var terminated = executor.isTerminated; if (!terminated) { executor.shutdown(); var interrupted = false; while (!terminated) { try { terminated = executor.awaitTermination(1L, TimeUnit.DAYS) } catch (e: InterruptedException) { if (!interrupted) { executor.shutdownNow(); interrupted = true } } }; if (interrupted) { Thread.currentThread().interrupt() } } } } else -> { Log.w("CXCP", "Unexpected executor"); return null } } }; val surfaceManager = owner.surfaceManager.value; val stopping = synchronized(surfaceManager.lock) {
                // Under the manager's lock only the first stop cancels the job, runs onStop,
                // clears the session and creates the stopping deferred; later calls reuse it, so
                // every caller awaits the same stop.
                val current = surfaceManager.stopping; if (current != null) { if (Log.isLoggable("CXCP", Log.WARN)) { Log.w("CXCP", "UseCaseSurfaceManager is already stopping!") }; current } else { surfaceManager.job?.cancel(null); surfaceManager.onStop.run(); surfaceManager.session = null; val created = CompletableDeferred<Any?>(); surfaceManager.stopping = created; surfaceManager.finishStop(); created }
            }; stopping.await(); Unit }
            // Collects a copy of every closer's async result and awaits them together, with
            // callbacks run inline by the direct executor.
            13 -> { val items = captured as List<AsyncCloser>; val destination = ArrayList<Any?>(items.size); for (y in items) { destination.add(y.closeAsync().copy()) }; allAsList(destination, false, Executor(Runnable::run)).await() }
            else -> { delay(1000L); val owner = captured as Releasable; synchronized(owner.lock) {
                // The first call that passes this check sets released, so later calls, or calls while
                // users is nonzero, return without running release.
                if (owner.released || owner.users != 0) return Unit; owner.held = null; owner.released = true
            }; owner.release.run(); Unit }
        }
    }
}
