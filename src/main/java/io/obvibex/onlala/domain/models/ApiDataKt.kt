/*
 * These extensions read data or error as null unless the matching state holds, and transform only
 * success data.
 */
package io.obvibex.onlala.domain.models

val <T> ApiData<T>.data: T?
    get() {
        return if (this is ApiData.Success) {
            this.data
        } else {
            null
        }
    }

val ApiData<*>.error: AppErrors?
    get() {
        return if (this is ApiData.Failed) {
            this.error
        } else {
            null
        }
    }

fun <T, R> ApiData<T>.map(mapper: (T) -> R): ApiData<R> {
    // Loading is rebuilt with the new type, and Failed keeps its error and loadMore flag.
    return when (this) {
        is ApiData.Loading -> ApiData.Loading<R>()
        is ApiData.Failed -> ApiData.Failed<R>(this.error, this.loadMore)
        is ApiData.Success -> ApiData.Success(mapper(this.data))
    }
}
