// Stand-in for minified library code: each name hands on to kotlinx.coroutines, java.util.concurrent or android.util.Log.
package unnamed

import android.util.Log
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.future.await
import kotlinx.coroutines.sync.Mutex
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor
import kotlin.coroutines.*
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

typealias b10 = Deferred<Any?>
typealias ib0 = Channel<Any?>
typealias j2 = Runnable

fun l21() = Mutex()
fun ft() = CompletableDeferred<Any?>()
suspend fun Mutex.c() = lock()
fun Mutex.e(owner: Any?) = unlock(owner)
suspend fun b10.o() = await()
fun Job.b(cause: CancellationException? = null) = cancel(cause)
fun ib0.k(x: Any?) = trySend(x)
fun j2.a() = run()
fun AutoCloseable.g() = close()
fun Lazy<*>.a() = isInitialized()

class id1 { var X = false }
class ld1 { var X: Any? = null }
object m31 { val X = Unit }
object l50 { val X = 0 }

object mw2 { suspend fun d(flow: Flow<Any?>, predicate: suspend (Any?) -> Boolean) = flow.first(predicate); suspend fun e(flow: Flow<cy>) = flow.firstOrNull() }
object cf2 {
    fun a(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, defaults: Int) =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)
}
object je2 { suspend fun a(jobs: List<Any?>) { for (job in jobs) (job as Job).join() } }
object du2 { suspend fun a(ms: Long) = delay(ms) }
object nt2 { fun b(job: Job) = job.cancel() }
object ns { fun f(items: Collection<*>) = items.size }
object db2 { fun d(future: CompletableFuture<Any?>) = future.copy() }
object mg2 { fun a() = Executor { it.run() } }
object lz2 { suspend fun a(future: CompletableFuture<*>) = future.await() }

fun dw0(futures: List<Any?>, allMustSucceed: Boolean, executor: Executor): CompletableFuture<List<Any?>> {
    val all = futures.map { (it as CompletableFuture<Any?>).let { f -> if (allMustSucceed) f else f.exceptionally { null } } }
    return CompletableFuture.allOf(*all.toTypedArray()).thenApplyAsync({ all.map { it.join() } }, executor)
}

object pz2 { fun e(tag: String) = Log.isLoggable(tag, Log.DEBUG); fun i() = Log.isLoggable("CXCP", Log.WARN) }
object jq0 { fun m(text: String, value: Any?) = Log.w("CXCP", text + value); fun c() = Log.w("CXCP", "Unexpected value") }
object e0 { fun d() = Log.w("CXCP", "Unexpected executor") }

class wq1(caller: Continuation<Any?>, context: CoroutineContext) : Continuation<Any?> by caller, CoroutineScope { override val coroutineContext = context }
object m33 {
    fun a(completion: Continuation<Any?>, alwaysThrow: Boolean, receiver: CoroutineScope, block: suspend CoroutineScope.() -> Any?) =
        block.startCoroutineUninterceptedOrReturn(receiver, completion)
}
