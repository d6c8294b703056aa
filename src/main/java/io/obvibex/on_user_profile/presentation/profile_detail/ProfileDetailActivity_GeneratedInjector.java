/*
 * Injection entry point that supplies dependencies to a ProfileDetailActivity.
 */
package io.obvibex.on_user_profile.presentation.profile_detail;

public interface ProfileDetailActivity_GeneratedInjector {
  void injectProfileDetailActivity(ProfileDetailActivity profileDetailActivity);
}
