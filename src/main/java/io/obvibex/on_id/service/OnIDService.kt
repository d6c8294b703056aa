/*
 * Declares the suspending sign-in operations. Phone sign-in is split into two calls, a request
 * that returns a Boolean and then verify with the code. Social sign-in finishes in one call.
 * Sign-out and account lookup are also suspending calls.
 */
package io.obvibex.on_id.service

import io.obvibex.on_id.model.OnIDAccount
import io.obvibex.on_id.model.OnIDOtpWay
import io.obvibex.on_id.model.OnIDSignInResult
import io.obvibex.on_id.model.SocialSignInProvider

internal interface OnIDService {
    suspend fun isSignIn(): Boolean

    suspend fun signInWith(phoneNumber: String, otpWay: OnIDOtpWay, params: Map<String, String>): Boolean

    suspend fun verify(code: String, phoneNumber: String): OnIDSignInResult

    suspend fun signInWith(provider: SocialSignInProvider, params: Map<String, String>): OnIDSignInResult

    suspend fun signOut(): Boolean

    suspend fun getAccountInfo(): OnIDAccount
}
