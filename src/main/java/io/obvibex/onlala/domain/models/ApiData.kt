/*
 * Models an API call as loading, failed with an error, or successful with data.
 */
package io.obvibex.onlala.domain.models

sealed class ApiData<T> {
    class Loading<T> : ApiData<T>()
    data class Failed<T>(val error: AppErrors, val loadMore: Boolean = false) : ApiData<T>()
    data class Success<T>(val data: T) : ApiData<T>()
}
