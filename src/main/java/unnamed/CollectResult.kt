/*
 * Runs each pending startup callback against one CallbackScope seeded with the store's value, then
 * closes that scope under its mutex and returns the final value with its hash and the store's
 * version.
 */
package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlin.jvm.internal.Ref

class CollectResult(private val store: Store, private val request: StartupCallbacks) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val lock = Mutex()
        val closed = Ref.BooleanRef()
        val latest = Ref.ObjectRef<Any?>()
        latest.element = (Store.readData(store, true) as StoreData).value
        val callbackScope = CallbackScope(lock, closed, latest, store)

        val callbacks = request.callbacks as List<suspend (CallbackScope) -> Any?>?
        if (callbacks != null) {
            for (callback in callbacks) {
                callback(callbackScope)
            }
        }
        request.callbacks = null
        // Taking the mutex shared with the scope means closed flips only once no other holder has
        // the lock.
        lock.lock()
        try {
            closed.element = true
        } finally {
            lock.unlock(null)
        }

        val value = latest.element
        val hash = value?.hashCode() ?: 0
        val version = store.current().version
        return StoreData(value, hash, version)
    }
}
