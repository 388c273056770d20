package unnamed

import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.CompletableFuture

// States: open, closing for cause a, closed for cause i, disconnected.
object on
class nn(val a: Any?)
class mn(val i: Any?)
object wn
class c4(val u: MutableStateFlow<Any?>) { fun a() { u.value = mn(null) } }

// Kind 2: the open camera a; kind 1: the cause b.
class w51(val a: c4?, val b: Any?, val c: Int)
class k2(arity: Int, completion: Any?, private val caseIndex: Int) : suspend (Any?) -> Boolean { override suspend fun invoke(state: Any?) = if (caseIndex == 0) state is mn else state != null }

class m2(val a: c4, val d: Job)
class ei(val i0: Channel<Any?>)
class yg(caseIndex: Int, private val owner: ei) : () -> Unit { override fun invoke() { owner.i0.close() } }

class hj(val c: Map<*, *>)
class BackendJob(val e: Job)
class ih(val a: c7, val b: BackendJob)
class c7(val a: CoroutineScope)

class hh(private val captured: Any?, completion: Any?, private val caseIndex: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = if (caseIndex == 0) (captured as ih).b.e.join() else (captured as c7).a.coroutineContext.job.cancelAndJoin()
}

class vn(val h: Deferred<Any?>)
class el0(val a: AutoCloseable?, val b: AutoCloseable?)
class cd(private val resource: AutoCloseable) { companion object { fun a(owner: cd) = owner.resource.close() } }
class y00(private val resource: AutoCloseable) { fun c() = CompletableFuture.supplyAsync<Any?> { resource.close() } }

// d releases it once it has no users a; b is set then.
class kf(val d: Runnable, var f: Any?) { val e = Any(); var a = 0; var b = false }

class ExecutorHolder(make: () -> Any?) { val e = lazy(make); fun a() = e.value }
class b02(val a: ExecutorHolder, val i: Lazy<UseCaseSurfaceManager>)
class UseCaseSurfaceManager(val f: Job?, val c: Runnable) { val e = Any(); var h: Any? = null; var i: CompletableDeferred<Any?>? = null; fun e() { i?.complete(null) } }
