/*
 * Declares the single call a component uses to inject ProfileOrHashTagContentActivity's
 * dependencies.
 */
package io.obvibex.onlala.presentation.profile_hashtag_content;

public interface ProfileOrHashTagContentActivity_GeneratedInjector {
  void injectProfileOrHashTagContentActivity(
      ProfileOrHashTagContentActivity profileOrHashTagContentActivity);
}
