/*
 * Builds LikeContentViewModel instances from a repository provider and a share-data use-case
 * provider kept since construction. get resolves both providers at call time and hands the results
 * to newInstance, which calls the constructor directly; create is the static way to obtain a
 * factory.
 */
package io.obvibex.onlala.presentation.playlist.like;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.FactRepository;
import io.obvibex.onlala.presentation.playlist.base.PlaylistShareDataUseCase;

import javax.inject.Provider;

public final class LikeContentViewModel_Factory implements Factory<LikeContentViewModel> {
  private final Provider<FactRepository> factRepositoryProvider;

  private final Provider<PlaylistShareDataUseCase> playlistShareDataUseCaseProvider;

  public LikeContentViewModel_Factory(Provider<FactRepository> factRepositoryProvider,
      Provider<PlaylistShareDataUseCase> playlistShareDataUseCaseProvider) {
    this.factRepositoryProvider = factRepositoryProvider;
    this.playlistShareDataUseCaseProvider = playlistShareDataUseCaseProvider;
  }

  @Override
  public LikeContentViewModel get() {
    // Each call yields a new ViewModel; whether the dependencies are shared depends on the
    // providers.
    return newInstance(factRepositoryProvider.get(), playlistShareDataUseCaseProvider.get());
  }

  public static LikeContentViewModel_Factory create(
      Provider<FactRepository> factRepositoryProvider,
      Provider<PlaylistShareDataUseCase> playlistShareDataUseCaseProvider) {
    return new LikeContentViewModel_Factory(factRepositoryProvider, playlistShareDataUseCaseProvider);
  }

  /**
   * Parameters follow constructor order: repository first, then use case.
   */
  public static LikeContentViewModel newInstance(FactRepository factRepository,
      PlaylistShareDataUseCase playlistShareDataUseCase) {
    return new LikeContentViewModel(factRepository, playlistShareDataUseCase);
  }
}
