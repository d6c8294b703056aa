/*
 * Sets a UserProfileFragment's authRepository field: injectMembers takes an instance from the
 * stored provider and passes it to the static injectAuthRepository, which can also be called with
 * a repository the caller already holds.
 */
package io.obvibex.onlala.presentation.profile;

import dagger.MembersInjector;

import io.obvibex.onlala.domain.repositories.AuthRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserProfileFragment_MembersInjector implements MembersInjector<UserProfileFragment> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public UserProfileFragment_MembersInjector(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  public static MembersInjector<UserProfileFragment> create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new UserProfileFragment_MembersInjector(authRepositoryProvider);}

  @Override
  public void injectMembers(UserProfileFragment instance) {
    // The provider is queried on each call, so whether fragments share a repository depends on how
    // that provider is scoped.
    injectAuthRepository(instance, authRepositoryProvider.get());}

  public static void injectAuthRepository(UserProfileFragment instance,
      AuthRepository authRepository) {
    instance.authRepository = authRepository;}
}
