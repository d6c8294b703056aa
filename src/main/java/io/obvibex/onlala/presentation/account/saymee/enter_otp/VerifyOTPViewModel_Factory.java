/*
 * Builds VerifyOTPViewModel instances for Dagger by taking an AuthRepository, a ProfileRepository
 * and a SavedStateHandle from injected providers and passing them to the view model's constructor.
 * The static create and newInstance methods give two entry points: create wraps providers in a
 * factory, and newInstance takes values that are already built.
 */
package io.obvibex.onlala.presentation.account.saymee.enter_otp;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.AuthRepository;
import io.obvibex.onlala.domain.repositories.ProfileRepository;

import javax.inject.Provider;

public final class VerifyOTPViewModel_Factory implements Factory<VerifyOTPViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public VerifyOTPViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public VerifyOTPViewModel get() {
    // Each call reads all three providers again and returns a new view model, so nothing is cached
    // here; whether the repositories are shared depends on how the providers are scoped.
    return newInstance(authRepositoryProvider.get(), profileRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static VerifyOTPViewModel_Factory create(Provider<AuthRepository> authRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new VerifyOTPViewModel_Factory(authRepositoryProvider, profileRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Argument order must match the VerifyOTPViewModel constructor.
   */
  public static VerifyOTPViewModel newInstance(AuthRepository authRepository,
      ProfileRepository profileRepository, SavedStateHandle savedStateHandle) {
    return new VerifyOTPViewModel(authRepository, profileRepository, savedStateHandle);
  }
}
