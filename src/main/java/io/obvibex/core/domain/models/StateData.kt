/*
 * Sealed wrapper that tells having no value (Empty) apart from holding one, with helpers to read
 * or transform it.
 */
package io.obvibex.core.domain.models

sealed class StateData<out T> {
    class Empty<T>: StateData<T>()
    data class StateHolder<out T>(val data: T): StateData<T>()
}

val <T> StateData<T>.stateData: T? get() = (this as? StateData.StateHolder)?.data
/**
 * Empty maps to a new Empty without calling mapper.
 */
fun <T, R> StateData<T>.map(mapper: (T) -> R): StateData<R> =
    (this as? StateData.StateHolder)?.let {
        StateData.StateHolder(mapper(it.data))
    } ?: StateData.Empty()
