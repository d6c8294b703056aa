/*
 * Produces RecommendationRepository objects for Dagger from one RecommendationService provider.
 * get resolves the service, and newInstance hands it to the constructor. The same service type is
 * also an input of AuthRepository_Factory and FactRepository_Factory.
 */
package io.obvibex.onlala.domain.repositories;

import com.obvibex.io.onappdata.services.RecommendationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecommendationRepository_Factory implements Factory<RecommendationRepository> {
  private final Provider<RecommendationService> recommendationServiceProvider;

  public RecommendationRepository_Factory(
      Provider<RecommendationService> recommendationServiceProvider) {
    this.recommendationServiceProvider = recommendationServiceProvider;
  }

  @Override
  public RecommendationRepository get() {
    // Each call asks the provider once and constructs a new repository. Whether the service is
    // shared depends on its binding.
    return newInstance(recommendationServiceProvider.get());
  }

  public static RecommendationRepository_Factory create(
      Provider<RecommendationService> recommendationServiceProvider) {
    return new RecommendationRepository_Factory(recommendationServiceProvider);
  }

  public static RecommendationRepository newInstance(RecommendationService recService) {
    return new RecommendationRepository(recService);
  }
}
