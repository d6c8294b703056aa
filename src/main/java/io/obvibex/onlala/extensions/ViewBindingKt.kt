/*
 * Gives a binding's context by reading it from its root view.
 */
package io.obvibex.onlala.extensions

import androidx.viewbinding.ViewBinding

val ViewBinding.context get() = root.context
