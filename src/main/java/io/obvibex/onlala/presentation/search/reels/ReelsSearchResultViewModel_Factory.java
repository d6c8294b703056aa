/*
 * Supplies ReelsSearchResultViewModel instances as a Dagger Factory. Each get takes a search
 * repository from the stored provider and constructs a new view model. create and newInstance
 * allow building the factory or the view model directly.
 */
package io.obvibex.onlala.presentation.search.reels;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.SearchRepository;

import javax.inject.Provider;

public final class ReelsSearchResultViewModel_Factory implements Factory<ReelsSearchResultViewModel> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  public ReelsSearchResultViewModel_Factory(
      Provider<SearchRepository> searchRepositoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public ReelsSearchResultViewModel get() {
    // Nothing is cached, so each call returns a distinct view model.
    return newInstance(searchRepositoryProvider.get());
  }

  public static ReelsSearchResultViewModel_Factory create(
      Provider<SearchRepository> searchRepositoryProvider) {
    return new ReelsSearchResultViewModel_Factory(searchRepositoryProvider);
  }

  public static ReelsSearchResultViewModel newInstance(SearchRepository searchRepository) {
    return new ReelsSearchResultViewModel(searchRepository);
  }
}
