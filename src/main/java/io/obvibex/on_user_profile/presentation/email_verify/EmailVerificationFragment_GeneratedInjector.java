/*
 * Injection entry point that supplies dependencies to an EmailVerificationFragment.
 */
package io.obvibex.on_user_profile.presentation.email_verify;

public interface EmailVerificationFragment_GeneratedInjector {
  void injectEmailVerificationFragment(EmailVerificationFragment emailVerificationFragment);
}
