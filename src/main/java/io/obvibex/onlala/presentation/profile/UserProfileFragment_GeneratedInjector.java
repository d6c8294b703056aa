/*
 * Lets a component fill a UserProfileFragment's fields through one call.
 */
package io.obvibex.onlala.presentation.profile;

public interface UserProfileFragment_GeneratedInjector {
  void injectUserProfileFragment(UserProfileFragment userProfileFragment);
}
