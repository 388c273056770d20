package unnamed

import android.util.Log
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

// caseIndex selects which of the merged suspend bodies runs for the captured object.
class ShutdownLambda(captured: Any?, private val caseIndex: Int) : suspend (Any?) -> Any? {
    private val captured = captured

    override suspend fun invoke(scope: Any?): Any? {
        return when (caseIndex) {
            0 -> { val owner = captured as m2; owner.a.u.let { u -> mw2.d(u, k2(2, null, 0)) }; owner.d.b(); Unit }
            1 -> { val owner = captured as ei; owner.i0.k(yg(1, owner)); Unit }
            // One job per backend entry, all handed together to je2.a.
            2 -> { val backends = captured as hj; Log.d("CXCP", "CameraBackends#shutdown"); val jobs = ArrayList<Any?>(backends.c.size); for ((_, entryValue) in backends.c) { val backend = entryValue as ih; Log.d("CXCP", "Camera2Backend#shutdownAsync"); nt2.b(backend.b.e); jobs.add(cf2.a(backend.a.a, null, null, hh(backend, null, 0), 3)) }; je2.a(jobs); Unit }
            3 -> { val job = (captured as vn).h; job.o(); du2.a(2000L); Unit }
            // Every state except on calls owner.a() first. wn and unlisted states return null.
            4 -> { val owner = captured as c4; val state = mw2.d(owner.u, k2(2, null, 2)); return when (state) { is on -> w51(owner, null, 2); is nn -> { owner.a(); w51(null, state.a, 1) }; is mn -> { owner.a(); w51(null, state.i, 1) }; is wn -> { owner.a(); jq0.m("Unexpected CameraState: ", state); null }; else -> { jq0.c(); null } } }
            5 -> { val owner = captured as ib0; owner.k(m31.X); Unit }
            6 -> { val owner = captured as el0; owner.a?.g(); owner.b?.g(); Unit }
            7 -> { val owner = captured as hr0; val data = owner.c.getData(); val stored = mw2.e(data); return if (stored != null) stored.a() else l50.X }
            8 -> { val owner = captured as cd; cd.a(owner); Unit }
            // Runs the block in a scope coroutine bound to the caller's continuation.
            9 -> { val owner = captured as c7; val block = hh(owner, null, 14); suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> val coroutine = wq1(continuation, continuation.context); m33.a(coroutine, true, coroutine, block) }; Unit }
            10 -> { val block = captured as suspend () -> Any?; return block() }
            11 -> { val job = captured as b10; return job.o() }
            // Never shuts down ForkJoinPool.commonPool(). Otherwise it waits in one-day slices
            // until termination. The first interrupt escalates to shutdownNow(), and the interrupt
            // flag is restored once the pool is terminated.
            12 -> { val owner = captured as b02; if (pz2.e("CXCP")) { Log.d("CXCP", "Closing " + owner) }; val holder = owner.a; if (holder.e.a()) { val executor: Any? = holder.a(); when (executor) { is AutoCloseable -> executor.close(); is ExecutorService -> { if (executor !== ForkJoinPool.commonPool()) { var terminated = executor.isTerminated; if (!terminated) { executor.shutdown(); var interrupted = false; while (!terminated) { try { terminated = executor.awaitTermination(1L, TimeUnit.DAYS) } catch (e: InterruptedException) { if (!interrupted) { executor.shutdownNow(); interrupted = true } } }; if (interrupted) { Thread.currentThread().interrupt() } } } } else -> { e0.d(); return null } } }; val surfaceManager = owner.i.value; val stopping = synchronized(surfaceManager.e) {
                // If a stop is already in progress, that stop is reused, so a second close never
                // starts another one.
                val current = surfaceManager.i; if (current != null) { if (pz2.i()) { Log.w("CXCP", "UseCaseSurfaceManager is already stopping!") }; current } else { surfaceManager.f?.b(null); surfaceManager.c.a(); surfaceManager.h = null; val created = ft(); surfaceManager.i = created; surfaceManager.e(); created }
            }; stopping.o(); Unit }
            13 -> { val items = captured as List<y00>; val destination = ArrayList<Any?>(ns.f(items)); for (y in items) { destination.add(db2.d(y.c())) }; val dw = dw0(ArrayList(destination), false, mg2.a()); lz2.a(dw) }
            else -> { du2.a(1000L); val owner = captured as kf; synchronized(owner.e) {
                // The first call that passes this check sets b, so later calls, or calls while a
                // is nonzero, return without calling a().
                if (owner.b || owner.a != 0) return Unit; owner.f = null; owner.b = true
            }; (owner.d as j2).a(); Unit }
        }
    }
}
