package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlin.jvm.internal.Ref

class CollectResult(private val scope: dz, private val request: bj1) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val lock = Mutex()
        val closed = Ref.BooleanRef()
        val latest = Ref.ObjectRef<Any?>()
        latest.element = (dz.e(scope, true) as cy).b
        val callbackScope = ky(lock, closed, latest, scope)

        val callbacks = request.c0 as List<suspend (ky) -> Any?>?
        if (callbacks != null) {
            for (callback in callbacks) {
                callback(callbackScope)
            }
        }
        // Cleared after running, so a later invoke does not rerun these callbacks.
        request.c0 = null
        lock.lock()
        try {
            closed.element = true
        } finally {
            lock.unlock(null)
        }

        val value = latest.element
        // A null value hashes to 0.
        val hash = value?.hashCode() ?: 0
        val version = scope.f().a()
        return cy(value, hash, version)
    }
}
