package unnamed

class CollectResult(private val scope: dz, private val request: bj1) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val lock = l21()
        val closed = id1()
        val latest = ld1()
        latest.X = (dz.e(scope, true) as cy).b
        val callbackScope = ky(lock, closed, latest, scope)

        val callbacks = request.c0 as List<suspend (ky) -> Any?>?
        if (callbacks != null) {
            for (callback in callbacks) {
                callback(callbackScope)
            }
        }
        // Cleared after running, so a later invoke does not rerun these callbacks.
        request.c0 = null
        lock.c()
        try {
            closed.X = true
        } finally {
            lock.e(null)
        }

        val value = latest.X
        // A null value hashes to 0.
        val hash = value?.hashCode() ?: 0
        val version = scope.f().a()
        return cy(value, hash, version)
    }
}
