/*
 * Supplies SearchService to Dagger by delegating every get() to provideSearchService on the held
 * ApiModule. The factory stores no instance.
 */
package io.obvibex.onlala.di;

import com.obvibex.io.onappdata.services.SearchService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideSearchServiceFactory implements Factory<SearchService> {
  private final ApiModule module;

  public ApiModule_ProvideSearchServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public SearchService get() {
    return provideSearchService(module);
  }

  public static ApiModule_ProvideSearchServiceFactory create(ApiModule module) {
    return new ApiModule_ProvideSearchServiceFactory(module);
  }

  /**
   * A null from the module becomes a NullPointerException here, so a null SearchService is never
   * returned.
   */
  public static SearchService provideSearchService(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchService());
  }
}
