/*
 * Returns the fragment it was given, for use as a view model owner producer.
 */
package io.obvibex.onlala.presentation.reelmedia

import androidx.fragment.app.Fragment

class ReelMediaFragmentViewModelDefaultOwner(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
