/*
 * Injection entry point that supplies dependencies to a ProfileInfoFragment.
 */
package io.obvibex.on_user_profile.presentation.info_fragment;

public interface ProfileInfoFragment_GeneratedInjector {
  void injectProfileInfoFragment(ProfileInfoFragment profileInfoFragment);
}
