/*
 * Lets a component fill a UserProfileActivity's fields through one call.
 */
package io.obvibex.onlala.presentation.profile;

public interface UserProfileActivity_GeneratedInjector {
  void injectUserProfileActivity(UserProfileActivity activity);
}
