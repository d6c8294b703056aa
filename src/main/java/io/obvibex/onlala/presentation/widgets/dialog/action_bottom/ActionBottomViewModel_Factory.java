/*
 * Builds ActionBottomViewModel instances from a FactRepository provider and an
 * InteractiveRepository provider. get() reads both providers on each call and hands their values
 * to newInstance, fact repository first, matching the constructor order. create wraps the
 * providers for injection, and newInstance builds a view model directly from values already
 * available.
 */
package io.obvibex.onlala.presentation.widgets.dialog.action_bottom;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.FactRepository;
import io.obvibex.onlala.domain.repositories.InteractiveRepository;

import javax.inject.Provider;

public final class ActionBottomViewModel_Factory implements Factory<ActionBottomViewModel> {
  private final Provider<FactRepository> factRepositoryProvider;

  private final Provider<InteractiveRepository> interactiveRepositoryProvider;

  public ActionBottomViewModel_Factory(Provider<FactRepository> factRepositoryProvider,
      Provider<InteractiveRepository> interactiveRepositoryProvider) {
    this.factRepositoryProvider = factRepositoryProvider;
    this.interactiveRepositoryProvider = interactiveRepositoryProvider;
  }

  /**
   * Each call creates a new view model. Whether the repositories are shared between calls depends
   * only on the providers' scoping.
   */
  @Override
  public ActionBottomViewModel get() {
    return newInstance(factRepositoryProvider.get(), interactiveRepositoryProvider.get());
  }

  public static ActionBottomViewModel_Factory create(
      Provider<FactRepository> factRepositoryProvider,
      Provider<InteractiveRepository> interactiveRepositoryProvider) {
    return new ActionBottomViewModel_Factory(factRepositoryProvider, interactiveRepositoryProvider);
  }

  public static ActionBottomViewModel newInstance(FactRepository factRepository,
      InteractiveRepository interactiveRepository) {
    return new ActionBottomViewModel(factRepository, interactiveRepository);
  }
}
