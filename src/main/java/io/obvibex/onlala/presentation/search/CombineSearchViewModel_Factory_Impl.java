/*
 * Adapts CombineSearchViewModel_Factory to the CombineSearchViewModel.Factory interface, so
 * callers pass only the search-term flow. The static create wraps one adapter in an
 * InstanceFactory provider, the type CombineSearchActivity_MembersInjector takes.
 */
package io.obvibex.onlala.presentation.search;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.flow.Flow;

public final class CombineSearchViewModel_Factory_Impl implements CombineSearchViewModel.Factory {
  private final CombineSearchViewModel_Factory delegateFactory;

  CombineSearchViewModel_Factory_Impl(CombineSearchViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CombineSearchViewModel create(Flow<String> searchTerm) {
    // The repositories come from the delegate's providers, not from this adapter.
    return delegateFactory.get(searchTerm);
  }

  public static Provider<CombineSearchViewModel.Factory> create(
      CombineSearchViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CombineSearchViewModel_Factory_Impl(delegateFactory));
  }
}
