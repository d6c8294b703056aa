/*
 * Presents a StateData flow as a flow of bare payloads: each collect wraps the downstream
 * collector so that null payloads are skipped.
 */
package io.obvibex.onlala.presentation.reelmedia

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectFlowsMapNotNullFlow<out T : Any> constructor(private val flow: Flow<io.obvibex.core.domain.models.StateData<T>>) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        flow.collect(CollectFlowsMapNotNullCollector(collector))
    }
}
