package io.obvibex.core.base

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * This class provides a set of pre-defined dispatchers. It allows for dependency injection of test
 * dispatchers via the [injectTestDispatchers] function.
 */
object CoDispatchers {
  /**
   * Null means the real dispatchers are used. Nothing here clears it, so once injected it stays
   * for the rest of the process.
   */
  private var testDispatcher: CoroutineDispatcher? = null

  /**
   * Injects a test dispatcher to be used when the [IO] or [default] dispatchers are used.
   *
   * @param testDispatcher The test dispatcher to inject.
   */
  fun injectTestDispatchers(testDispatcher: CoroutineDispatcher) {
    this.testDispatcher = testDispatcher
  }

  /**
   * Gets the IO dispatcher or the injected test dispatcher if one has been provided.
   */
  val IO: CoroutineDispatcher
    get() = testDispatcher ?: Dispatchers.IO

  /**
   * Gets the Default dispatcher or the injected test dispatcher if one has been provided.
   */
  val default: CoroutineDispatcher
    get() = testDispatcher ?: Dispatchers.Default
}
