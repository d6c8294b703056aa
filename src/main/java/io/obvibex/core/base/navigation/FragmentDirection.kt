/*
 * Describes a fragment destination. Its tag defaults to the target class name, and equality
 * compares tags only.
 */
package io.obvibex.core.base.navigation

import androidx.fragment.app.Fragment

class FragmentDirection(
    val target: Class<out Fragment>,
    fragmentTag: String? = null,
    val extras: NavigationExtra? = null,
    val renew: Boolean = false
) {

    val tag: String

    init {
        tag = fragmentTag ?: target.name
    }

    override fun equals(other: Any?): Boolean {
        return other is FragmentDirection && other.tag == tag
    }

}
