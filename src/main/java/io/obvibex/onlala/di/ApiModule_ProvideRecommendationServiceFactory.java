/*
 * Supplies RecommendationService to Dagger by delegating each get() to
 * provideRecommendationService on the held ApiModule. No instance is cached by this factory.
 */
package io.obvibex.onlala.di;

import com.obvibex.io.onappdata.services.RecommendationService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideRecommendationServiceFactory implements Factory<RecommendationService> {
  private final ApiModule module;

  public ApiModule_ProvideRecommendationServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public RecommendationService get() {
    return provideRecommendationService(module);
  }

  public static ApiModule_ProvideRecommendationServiceFactory create(ApiModule module) {
    return new ApiModule_ProvideRecommendationServiceFactory(module);
  }

  /**
   * Throws NullPointerException if the module method yields null, so the RecommendationService
   * handed to callers is never null.
   */
  public static RecommendationService provideRecommendationService(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRecommendationService());
  }
}
