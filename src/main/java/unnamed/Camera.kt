/*
 * Holder types for camera shutdown: state markers, a camera whose state sits in a shared
 * MutableStateFlow, a result record, and wrappers around jobs, channels, closeable resources,
 * executors and surface sessions. Camera.close writes CameraClosed(null) into that flow, which is
 * the state StatePredicate case 0 waits for. Most classes only carry references.
 */
package unnamed

import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.CompletableFuture

object CameraOpen
class CameraClosing(val cause: Any?)
class CameraClosed(val cause: Any?)
object CameraDisconnected
// state is null until known.
class Camera(val state: MutableStateFlow<Any?>) { fun close() { state.value = CameraClosed(null) } }

// Kind 2: the open camera; kind 1: the cause.
class CameraResult(val camera: Camera?, val cause: Any?, val kind: Int)
/**
 * Only caseIndex matters. Case 0 is true just for CameraClosed, and any other index is true for
 * any non-null state. So CameraOpen gives false for case 0 and true for case 1.
 */
class StatePredicate(arity: Int, completion: Any?, private val caseIndex: Int) : suspend (Any?) -> Boolean { override suspend fun invoke(state: Any?) = if (caseIndex == 0) state is CameraClosed else state != null }

class CameraHandle(val camera: Camera, val job: Job)
class QueueOwner(val queue: Channel<Any?>)
class CloseQueue(caseIndex: Int, private val owner: QueueOwner) : () -> Unit { override fun invoke() { owner.queue.close() } }

class CameraBackends(val backends: Map<*, *>)
class BackendJob(val job: Job)
class Camera2Backend(val scope: BackendScope, val cameras: BackendJob)
class BackendScope(val coroutineScope: CoroutineScope)

class JoinLambda(private val captured: Any?, completion: Any?, private val caseIndex: Int) : suspend (CoroutineScope) -> Unit {
    /**
     * Case 0 only waits for the backend's cameras job. Any other case cancels the scope's own job
     * and waits for it to finish.
     */
    override suspend fun invoke(scope: CoroutineScope) = if (caseIndex == 0) (captured as Camera2Backend).cameras.job.join() else (captured as BackendScope).coroutineScope.coroutineContext.job.cancelAndJoin()
}

class DelayedClose(val job: Deferred<Any?>)
class ResourcePair(val first: AutoCloseable?, val second: AutoCloseable?)
class OwnedResource(private val resource: AutoCloseable) { companion object { fun close(owner: OwnedResource) = owner.resource.close() } }
/**
 * With no executor given, close runs on the common fork-join pool. The future holds Unit, or fails
 * with the exception close throws.
 */
class AsyncCloser(private val resource: AutoCloseable) { fun closeAsync() = CompletableFuture.supplyAsync<Any?> { resource.close() } }

// release runs once it has no users; released is set then.
class Releasable(val release: Runnable, var held: Any?) { val lock = Any(); var users = 0; var released = false }

class ExecutorHolder(make: () -> Any?) { val executor = lazy(make); fun get() = executor.value }
class CameraResources(val executor: ExecutorHolder, val surfaceManager: Lazy<UseCaseSurfaceManager>)
class UseCaseSurfaceManager(val job: Job?, val onStop: Runnable) { val lock = Any(); var session: Any? = null; var stopping: CompletableDeferred<Any?>? = null; fun finishStop() { stopping?.complete(null) } }
