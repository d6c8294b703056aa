/*
 * Builds EnterPhoneViewModel instances for Dagger from an AuthRepository provider and a
 * SavedStateHandle provider. create wraps the providers, and newInstance takes values that are
 * already built.
 */
package io.obvibex.onlala.presentation.account.saymee.enter_phone;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.AuthRepository;

import javax.inject.Provider;

public final class EnterPhoneViewModel_Factory implements Factory<EnterPhoneViewModel> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public EnterPhoneViewModel_Factory(Provider<AuthRepository> authRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public EnterPhoneViewModel get() {
    // Each call reads both providers again and constructs a new view model, so nothing is cached
    // here.
    return newInstance(authRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static EnterPhoneViewModel_Factory create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new EnterPhoneViewModel_Factory(authRepositoryProvider, savedStateHandleProvider);
  }

  /**
   * Parameters follow the EnterPhoneViewModel constructor order and are passed through unchanged.
   */
  public static EnterPhoneViewModel newInstance(AuthRepository authRepository,
      SavedStateHandle savedStateHandle) {
    return new EnterPhoneViewModel(authRepository, savedStateHandle);
  }
}
