/*
 * Drives ShutdownLambda, built from a captured object and a case number, through its cases. go
 * makes one call with a null argument inside runBlocking, and each test checks what that call did
 * to the captured object.
 */
package unnamed

import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ShutdownLambdaTest {
    private fun go(captured: Any?, case: Int) = runBlocking { ShutdownLambda(captured, case)(null) }

    @Test fun waitsForCloseThenStop() = runBlocking {
        val open = Camera(MutableStateFlow(CameraOpen)); val job = Job(); val stop = CompletableDeferred<Any?>()
        val closing = launch { ShutdownLambda(CameraHandle(open, job), 0)(null); ShutdownLambda(DelayedClose(stop), 3)(null) }
        // The yield lets the launched call start. Case 0 cancels the job only after the state
        // turns CameraClosed, and case 3 is still running 1.7 s after its deferred completes.
        yield(); assertFalse(job.isCancelled); open.close(); delay(500); assertTrue(job.isCancelled)
        stop.complete(1); delay(1700); assertTrue(closing.isActive)
    }

    @Test fun cancelsScopes() {
        val scope = CoroutineScope(Job()); val cameras = scope.launch { awaitCancellation() }
        // The launched job ends only by cancellation, so its completion shows that case 2
        // cancelled it.
        go(CameraBackends(mapOf(1 to Camera2Backend(BackendScope(scope), BackendJob(cameras)))), 2); assertTrue(cameras.isCompleted)
        go(BackendScope(scope), 9); assertFalse(scope.isActive)
    }

    @Test fun cameraStates() {
        val open = Camera(MutableStateFlow(CameraOpen)); assertEquals(listOf(open, null, 2), (go(open, 4) as CameraResult).run { listOf(camera, cause, kind) })
        // With case 4, an open camera gives kind 2. A closing or closed camera gives kind 1 with
        // its cause and resets the state to CameraClosed(null).
        for (state in listOf(CameraClosing("x"), CameraClosed("x"))) { val lost = Camera(MutableStateFlow(state)); assertEquals(listOf(null, "x", 1), (go(lost, 4) as CameraResult).run { listOf(camera, cause, kind) }); assertNull((lost.state.value as CameraClosed).cause) }
        assertNull(go(Camera(MutableStateFlow(CameraDisconnected)), 4) ?: go(Camera(MutableStateFlow("?")), 4))
    }

    @Test fun queuesValuesAndCloses() {
        // Capacity 2 lets both sends buffer. The action queued by case 1 closes the queue, yet the
        // Unit from case 5 is still received.
        val queue = Channel<Any?>(2); go(QueueOwner(queue), 1); go(queue, 5); (queue.tryReceive().getOrThrow() as () -> Unit)()
        assertTrue(queue.tryReceive().getOrNull() == Unit && queue.isClosedForSend)
        assertEquals(listOf(7, 5, 3), listOf(go(StoreOwner(Store(StoreData(1, 1, 7))), 7), go(suspend { 5 }, 10), go(CompletableDeferred<Any?>(3), 11)))
        var closed = 0; val resource = AutoCloseable { closed++ }
        go(ResourcePair(resource, resource), 6); go(OwnedResource(resource), 8)
        // Count 4 comes from two closes by the pair, one by OwnedResource and one by the working
        // AsyncCloser, while the failing one yields null.
        assertEquals(listOf(Unit, null), go(listOf(AsyncCloser(resource), AsyncCloser { error("x") }), 13)); assertEquals(4, closed)
    }

    @Test fun closesExecutorAndStopsSurfacesOnce() {
        var stops = 0; val session = Job(); val pool = Executors.newSingleThreadExecutor()
        val owner = CameraResources(ExecutorHolder { pool }.apply { get() }, lazyOf(UseCaseSurfaceManager(session, Runnable { stops++ })))
        // The second call does not run onStop again, so stops stays 1.
        go(owner, 12); go(owner, 12); assertTrue(pool.isTerminated && session.isCancelled && stops == 1)
        go(CameraResources(ExecutorHolder { error("made") }, owner.surfaceManager), 12)
    }

    @Test fun releasesOnceUnlessInUse() {
        var runs = 0; val owner = Releasable(Runnable { runs++ }, "f"); owner.users = 1; val start = System.nanoTime()
        go(owner, 14); assertTrue(runs == 0 && System.nanoTime() - start >= 1e9)
        owner.users = 0; go(owner, 14); go(owner, 14); assertTrue(runs == 1 && owner.released && owner.held == null)
    }
}
