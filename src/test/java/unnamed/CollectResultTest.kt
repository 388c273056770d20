package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class CollectResultTest {
    @Test fun runsCallbacksOnce() = runBlocking {
        val request = bj1(listOf<suspend (ky) -> Any?>({ it.c.element = "new" }))
        val collect = CollectResult(dz(cy("old", 0, 7)), request)
        val data = collect() as cy
        assertEquals(listOf("new", "new".hashCode(), 7, null, "old"), listOf(data.b, data.c, data.a(), request.c0, (collect() as cy).b))
    }
}
