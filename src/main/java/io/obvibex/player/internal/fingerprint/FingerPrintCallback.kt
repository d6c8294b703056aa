/*
 * Receives either a possibly null code to display or a block-user signal.
 */
package io.obvibex.player.internal.fingerprint

internal interface FingerPrintCallback {

    fun onDisplayFingerCode(visualCode: VisualCode?)

    fun onBlockUser()
}
