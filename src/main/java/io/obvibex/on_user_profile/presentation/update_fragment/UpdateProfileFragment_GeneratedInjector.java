package io.obvibex.on_user_profile.presentation.update_fragment;

/**
 * Members-injection entry point; the given fragment's injectable fields get filled.
 */
public interface UpdateProfileFragment_GeneratedInjector {
  void injectUpdateProfileFragment(UpdateProfileFragment updateProfileFragment);
}
