/*
 * Store returns one fixed StoreData whether it is read directly, as a one-item flow or through
 * readData, where the lock flag has no effect. CallbackScope gives callbacks a mutex, a closed
 * flag and a writable latest slot.
 */
package unnamed

import kotlinx.coroutines.flow.*
import kotlinx.coroutines.sync.Mutex
import kotlin.jvm.internal.Ref

class StoreData(val value: Any?, val hash: Int, val version: Int)

// A store holding its latest data.
class Store(val latest: StoreData) {
    fun current() = latest
    fun getData(): Flow<StoreData> = flowOf(latest)
    companion object { fun readData(store: Store, hasLock: Boolean): Any? = store.latest }
}

class StartupCallbacks(var callbacks: Any?)

class CallbackScope(val lock: Mutex, val closed: Ref.BooleanRef, val latest: Ref.ObjectRef<Any?>, val store: Store)
class StoreOwner(val store: Store)
