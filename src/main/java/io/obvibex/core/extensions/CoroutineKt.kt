package io.obvibex.core.extensions

import io.obvibex.core.base.CoDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Launches block in scope on the Default dispatcher (or the test dispatcher when one is set).
 */
fun launchInDefault(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
    scope.launch(CoDispatchers.default, block = block)

/**
 * Runs first and second at the same time in scope and hands both results to consumer once both
 * are done.
 */
fun <A, B> zip(
    scope: CoroutineScope,
    first: suspend () -> A,
    second: suspend () -> B,
    consumer: suspend (A, B) -> Unit
): Job = scope.launch {
    val a = async { first() }
    val b = async { second() }
    consumer(a.await(), b.await())
}
