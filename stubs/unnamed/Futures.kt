// Stand-in for a list future that no served package has: the values of all futures, null for a failed one unless allMustSucceed.
package unnamed

import java.util.concurrent.CompletableFuture
import java.util.concurrent.Executor

fun allAsList(futures: List<Any?>, allMustSucceed: Boolean, executor: Executor): CompletableFuture<List<Any?>> {
    val all = futures.map { (it as CompletableFuture<Any?>).let { f -> if (allMustSucceed) f else f.exceptionally { null } } }
    return CompletableFuture.allOf(*all.toTypedArray()).thenApplyAsync({ all.map { it.join() } }, executor)
}
