/*
 * Builds WatchingContentViewModel instances from a repository provider and a share-data use-case
 * provider saved at construction. get pulls a value from each provider only at call time and
 * forwards both to newInstance, which calls the constructor directly; create is the static way to
 * get a factory.
 */
package io.obvibex.onlala.presentation.playlist.watching;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.FactRepository;
import io.obvibex.onlala.presentation.playlist.base.PlaylistShareDataUseCase;

import javax.inject.Provider;

public final class WatchingContentViewModel_Factory implements Factory<WatchingContentViewModel> {
  private final Provider<FactRepository> factRepositoryProvider;

  private final Provider<PlaylistShareDataUseCase> playlistShareDataUseCaseProvider;

  public WatchingContentViewModel_Factory(Provider<FactRepository> factRepositoryProvider,
      Provider<PlaylistShareDataUseCase> playlistShareDataUseCaseProvider) {
    this.factRepositoryProvider = factRepositoryProvider;
    this.playlistShareDataUseCaseProvider = playlistShareDataUseCaseProvider;
  }

  @Override
  public WatchingContentViewModel get() {
    // Each call returns a new ViewModel; the providers alone decide whether dependency values are
    // reused.
    return newInstance(factRepositoryProvider.get(), playlistShareDataUseCaseProvider.get());
  }

  public static WatchingContentViewModel_Factory create(
      Provider<FactRepository> factRepositoryProvider,
      Provider<PlaylistShareDataUseCase> playlistShareDataUseCaseProvider) {
    return new WatchingContentViewModel_Factory(factRepositoryProvider, playlistShareDataUseCaseProvider);
  }

  /**
   * Arguments follow constructor order: repository first, then the use case.
   */
  public static WatchingContentViewModel newInstance(FactRepository factRepository,
      PlaylistShareDataUseCase playlistShareDataUseCase) {
    return new WatchingContentViewModel(factRepository, playlistShareDataUseCase);
  }
}
