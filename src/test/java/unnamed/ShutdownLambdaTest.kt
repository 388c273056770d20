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
        val open = c4(MutableStateFlow(on)); val job = Job(); val stop = CompletableDeferred<Any?>()
        val closing = launch { ShutdownLambda(m2(open, job), 0)(null); ShutdownLambda(vn(stop), 3)(null) }
        yield(); assertFalse(job.isCancelled); open.a(); delay(500); assertTrue(job.isCancelled)
        stop.complete(1); delay(1700); assertTrue(closing.isActive)
    }

    @Test fun cancelsScopes() {
        val scope = CoroutineScope(Job()); val cameras = scope.launch { awaitCancellation() }
        go(hj(mapOf(1 to ih(c7(scope), BackendJob(cameras)))), 2); assertTrue(cameras.isCompleted)
        go(c7(scope), 9); assertFalse(scope.isActive)
    }

    @Test fun cameraStates() {
        val open = c4(MutableStateFlow(on)); assertEquals(listOf(open, null, 2), (go(open, 4) as w51).run { listOf(a, b, c) })
        for (state in listOf(nn("x"), mn("x"))) { val lost = c4(MutableStateFlow(state)); assertEquals(listOf(null, "x", 1), (go(lost, 4) as w51).run { listOf(a, b, c) }); assertNull((lost.u.value as mn).i) }
        assertNull(go(c4(MutableStateFlow(wn)), 4) ?: go(c4(MutableStateFlow("?")), 4))
    }

    @Test fun queuesValuesAndCloses() {
        val queue = Channel<Any?>(2); go(ei(queue), 1); go(queue, 5); (queue.tryReceive().getOrThrow() as () -> Unit)()
        assertTrue(queue.tryReceive().getOrNull() == Unit && queue.isClosedForSend)
        assertEquals(listOf(7, 5, 3), listOf(go(StoreOwner(Store(StoreData(1, 1, 7))), 7), go(suspend { 5 }, 10), go(CompletableDeferred<Any?>(3), 11)))
        var closed = 0; val resource = AutoCloseable { closed++ }
        go(el0(resource, resource), 6); go(cd(resource), 8)
        assertEquals(listOf(Unit, null), go(listOf(y00(resource), y00 { error("x") }), 13)); assertEquals(4, closed)
    }

    @Test fun closesExecutorAndStopsSurfacesOnce() {
        var stops = 0; val session = Job(); val pool = Executors.newSingleThreadExecutor()
        val owner = b02(ExecutorHolder { pool }.apply { a() }, lazyOf(UseCaseSurfaceManager(session, Runnable { stops++ })))
        go(owner, 12); go(owner, 12); assertTrue(pool.isTerminated && session.isCancelled && stops == 1)
        go(b02(ExecutorHolder { error("made") }, owner.i), 12)
    }

    @Test fun releasesOnceUnlessInUse() {
        var runs = 0; val owner = kf(Runnable { runs++ }, "f"); owner.a = 1; val start = System.nanoTime()
        go(owner, 14); assertTrue(runs == 0 && System.nanoTime() - start >= 1e9)
        owner.a = 0; go(owner, 14); go(owner, 14); assertTrue(runs == 1 && owner.b && owner.f == null)
    }
}
