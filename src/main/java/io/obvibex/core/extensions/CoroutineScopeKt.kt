package io.obvibex.core.extensions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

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
