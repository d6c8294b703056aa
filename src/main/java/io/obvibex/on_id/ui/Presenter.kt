/*
 * Keeps a process-wide registry of host lifecycle callbacks keyed by an int id. Registering
 * returns the id, which callers use later to look up or remove the entry.
 */
package io.obvibex.on_id.ui

import android.util.SparseArray
import io.obvibex.on_id.util.HostActivityLifecycleCallbacks

internal object Presenter {

    private val lifecycleSparse = SparseArray<HostActivityLifecycleCallbacks>()

    fun addLifecycleCallbacks(lifecycleCallbacks: HostActivityLifecycleCallbacks): Int {
        // The id is the object's hashCode, so registering the same instance twice leaves a single
        // entry.
        val hashCode = lifecycleCallbacks.hashCode()
        lifecycleSparse.append(hashCode, lifecycleCallbacks)
        return hashCode
    }

    fun flushLifecycleCallbacks(id: Int) {
        lifecycleSparse.remove(id)
    }

    /**
     * Returns null for an id that was never added or has already been removed.
     */
    fun getCallbacks(id: Int): HostActivityLifecycleCallbacks? = lifecycleSparse[id]

    fun flush() {
        lifecycleSparse.clear()
        System.gc()
    }

}
