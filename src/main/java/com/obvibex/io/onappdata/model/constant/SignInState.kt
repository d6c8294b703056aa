/*
 * Two sign-in states: none, or signed in as a user.
 */
package com.obvibex.io.onappdata.model.constant

enum class SignInState {
    NONE,
    USER
}
