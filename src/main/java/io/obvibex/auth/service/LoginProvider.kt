/*
 * Enumerates seven login providers, phone number and social accounts alike.
 */
package io.obvibex.auth.service

enum class LoginProvider {
  PHONE_NUMBER,
  SAYMEE,
  FACEBOOK,
  GOOGLE,
  TWITTER,
  APPLE,
  MESSENGER
}
