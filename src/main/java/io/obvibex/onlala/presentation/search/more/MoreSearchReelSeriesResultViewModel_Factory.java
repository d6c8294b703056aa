/*
 * Supplies MoreSearchReelSeriesResultViewModel instances as a Dagger Factory. Each get takes a
 * search repository from the stored provider and builds a view model from it. The static create
 * and newInstance let other code build the factory or the view model directly, without get.
 */
package io.obvibex.onlala.presentation.search.more;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.SearchRepository;

import javax.inject.Provider;

public final class MoreSearchReelSeriesResultViewModel_Factory implements Factory<MoreSearchReelSeriesResultViewModel> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  public MoreSearchReelSeriesResultViewModel_Factory(
      Provider<SearchRepository> searchRepositoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public MoreSearchReelSeriesResultViewModel get() {
    // Every call builds a new view model; this factory caches nothing.
    return newInstance(searchRepositoryProvider.get());
  }

  public static MoreSearchReelSeriesResultViewModel_Factory create(
      Provider<SearchRepository> searchRepositoryProvider) {
    return new MoreSearchReelSeriesResultViewModel_Factory(searchRepositoryProvider);
  }

  public static MoreSearchReelSeriesResultViewModel newInstance(
      SearchRepository searchRepository) {
    return new MoreSearchReelSeriesResultViewModel(searchRepository);
  }
}
