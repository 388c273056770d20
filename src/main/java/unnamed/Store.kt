package unnamed

import kotlinx.coroutines.flow.*
import kotlinx.coroutines.sync.Mutex
import kotlin.jvm.internal.Ref

// A store's data: value b, its hash c.
class cy(val b: Any?, val c: Int, private val version: Int) { fun a() = version }

class dz(val d: cy) {
    fun f() = d
    fun getData(): Flow<cy> = flowOf(d)
    companion object { fun e(store: dz, hasLock: Boolean): Any? = store.d }
}

class bj1(var c0: Any?)

class ky(val a: Mutex, val b: Ref.BooleanRef, val c: Ref.ObjectRef<Any?>, val d: dz)
class hr0(val c: dz)
