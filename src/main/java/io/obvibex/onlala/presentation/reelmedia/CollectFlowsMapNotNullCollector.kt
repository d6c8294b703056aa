/*
 * Unwraps each StateData sent upstream and passes only a non-null stateData payload to the wrapped
 * collector, dropping values that have none.
 */
package io.obvibex.onlala.presentation.reelmedia

import io.obvibex.core.domain.models.stateData

import kotlinx.coroutines.flow.FlowCollector

class CollectFlowsMapNotNullCollector<T: Any> constructor(private val collector: FlowCollector<T>) : FlowCollector<io.obvibex.core.domain.models.StateData<T>> {
    override suspend fun emit(value: io.obvibex.core.domain.models.StateData<T>) {
        value.stateData?.let { stateData ->
            collector.emit(stateData)
        }
    }
}
