/*
 * Callbacks the referral rows use to report copy, share, code-applied and keyboard-hiding actions
 * to their host.
 */
package io.obvibex.onlala.presentation.referral

interface ReferralListeners {
    fun onCopyReferralCode(refferalCode: String)
    fun onShareReferralCode(refferalCode: String)
    fun onApplyReferralCodeComplete()
    fun onHideSoftKeyboard()
}
