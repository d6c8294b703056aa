/*
 * Builds CombineSearchViewModel instances that combine a caller-supplied search-term flow with two
 * repositories. The flow is a runtime argument given to get. The repositories are taken from the
 * stored providers on each call. newInstance holds the constructor call itself and takes all three
 * values ready-made.
 */
package io.obvibex.onlala.presentation.search;

import io.obvibex.onlala.domain.repositories.PreferencesRepository;
import io.obvibex.onlala.domain.repositories.SearchRepository;

import javax.inject.Provider;

import kotlinx.coroutines.flow.Flow;

public final class CombineSearchViewModel_Factory {
  private final Provider<PreferencesRepository> preferencesRepoProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  public CombineSearchViewModel_Factory(
      Provider<PreferencesRepository> preferencesRepoProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.preferencesRepoProvider = preferencesRepoProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  /**
   * Both providers are asked again on every call, so whether two view models share repository
   * objects depends on what those providers return.
   */
  public CombineSearchViewModel get(Flow<String> searchTerm) {
    return newInstance(searchTerm, preferencesRepoProvider.get(), searchRepositoryProvider.get());
  }

  public static CombineSearchViewModel_Factory create(
      Provider<PreferencesRepository> preferencesRepoProvider,
      Provider<SearchRepository> searchRepositoryProvider) {
    return new CombineSearchViewModel_Factory(preferencesRepoProvider, searchRepositoryProvider);
  }

  /**
   * Argument order matches the constructor: flow, then preferences repository, then search
   * repository.
   */
  public static CombineSearchViewModel newInstance(Flow<String> searchTerm,
      PreferencesRepository preferencesRepo, SearchRepository searchRepository) {
    return new CombineSearchViewModel(searchTerm, preferencesRepo, searchRepository);
  }
}
