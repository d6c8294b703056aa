/*
 * Produces FactRepository objects for Dagger from three providers: the fact service,
 * AuthRepository and the recommendation service. get resolves them and passes the values to
 * newInstance, which calls the constructor. Because AuthRepository is one of the inputs, resolving
 * its provider may in turn pull in all of that repository's own dependencies before a
 * FactRepository can be built.
 */
package io.obvibex.onlala.domain.repositories;

import com.obvibex.io.onappdata.services.FactService;
import com.obvibex.io.onappdata.services.RecommendationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FactRepository_Factory implements Factory<FactRepository> {
  private final Provider<FactService> factServiceProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<RecommendationService> recommendationServiceProvider;

  public FactRepository_Factory(Provider<FactService> factServiceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<RecommendationService> recommendationServiceProvider) {
    this.factServiceProvider = factServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.recommendationServiceProvider = recommendationServiceProvider;
  }

  @Override
  public FactRepository get() {
    // Providers are asked left to right: the fact service first, then AuthRepository, then the
    // recommendation service. A failure in one stops the later ones from being asked.
    return newInstance(factServiceProvider.get(), authRepositoryProvider.get(), recommendationServiceProvider.get());
  }

  public static FactRepository_Factory create(Provider<FactService> factServiceProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<RecommendationService> recommendationServiceProvider) {
    return new FactRepository_Factory(factServiceProvider, authRepositoryProvider, recommendationServiceProvider);
  }

  /**
   * Takes already resolved values, so callers holding an AuthRepository can build a FactRepository
   * without any providers.
   */
  public static FactRepository newInstance(FactService factService, AuthRepository authRepository,
      RecommendationService recommendationService) {
    return new FactRepository(factService, authRepository, recommendationService);
  }
}
