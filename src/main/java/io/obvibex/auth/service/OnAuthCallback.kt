package io.obvibex.auth.service

/**
 * OnIDAuthImpl calls exactly one of these per operation, off the main thread.
 */
interface OnAuthCallback<T> {

    /**
     * Callback when sign in process is success
     */
    fun onSuccess(data: T)

    /**
     * Callback when sign in process is thrown error/exception
     */
    fun onFailed(error: Throwable)
}
