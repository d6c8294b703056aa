package io.obvibex.core.extensions

import io.obvibex.core.base.CoDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Launches block in this scope on the Default dispatcher (or the test dispatcher when one is set).
 */
fun CoroutineScope.launchInDefault(block: suspend CoroutineScope.() -> Unit): Job =
    launch(CoDispatchers.default, block = block)

/**
 * Runs [firstTask] and [secondTask] at the same time in this scope and hands both results to
 * [consumer] once the slower one is done. If either task throws, the consumer is not called.
 */
fun <T1, T2> CoroutineScope.zip(
    firstTask: suspend () -> T1,
    secondTask: suspend () -> T2,
    consumer: suspend (T1, T2) -> Unit
): Job = launch {
    val first = async { firstTask() }
    val second = async { secondTask() }
    consumer(first.await(), second.await())
}

/**
 * Three-task form: runs [firstTask], [secondTask] and [thirdTask] at the same time in this scope
 * and hands the three results to [consumer] once all are done.
 */
fun <T1, T2, T3> CoroutineScope.zip(
    firstTask: suspend () -> T1,
    secondTask: suspend () -> T2,
    thirdTask: suspend () -> T3,
    consumer: suspend (T1, T2, T3) -> Unit
): Job = launch {
    val first = async { firstTask() }
    val second = async { secondTask() }
    val third = async { thirdTask() }
    consumer(first.await(), second.await(), third.await())
}

/**
 * List form: runs every task at the same time in this scope and hands their results, in the
 * order of [tasks], to [consumer] once all are done.
 */
fun <T> CoroutineScope.zip(
    tasks: List<suspend () -> T>,
    consumer: suspend (List<T>) -> Unit
): Job = launch {
    val deferred = tasks.map { task -> async { task() } }
    consumer(deferred.map { it.await() })
}
