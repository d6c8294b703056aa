/*
 * Wraps StateFlow collection and posting around StateData, which here is either Empty or a
 * StateHolder carrying data. Each collector launches a coroutine in the given scope and returns
 * without waiting, so collection lasts until that scope is cancelled. Posting helpers only assign
 * value, and Empty serves as a reset marker that data-only collectors skip.
 */
package io.obvibex.core.extensions

import io.obvibex.core.domain.models.StateData
import io.obvibex.core.domain.models.stateData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Returns as soon as the collector is launched. A newer value cancels an unfinished collectLatest
 * block, but a non-suspending consumer call still runs to completion.
 */
suspend fun <T> Flow<T>.collectValue(scope: CoroutineScope, consumer: (T) -> Unit) {
    scope.launch {
        collectLatest { consumer(it) }
    }
}

@JvmName("collectValueIn")
suspend fun <T> collectValue(flow: Flow<T>, scope: CoroutineScope, consumer: (T) -> Unit) =
    flow.collectValue(scope, consumer)

suspend fun <T> CoroutineScope.collectValue(flow: Flow<T>, consumer: (T) -> Unit) =
    flow.collectValue(this, consumer)

/**
 * Forwards only StateHolder payloads and drops Empty states, so this consumer never sees a reset.
 */
suspend fun <T> StateFlow<StateData<T>>.collectData(scope: CoroutineScope, consumer: (T) -> Unit) {
    scope.launch {
        collectLatest {
            if (it is StateData.StateHolder) {
                consumer(it.data)
            }
        }
    }
}

@JvmName("collectDataIn")
suspend fun <T> collectData(flow: StateFlow<StateData<T>>, scope: CoroutineScope, consumer: (T) -> Unit) =
    flow.collectData(scope, consumer)

suspend fun <T> CoroutineScope.collectData(flow: StateFlow<StateData<T>>, consumer: (T) -> Unit) =
    flow.collectData(this, consumer)

suspend fun <T> StateFlow<StateData<T>>.collectState(scope: CoroutineScope, consumer: (StateData<T>) -> Unit) {
    scope.launch {
        collectLatest { consumer(it) }
    }
}

@JvmName("collectStateIn")
suspend fun <T> collectState(flow: StateFlow<StateData<T>>, scope: CoroutineScope, consumer: (StateData<T>) -> Unit) =
    flow.collectState(scope, consumer)

/**
 * A new flow starts Empty, so collectData consumers stay silent until the first post.
 */
fun <T> mutableStateFlow() = MutableStateFlow<StateData<T>>(StateData.Empty())
fun <T> MutableStateFlow<StateData<T>>.postStateEmpty() {
    value = StateData.Empty()
}

fun <T> MutableStateFlow<StateData<T>>.postValue(data: T) {
    value = StateData.StateHolder(data)
}

@JvmName("postValueTo")
fun <T> postValue(flow: MutableStateFlow<StateData<T>>, data: T) = flow.postValue(data)

/**
 * Assigning Empty before the holder makes value change even when data matches what is already
 * held. A conflating collector may still see only the final holder.
 */
fun <T> MutableStateFlow<StateData<T>>.postConst(data: T) {
    value = StateData.Empty()
    value = StateData.StateHolder(data)
}

/**
 * Reads the current value synchronously, without collecting.
 */
val <T> StateFlow<StateData<T>>.data get() = value.stateData

/**
 * The caller is suspended for 150 ms. The value then returns to Empty, so a subscriber arriving
 * later finds Empty rather than this data.
 */
suspend fun <T> MutableStateFlow<StateData<T>>.postValueOnce(data: T) {
    postValue(data)
    delay(150)
    postStateEmpty()
}

@JvmName("postValueOnceTo")
suspend fun <T> postValueOnce(flow: MutableStateFlow<StateData<T>>, data: T) = flow.postValueOnce(data)

// Only forwards values that differ from the last one seen.
suspend fun <T> StateFlow<T>.collectChanged(scope: CoroutineScope, consumer: (T) -> Unit) {
    scope.launch {
        // Seeding with the current value skips StateFlow's initial replay. For example, if the
        // value is 3 at launch and is later set to 5, the replayed 3 is dropped and 5 is
        // forwarded.
        var currentValue = value
        collectLatest {
            if (it != currentValue) {
                currentValue = it
                consumer(it)
            }
        }
    }
}

@JvmName("collectChangedIn")
suspend fun <T> collectChanged(flow: StateFlow<T>, scope: CoroutineScope, consumer: (T) -> Unit) =
    flow.collectChanged(scope, consumer)
