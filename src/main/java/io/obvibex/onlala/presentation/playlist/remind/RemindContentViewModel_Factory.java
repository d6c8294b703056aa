/*
 * Builds RemindContentViewModel instances from a repository provider and a share-data use-case
 * provider stored at construction. get asks both providers for values only when called and passes
 * them to newInstance, which invokes the constructor directly; create offers a static way to
 * obtain a factory.
 */
package io.obvibex.onlala.presentation.playlist.remind;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.FactRepository;
import io.obvibex.onlala.presentation.playlist.base.PlaylistShareDataUseCase;

import javax.inject.Provider;

public final class RemindContentViewModel_Factory implements Factory<RemindContentViewModel> {
  private final Provider<FactRepository> factRepositoryProvider;

  private final Provider<PlaylistShareDataUseCase> playlistShareDataUseCaseProvider;

  public RemindContentViewModel_Factory(Provider<FactRepository> factRepositoryProvider,
      Provider<PlaylistShareDataUseCase> playlistShareDataUseCaseProvider) {
    this.factRepositoryProvider = factRepositoryProvider;
    this.playlistShareDataUseCaseProvider = playlistShareDataUseCaseProvider;
  }

  @Override
  public RemindContentViewModel get() {
    // A fresh ViewModel is built per call; sharing of the dependencies is up to the providers.
    return newInstance(factRepositoryProvider.get(), playlistShareDataUseCaseProvider.get());
  }

  public static RemindContentViewModel_Factory create(
      Provider<FactRepository> factRepositoryProvider,
      Provider<PlaylistShareDataUseCase> playlistShareDataUseCaseProvider) {
    return new RemindContentViewModel_Factory(factRepositoryProvider, playlistShareDataUseCaseProvider);
  }

  /**
   * Parameter order mirrors the constructor: repository, then use case.
   */
  public static RemindContentViewModel newInstance(FactRepository factRepository,
      PlaylistShareDataUseCase playlistShareDataUseCase) {
    return new RemindContentViewModel(factRepository, playlistShareDataUseCase);
  }
}
