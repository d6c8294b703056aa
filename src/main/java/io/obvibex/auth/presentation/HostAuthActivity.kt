/*
 * Runs the sign-in screen in its own task: it hosts MainSignInFragment and reflects
 * AuthViewModel's sign-in state as a loading overlay, an error snackbar and a final result. When
 * the collector sees a Completed state, it calls close, which stores RESULT_OK and the token and
 * then finishes. onDestroy reports that stored result to the OnAuth listeners. Any other finish
 * reports a failure or a cancellation.
 */
package io.obvibex.auth.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import io.obvibex.auth.OnAuth
import io.obvibex.auth.R
import io.obvibex.auth.databinding.ActivityHostAuthBinding
import io.obvibex.auth.models.OnAuthError
import io.obvibex.auth.presentation.main_sign_in.MainSignInFragment
import io.obvibex.auth.service.LoginProvider
import io.obvibex.auth.util.CancelAuthException
import io.obvibex.core.extensions.isNotNullOrBlank
import io.obvibex.core.extensions.showSnackbar
import io.obvibex.core.presentation.base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class HostAuthActivity: BaseActivity() {
	//region Variable
		lateinit var binding: ActivityHostAuthBinding

		companion object {
			const val KEY_FIRST_LOGIN_POINT = "KEY_FIRST_LOGIN_POINT"
			private const val KEY_LOGIN_PROVIDER = "KEY_LOGIN_PROVIDER"
			/**
			 * The provider is stored through toString() under a private key. Params are added
			 * after it, so a param with the same key replaces it.
			 */
			fun show(context: Context, loginProvider: LoginProvider? = null, params: Map<String, String>? = null) {
				val intent =
					Intent(context, HostAuthActivity::class.java).apply {
						// Needed so that a non-Activity context, such as an application context,
						// can start this activity.
						flags = Intent.FLAG_ACTIVITY_NEW_TASK
					}
				val bundleParams = Bundle().apply {
					if (loginProvider != null) {
						putString(KEY_LOGIN_PROVIDER, loginProvider.toString())
					}

					params?.forEach {
						putString(it.key, it.value)
					}
				}
				intent.putExtras(bundleParams)

				context.startActivity(intent)
			}
		}
		private val viewModelLazyDelegate = viewModels<AuthViewModel>()
		/**
		 * Stays RESULT_CANCELED unless close sets it, so finishing by any other route takes the
		 * failure branch in onDestroy.
		 */
		private var result: Pair<Int, String?> = Pair(RESULT_CANCELED, null)
	//endregion Variable

	//region Computed property
		val viewModel: AuthViewModel
			get() = viewModelLazyDelegate.value

		val firstLoginPoint: String?
			get() {
				// A blank value is treated as absent and returned as null.
				val firstLoginPoint = intent.extras?.getString(KEY_FIRST_LOGIN_POINT)
				return if (firstLoginPoint.isNotNullOrBlank()) firstLoginPoint else null
			}
	//endregion Computed property

	//region override functions
		override val collectState: Lifecycle.State
			get() = Lifecycle.State.STARTED

		override fun safeOnCreate(savedInstanceState: Bundle?) {
			binding = ActivityHostAuthBinding.inflate(layoutInflater)

			setContentView(binding.root)

			replaceBackStack(MainSignInFragment(), MainSignInFragment.TAG)
		}

		override fun onResume() {
			super.onResume()

			// Sets the overlay from the state's current value on each resume.
			bindLoading(viewModel.signInState.value is SignInState.Loading)
		}

		override fun onDestroy() {
			// On success, both listeners receive the token, with null passed as "".
			if (result.first == Activity.RESULT_OK) {
				OnAuth.authTrackingListener?.onSuccess(result.second ?: "")
				OnAuth.authCallback?.onSuccess(result.second ?: "")
			} else if (!isChangingConfigurations && viewModelLazyDelegate.isInitialized()) {
				// 從AuthViewModel把error抓出來
				val error =
					(viewModel.signInState.value as? SignInState.Failed)?.error ?: CancelAuthException()
				// Skipped on configuration changes, and when the view model was never created. If
				// the state is not Failed, a CancelAuthException is reported.
				OnAuth.authCallback?.onFailed(error)

				// Login failures already reach the tracking listener through onFailed in the
				// collector, so a cancellation is tracked only when no request failed.
				if (!viewModel.hasRequestLoginFailed) {
					OnAuth.authTrackingListener?.onCancelled()
				}
			}

			super.onDestroy()
		}

		override suspend fun collectFlows(scope: CoroutineScope) {
			scope.launch {
				// collectLatest cancels the handling of the previous state when a new one arrives.
				viewModel.signInState.collectLatest { signInState ->
					bindLoading(signInState is SignInState.Loading)

					when (signInState) {
						is SignInState.Completed -> {
							close(Activity.RESULT_OK, signInState.idToken)
						}
						is SignInState.Failed -> {
							when (signInState.error) {
								is OnAuthError -> {
									// Only OnAuthError shows a snackbar; other errors are silent
									// here but are still tracked below.
									binding.fContent.showSnackbar(
										this@HostAuthActivity.getString(R.string.message_login_fail),
										tintColor = R.color.white
									)
								}
								else -> {
								}
							}
							OnAuth.authTrackingListener?.onFailed(signInState.error)
						}
						else -> {
						}
					}
				}
			}
		}
	//endregion override functions

	//region internal functions
		fun close(resultCode: Int, idToken: String? = null) {
			// Kept so that onDestroy can report it after finish().
			result = Pair(resultCode, idToken)
			finish()
		}
	//endregion internal functions

	//region Private functions
		private fun replaceBackStack(fragment: Fragment, tag: String) {
			// commitNow attaches the fragment synchronously, before safeOnCreate returns.
			supportFragmentManager
				.beginTransaction()
				.replace(R.id.fContent, fragment, tag)
				.commitNow()
		}

		fun bindLoading(isVisible: Boolean) {
			binding.fLoading.visibility = if (isVisible) View.VISIBLE else View.GONE
		}
	//endregion Private functions
}
