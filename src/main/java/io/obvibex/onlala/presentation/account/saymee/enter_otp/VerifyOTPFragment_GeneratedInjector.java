/*
 * Declares the hook a Hilt component uses to inject a VerifyOTPFragment.
 */
package io.obvibex.onlala.presentation.account.saymee.enter_otp;

public interface VerifyOTPFragment_GeneratedInjector {
  void injectVerifyOTPFragment(VerifyOTPFragment verifyOTPFragment);
}
