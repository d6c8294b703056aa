/*
 * Runs fragment transactions inside one host container and tracks the current fragment and
 * direction. navigateTo builds one transaction. It reuses a fragment found by tag unless renew is
 * set. Then it either adds or shows that fragment while hiding every other visible one, or
 * replaces the host content. It also records the first direction as the root. pop and popUntil
 * walk the back stack and take the last non-hidden fragment as current. popUntil calls pop
 * repeatedly with notifications muted, so the listener hears only the final fragment.
 */
package io.obvibex.core.base.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import io.obvibex.core.R
import timber.log.Timber

class FragmentNavigation(
    private val fragmentManager: FragmentManager,
    private val hostViewId: Int,
    private val strategy: FragmentNavStrategy = FragmentNavStrategy.REPLACE,
    val withAnimation: Boolean = false
) {

    private var currentDirection: FragmentDirection? = null

    var currentFragment: Fragment? = null
        private set

    private var rootDirection: FragmentDirection? = null

    var onCurrentFragmentChanged: (Fragment?) -> Unit = {}

    fun navigateTo(direction: FragmentDirection) {
        // Equality is by tag only, so asking again for the current tag is ignored even if its
        // extras or renew flag differ.
        if (direction == this.currentDirection) return

        val transaction = fragmentManager.beginTransaction()
        if (withAnimation) {
            transaction.setCustomAnimations(
                R.anim.fade_in,
                R.anim.fade_out,
                R.anim.fade_in,
                R.anim.fade_out
            )
        }
        val existFragment = fragmentManager.findFragmentByTag(direction.tag)
        // Extras replace the arguments of reused fragments too, not only of new instances.
        val fragment = if (direction.renew || existFragment == null) {
            direction.target.newInstance()
        } else {
            existFragment
        }.apply {
            direction.extras?.let {
                arguments = it.args()
            }
        }

        if (strategy == FragmentNavStrategy.ADD) {
            if (existFragment == null || direction.renew) {
                if (existFragment != null) {
                    // The old instance under this tag is removed immediately, before the add, so
                    // only the new instance stays under that tag.
                    fragmentManager.beginTransaction().remove(existFragment).commitNow()
                }
                transaction.add(hostViewId, fragment, direction.tag)
            } else {
                transaction.show(existFragment)
                (existFragment as? NavFragmentDelegate)?.let { delegate ->
                    if (delegate.isViewInitialized()) {
                        delegate.onReOpened()
                    }
                }
            }

            // Every other visible fragment is hidden, and its delegate is told first if its view
            // exists.
            fragmentManager.fragments.forEach {
                if (it != fragment && !it.isHidden) {
                    (it as? NavFragmentDelegate)?.let { delegate ->
                        if (delegate.isViewInitialized()) {
                            delegate.onHidden()
                        }
                    }
                    transaction.hide(it)
                }
            }
        } else {
            transaction.replace(hostViewId, fragment, direction.tag)
        }

        // Only first visits add a back-stack entry, so reopening an existing tag, renewed or not,
        // does not grow the stack.
        if (existFragment == null) {
            transaction.addToBackStack(direction.tag)
        }

        // The listener runs before commit, and commit is asynchronous, so the transaction has not
        // executed yet when it is called.
        currentFragment = fragment
        onCurrentFragmentChanged(fragment)

        transaction.commit()
        currentDirection = direction
        if (rootDirection == null) {
            rootDirection = direction
        }
    }

    fun pop(notify: Boolean = true): Boolean {
        try {
            // The bottom entry is never popped, so a stack with one entry returns false.
            if (fragmentManager.backStackEntryCount > 1) {
                val popped = fragmentManager.popBackStackImmediate()
                // The last non-hidden fragment in the manager's list becomes current, and it may
                // be null.
                val fragment = fragmentManager.fragments.lastOrNull {
                    !it.isHidden
                }
                currentFragment = fragment
                if (popped && notify) {
                    onCurrentFragmentChanged(fragment)
                }
                if (popped) {
                    // Clearing the direction lets navigateTo accept any tag next, including the
                    // one just left.
                    currentDirection = null
                }

                return popped
            }
        } catch (throwable: Throwable) {
            Timber.e(throwable)
        }

        return false
    }

    fun popUntil(tag: String): Boolean {
        fragmentManager.findFragmentByTag(tag)?.let {
            try {
                // Already on top, so nothing is popped and false is returned.
                if (currentFragment?.tag == tag) return false

                // Pop one entry at a time until the fragment with the given tag is on top
                var fragment: Fragment?
                do {
                    fragment = currentFragment

                    if (fragment?.tag == tag) {
                        break
                    }

                    if (!pop(false)) {
                        // Raised when pop refuses, such as at the bottom entry; the catch still
                        // notifies with the fragment where popping stopped.
                        throw CanNotPopException()
                    }
                } while (true)

                onCurrentFragmentChanged(currentFragment)

                return true
            } catch (e: CanNotPopException) {
                onCurrentFragmentChanged(currentFragment)
            }
        }
        return false
    }

    class CanNotPopException : Exception()
}
