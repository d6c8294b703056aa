/*
 * Fills a CombineSearchActivity's injected fields from two stored providers. The constructor and
 * create only keep the providers. Each injectMembers call asks each provider for a value once. It
 * hands the auth repository to BaseActivity_MembersInjector and assigns the view-model factory
 * itself.
 */
package io.obvibex.onlala.presentation.search;

import dagger.MembersInjector;

import io.obvibex.onlala.domain.repositories.AuthRepository;
import io.obvibex.onlala.presentation.base.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class CombineSearchActivity_MembersInjector implements MembersInjector<CombineSearchActivity> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<CombineSearchViewModel.Factory> factoryProvider;

  public CombineSearchActivity_MembersInjector(Provider<AuthRepository> authRepositoryProvider,
      Provider<CombineSearchViewModel.Factory> factoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.factoryProvider = factoryProvider;
  }

  public static MembersInjector<CombineSearchActivity> create(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<CombineSearchViewModel.Factory> factoryProvider) {
    return new CombineSearchActivity_MembersInjector(authRepositoryProvider, factoryProvider);
  }

  @Override
  public void injectMembers(CombineSearchActivity instance) {
    // The base class's field is set before this activity's own factory field.
    BaseActivity_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  public static void injectFactory(CombineSearchActivity instance,
      CombineSearchViewModel.Factory factory) {
    // This is a plain field write, so factory must stay visible to this package and must not be
    // private in CombineSearchActivity.
    instance.factory = factory;
  }
}
