/*
 * Sets the sharing use-case field of a ReelSeriesEpisodeDialog. Each time injectMembers runs, it
 * takes a value from the stored provider and passes it to a static setter.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode;

import dagger.MembersInjector;

import io.obvibex.onlala.domain.usecases.ReelSeriesDetailSharingUseCase;

import javax.inject.Provider;

public final class ReelSeriesEpisodeDialog_MembersInjector implements MembersInjector<ReelSeriesEpisodeDialog> {
  private final Provider<ReelSeriesDetailSharingUseCase> dataSharingProvider;

  public ReelSeriesEpisodeDialog_MembersInjector(
      Provider<ReelSeriesDetailSharingUseCase> dataSharingProvider) {
    this.dataSharingProvider = dataSharingProvider;
  }

  public static MembersInjector<ReelSeriesEpisodeDialog> create(
      Provider<ReelSeriesDetailSharingUseCase> dataSharingProvider) {
    return new ReelSeriesEpisodeDialog_MembersInjector(dataSharingProvider);
  }

  @Override
  public void injectMembers(ReelSeriesEpisodeDialog instance) {
    // The provider is queried on every call, so scoping decides whether separate dialogs share one
    // use case.
    injectDataSharing(instance, dataSharingProvider.get());
  }

  public static void injectDataSharing(ReelSeriesEpisodeDialog instance,
      ReelSeriesDetailSharingUseCase dataSharing) {
    // Assigns the field directly, so the dialog's field must not be private; a caller that already
    // holds an instance can use this without a provider.
    instance.dataSharing = dataSharing;
  }
}
