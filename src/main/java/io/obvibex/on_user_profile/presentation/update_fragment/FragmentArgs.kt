package io.obvibex.on_user_profile.presentation.update_fragment

import androidx.fragment.app.Fragment
import io.obvibex.core.extensions.extraData

/**
 * The Extra this fragment was opened with (FRAGMENT_EXTRA_DATA in its arguments, as
 * ProfileDetailActivity puts it); null when absent or when it does not decode as T.
 */
inline fun <reified T> Fragment.getFragmentArgs(): T? = extraData<T>()
