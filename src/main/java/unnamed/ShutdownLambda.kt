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
            0 -> { val owner = captured as m2; owner.a.u.first(k2(2, null, 0)); owner.d.cancel(); Unit }
            1 -> { val owner = captured as ei; owner.i0.trySend(yg(1, owner)); Unit }
            // One job per backend entry, all handed together to joinAll.
            2 -> { val backends = captured as hj; Log.d("CXCP", "CameraBackends#shutdown"); val jobs = ArrayList<Job>(backends.c.size); for ((_, entryValue) in backends.c) { val backend = entryValue as ih; Log.d("CXCP", "Camera2Backend#shutdownAsync"); backend.b.e.cancel(); jobs.add(backend.a.a.launch(block = hh(backend, null, 0))) }; jobs.joinAll(); Unit }
            3 -> { val job = (captured as vn).h; job.await(); delay(2000L); Unit }
            // Every state except on calls owner.a() first. wn and unlisted states return null.
            4 -> { val owner = captured as c4; val state = owner.u.first(k2(2, null, 2)); return when (state) { is on -> w51(owner, null, 2); is nn -> { owner.a(); w51(null, state.a, 1) }; is mn -> { owner.a(); w51(null, state.i, 1) }; is wn -> { owner.a(); Log.w("CXCP", "Unexpected CameraState: " + state); null }; else -> { Log.w("CXCP", "Unexpected value"); null } } }
            5 -> { val owner = captured as Channel<Any?>; owner.trySend(Unit); Unit }
            6 -> { val owner = captured as el0; owner.a?.close(); owner.b?.close(); Unit }
            7 -> { val owner = captured as StoreOwner; val data = owner.store.getData(); val stored = data.firstOrNull(); return if (stored != null) stored.version else 0 }
            8 -> { val owner = captured as cd; cd.a(owner); Unit }
            // Runs the block in a scope coroutine bound to the caller's continuation.
            9 -> { val owner = captured as c7; val block = hh(owner, null, 14); coroutineScope(block); Unit }
            10 -> { val block = captured as suspend () -> Any?; return block() }
            11 -> { val job = captured as Deferred<Any?>; return job.await() }
            // Never shuts down ForkJoinPool.commonPool(). Otherwise it waits in one-day slices
            // until termination. The first interrupt escalates to shutdownNow(), and the interrupt
            // flag is restored once the pool is terminated.
            12 -> { val owner = captured as b02; if (Log.isLoggable("CXCP", Log.DEBUG)) { Log.d("CXCP", "Closing " + owner) }; val holder = owner.a; if (holder.e.isInitialized()) { val executor: Any? = holder.a(); when (executor) { is AutoCloseable -> executor.close(); is ExecutorService -> { if (executor !== ForkJoinPool.commonPool()) { var terminated = executor.isTerminated; if (!terminated) { executor.shutdown(); var interrupted = false; while (!terminated) { try { terminated = executor.awaitTermination(1L, TimeUnit.DAYS) } catch (e: InterruptedException) { if (!interrupted) { executor.shutdownNow(); interrupted = true } } }; if (interrupted) { Thread.currentThread().interrupt() } } } } else -> { Log.w("CXCP", "Unexpected executor"); return null } } }; val surfaceManager = owner.i.value; val stopping = synchronized(surfaceManager.e) {
                // If a stop is already in progress, that stop is reused, so a second close never
                // starts another one.
                val current = surfaceManager.i; if (current != null) { if (Log.isLoggable("CXCP", Log.WARN)) { Log.w("CXCP", "UseCaseSurfaceManager is already stopping!") }; current } else { surfaceManager.f?.cancel(null); surfaceManager.c.run(); surfaceManager.h = null; val created = CompletableDeferred<Any?>(); surfaceManager.i = created; surfaceManager.e(); created }
            }; stopping.await(); Unit }
            13 -> { val items = captured as List<y00>; val destination = ArrayList<Any?>(items.size); for (y in items) { destination.add(y.c().copy()) }; val dw = allAsList(ArrayList(destination), false, Executor(Runnable::run)); dw.await() }
            else -> { delay(1000L); val owner = captured as kf; synchronized(owner.e) {
                // The first call that passes this check sets b, so later calls, or calls while a
                // is nonzero, return without running d.
                if (owner.b || owner.a != 0) return Unit; owner.f = null; owner.b = true
            }; (owner.d as Runnable).run(); Unit }
        }
    }
}
