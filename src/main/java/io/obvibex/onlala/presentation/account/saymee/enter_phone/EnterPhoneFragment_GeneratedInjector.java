/*
 * Declares the hook a Hilt component uses to inject an EnterPhoneFragment.
 */
package io.obvibex.onlala.presentation.account.saymee.enter_phone;

public interface EnterPhoneFragment_GeneratedInjector {
  void injectEnterPhoneFragment(EnterPhoneFragment enterPhoneFragment);
}
