/*
 * Builds UpcomingReelViewModel from an ItemRemindUseCase, a ReelSeriesInteractiveUseCase and a
 * PreferencesRepository. create() only stores the three providers. get() reads one value from
 * each, in that order, and hands them to newInstance(), which calls the view model constructor and
 * can also take ready values directly.
 */
package io.obvibex.onlala.presentation.reel.upcoming;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.PreferencesRepository;
import io.obvibex.onlala.domain.usecases.ItemRemindUseCase;
import io.obvibex.onlala.domain.usecases.ReelSeriesInteractiveUseCase;

import javax.inject.Provider;

public final class UpcomingReelViewModel_Factory implements Factory<UpcomingReelViewModel> {
  private final Provider<ItemRemindUseCase> itemRemindUseCaseProvider;

  private final Provider<ReelSeriesInteractiveUseCase> interactiveUseCaseProvider;

  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  public UpcomingReelViewModel_Factory(Provider<ItemRemindUseCase> itemRemindUseCaseProvider,
      Provider<ReelSeriesInteractiveUseCase> interactiveUseCaseProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    this.itemRemindUseCaseProvider = itemRemindUseCaseProvider;
    this.interactiveUseCaseProvider = interactiveUseCaseProvider;
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
  }

  @Override
  public UpcomingReelViewModel get() {
    // Each call queries all three providers again, so whether view models share dependencies rests
    // on how those providers are scoped.
    return newInstance(itemRemindUseCaseProvider.get(), interactiveUseCaseProvider.get(), preferencesRepositoryProvider.get());
  }

  public static UpcomingReelViewModel_Factory create(
      Provider<ItemRemindUseCase> itemRemindUseCaseProvider,
      Provider<ReelSeriesInteractiveUseCase> interactiveUseCaseProvider,
      Provider<PreferencesRepository> preferencesRepositoryProvider) {
    return new UpcomingReelViewModel_Factory(itemRemindUseCaseProvider, interactiveUseCaseProvider, preferencesRepositoryProvider);
  }

  public static UpcomingReelViewModel newInstance(ItemRemindUseCase itemRemindUseCase,
      ReelSeriesInteractiveUseCase interactiveUseCase,
      PreferencesRepository preferencesRepository) {
    // Argument order must follow the view model constructor: remind use case, interactive use
    // case, then preferences repository.
    return new UpcomingReelViewModel(itemRemindUseCase, interactiveUseCase, preferencesRepository);
  }
}
