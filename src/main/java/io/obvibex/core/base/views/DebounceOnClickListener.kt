/*
 * Runs intermediateEvent on every click, but runs debouncedEvent only once clicks on the same view
 * pause for DEBOUNCE_TIME milliseconds.
 */
package io.obvibex.core.base.views

import android.view.View

const val DEBOUNCE_TIME = 500L

open class DebounceOnClickListener  : View.OnClickListener{

    private val debounceTask = Runnable { debouncedEvent() }

    protected open fun intermediateEvent(v: View) {}

    protected open fun debouncedEvent() {}

    final override fun onClick(v: View?) {
        if (v == null) return
        intermediateEvent(v)
        with(v) {
            // Removing the pending task first restarts the 500 ms wait, so a burst of clicks ends
            // in a single debouncedEvent.
            removeCallbacks(debounceTask)
            postDelayed(debounceTask, DEBOUNCE_TIME)
        }
    }
}
