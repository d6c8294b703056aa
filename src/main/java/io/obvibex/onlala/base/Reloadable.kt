/*
 * Single-method contract for objects that can be asked to reload.
 */
package io.obvibex.onlala.base

interface Reloadable {
    fun reload()
}
