/*
 * Gives Dagger SearchRepository objects built from one SearchService provider. get resolves the
 * service, and newInstance hands it to the constructor.
 */
package io.obvibex.onlala.domain.repositories;

import com.obvibex.io.onappdata.services.SearchService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchRepository_Factory implements Factory<SearchRepository> {
  private final Provider<SearchService> searchServiceProvider;

  public SearchRepository_Factory(Provider<SearchService> searchServiceProvider) {
    this.searchServiceProvider = searchServiceProvider;
  }

  @Override
  public SearchRepository get() {
    // Each call asks the provider again and constructs a new SearchRepository, so no repository is
    // kept here.
    return newInstance(searchServiceProvider.get());
  }

  public static SearchRepository_Factory create(Provider<SearchService> searchServiceProvider) {
    return new SearchRepository_Factory(searchServiceProvider);
  }

  public static SearchRepository newInstance(SearchService searchService) {
    return new SearchRepository(searchService);
  }
}
