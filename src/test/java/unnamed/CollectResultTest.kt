/*
 * Checks that the first call to CollectResult runs the callbacks. The value they write replaces
 * the store's value along with its hash, but version 7 is kept; the callbacks are then cleared, so
 * the next call returns "old".
 */
package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CollectResultTest {
    @Test fun runsCallbacksOnce() = runBlocking {
        val request = StartupCallbacks(listOf<suspend (CallbackScope) -> Any?>({ it.latest.element = "new" }))
        val collect = CollectResult(Store(StoreData("old", 0, 7)), request)
        val data = collect() as StoreData
        assertEquals(listOf("new", "new".hashCode(), 7, null, "old"), listOf(data.value, data.hash, data.version, request.callbacks, (collect() as StoreData).value))
    }
}
