/*
 * Contract for handling a named action string, returning a Boolean result.
 */
package io.obvibex.onlala.base

interface InAppActionHandler {
    fun performAction(action: String): Boolean
}
