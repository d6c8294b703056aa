/*
 * Fills a BaseActivity's authRepository field from a provider. injectMembers takes one repository
 * from the provider per call and hands it to the static injectAuthRepository. That method writes
 * the field directly, so the field must stay reachable from this package.
 */
package io.obvibex.onlala.presentation.base;

import dagger.MembersInjector;

import io.obvibex.onlala.domain.repositories.AuthRepository;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public BaseActivity_MembersInjector(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new BaseActivity_MembersInjector(authRepositoryProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    injectAuthRepository(instance, authRepositoryProvider.get());
  }

  public static void injectAuthRepository(BaseActivity instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }
}
