/*
 * Supplies ReelSeriesUseCase objects from five stored providers: SearchRepository, ReelRepository,
 * ReelSeriesLicenseUseCase, UnlockReelEpisodeUseCase and ItemRepository. Each get() call reads all
 * five providers in that order and passes the values to newInstance, which constructs a new
 * ReelSeriesUseCase. Because Dagger's Factory extends Provider, a ReelSeriesLicenseUseCase_Factory
 * or an UnlockReelEpisodeUseCase_Factory can fill the two use-case slots, so one get() here can
 * build those use cases as well.
 */
package io.obvibex.onlala.domain.usecases;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.ItemRepository;
import io.obvibex.onlala.domain.repositories.ReelRepository;
import io.obvibex.onlala.domain.repositories.SearchRepository;

import javax.inject.Provider;

public final class ReelSeriesUseCase_Factory implements Factory<ReelSeriesUseCase> {
  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<ReelRepository> reelRepositoryProvider;

  private final Provider<ReelSeriesLicenseUseCase> licenseUseCaseProvider;

  private final Provider<UnlockReelEpisodeUseCase> unlockReelEpisodeUseCaseProvider;

  private final Provider<ItemRepository> itemRepositoryProvider;

  public ReelSeriesUseCase_Factory(Provider<SearchRepository> searchRepositoryProvider,
      Provider<ReelRepository> reelRepositoryProvider,
      Provider<ReelSeriesLicenseUseCase> licenseUseCaseProvider,
      Provider<UnlockReelEpisodeUseCase> unlockReelEpisodeUseCaseProvider,
      Provider<ItemRepository> itemRepositoryProvider) {
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.reelRepositoryProvider = reelRepositoryProvider;
    this.licenseUseCaseProvider = licenseUseCaseProvider;
    this.unlockReelEpisodeUseCaseProvider = unlockReelEpisodeUseCaseProvider;
    this.itemRepositoryProvider = itemRepositoryProvider;
  }

  @Override
  public ReelSeriesUseCase get() {
    // Arguments are evaluated left to right, so the search repository provider is read first and
    // the item repository provider last; if one throws, the later providers are not read.
    return newInstance(searchRepositoryProvider.get(), reelRepositoryProvider.get(), licenseUseCaseProvider.get(), unlockReelEpisodeUseCaseProvider.get(), itemRepositoryProvider.get());
  }

  /**
   * Static equivalent of the constructor; the parameter order must match both the constructor and
   * newInstance.
   */
  public static ReelSeriesUseCase_Factory create(
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<ReelRepository> reelRepositoryProvider,
      Provider<ReelSeriesLicenseUseCase> licenseUseCaseProvider,
      Provider<UnlockReelEpisodeUseCase> unlockReelEpisodeUseCaseProvider,
      Provider<ItemRepository> itemRepositoryProvider) {
    return new ReelSeriesUseCase_Factory(searchRepositoryProvider, reelRepositoryProvider, licenseUseCaseProvider, unlockReelEpisodeUseCaseProvider, itemRepositoryProvider);
  }

  /**
   * Builds the use case directly from ready dependencies without going through any provider.
   */
  public static ReelSeriesUseCase newInstance(SearchRepository searchRepository,
      ReelRepository reelRepository, ReelSeriesLicenseUseCase licenseUseCase,
      UnlockReelEpisodeUseCase unlockReelEpisodeUseCase, ItemRepository itemRepository) {
    return new ReelSeriesUseCase(searchRepository, reelRepository, licenseUseCase, unlockReelEpisodeUseCase, itemRepository);
  }
}
