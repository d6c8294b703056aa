/*
 * Builds a fragment navigation over the main activity's fragment manager that targets the main
 * fragment container with the ADD strategy; each call creates a new instance.
 */
package io.obvibex.onlala.presentation.main

import io.obvibex.core.base.navigation.FragmentNavStrategy
import io.obvibex.core.base.navigation.FragmentNavigation

import io.obvibex.onlala.R

class MainNavigationFactory(
    private val activity: MainActivity
) : () -> FragmentNavigation {
    override fun invoke(): FragmentNavigation {
        return FragmentNavigation(
            activity.supportFragmentManager,
            R.id.fragmentContainerMain,
            FragmentNavStrategy.ADD
        )
    }
}
