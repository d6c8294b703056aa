/*
 * Auth callback that delivers a String on success. Handling cancellation is optional and does
 * nothing by default.
 */
package io.obvibex.auth.service

interface SignInCallback : OnAuthCallback<String> {
  override fun onSuccess(data: String)
  override fun onFailed(error: Throwable)
  fun onOperationCanceled() {}
}
