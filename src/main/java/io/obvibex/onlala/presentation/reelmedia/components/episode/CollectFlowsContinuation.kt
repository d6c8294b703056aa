/*
 * Holds the suspended state of the dialog's collectFlows call. On resume, invokeSuspend stores the
 * result, sets the sign bit on the label and calls collectFlows again with itself, so the call
 * carries on from where it stopped.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CollectFlowsContinuation(
    private val dialog: ReelSeriesEpisodeDialog,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var savedState0: Any? = null
    var savedState1: Any? = null
    var label: Int = 0
    var result: Result<Any?>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Sign bit tells collectFlows it is being resumed rather than started
        label = label or Int.MIN_VALUE
        return dialog.collectFlows(null, this)
    }
}
