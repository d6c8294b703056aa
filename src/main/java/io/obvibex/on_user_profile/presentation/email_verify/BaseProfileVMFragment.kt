package io.obvibex.on_user_profile.presentation.email_verify

import androidx.viewbinding.ViewBinding
import io.obvibex.core.extensions.extraData
import io.obvibex.core.presentation.base.BaseFragment

/**
 * Base of the profile screens that keep their own view model: core's BaseFragment (binding,
 * collectFlows) plus the Extra the screen was opened with.
 */
abstract class BaseProfileVMFragment<VB : ViewBinding> : BaseFragment<VB>() {

    /**
     * The Extra stored under FRAGMENT_EXTRA_DATA in the arguments; null when absent or when it
     * does not decode as T.
     */
    protected inline fun <reified T> getSerializableExtra(): T? = extraData<T>()
}
