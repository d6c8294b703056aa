/*
 * Builds ReportViewModel objects for Dagger: get takes an InteractiveRepository from the stored
 * provider and passes it to newInstance, which calls the constructor directly.
 */
package io.obvibex.onlala.presentation.widgets.dialog.report;

import dagger.internal.Factory;

import io.obvibex.onlala.domain.repositories.InteractiveRepository;

import javax.inject.Provider;

public final class ReportViewModel_Factory implements Factory<ReportViewModel> {
  private final Provider<InteractiveRepository> interactiveRepositoryProvider;

  public ReportViewModel_Factory(Provider<InteractiveRepository> interactiveRepositoryProvider) {
    this.interactiveRepositoryProvider = interactiveRepositoryProvider;
  }

  @Override
  public ReportViewModel get() {
    // A new view model is built on every call, and nothing is cached in this factory.
    return newInstance(interactiveRepositoryProvider.get());
  }

  /**
   * A static shortcut that does the same as the public constructor: it wraps the given provider
   * without resolving it yet.
   */
  public static ReportViewModel_Factory create(
      Provider<InteractiveRepository> interactiveRepositoryProvider) {
    return new ReportViewModel_Factory(interactiveRepositoryProvider);
  }

  public static ReportViewModel newInstance(InteractiveRepository interactiveRepository) {
    return new ReportViewModel(interactiveRepository);
  }
}
