/*
 * Fills the two use-case fields of a ReelMediaFragment from providers that are stored at
 * construction. injectMembers asks each provider for a value at call time and hands it to a static
 * setter. Whether a fragment gets a fresh or a shared instance therefore depends on how each
 * provider is scoped. The static setters also let a caller assign values directly, without an
 * injector object.
 */
package io.obvibex.onlala.presentation.reelmedia;

import dagger.MembersInjector;

import io.obvibex.onlala.domain.usecases.ReelSeriesDetailSharingUseCase;
import io.obvibex.onlala.domain.usecases.SendTimeWatchedUseCase;

import javax.inject.Provider;

public final class ReelMediaFragment_MembersInjector implements MembersInjector<ReelMediaFragment> {
  private final Provider<SendTimeWatchedUseCase> sendTimeWatchedUseCaseProvider;

  private final Provider<ReelSeriesDetailSharingUseCase> dataSharingProvider;

  public ReelMediaFragment_MembersInjector(
      Provider<SendTimeWatchedUseCase> sendTimeWatchedUseCaseProvider,
      Provider<ReelSeriesDetailSharingUseCase> dataSharingProvider) {
    this.sendTimeWatchedUseCaseProvider = sendTimeWatchedUseCaseProvider;
    this.dataSharingProvider = dataSharingProvider;
  }

  public static MembersInjector<ReelMediaFragment> create(
      Provider<SendTimeWatchedUseCase> sendTimeWatchedUseCaseProvider,
      Provider<ReelSeriesDetailSharingUseCase> dataSharingProvider) {
    return new ReelMediaFragment_MembersInjector(sendTimeWatchedUseCaseProvider, dataSharingProvider);
  }

  @Override
  public void injectMembers(ReelMediaFragment instance) {
    // The send-time use case is assigned before the sharing use case, so if the second provider
    // throws, the first field is already set.
    injectSendTimeWatchedUseCase(instance, sendTimeWatchedUseCaseProvider.get());
    injectDataSharing(instance, dataSharingProvider.get());
  }

  public static void injectSendTimeWatchedUseCase(ReelMediaFragment instance,
      SendTimeWatchedUseCase sendTimeWatchedUseCase) {
    // Writes straight into the fragment's field, so that field must be reachable from this package
    // rather than private.
    instance.sendTimeWatchedUseCase = sendTimeWatchedUseCase;
  }

  public static void injectDataSharing(ReelMediaFragment instance,
      ReelSeriesDetailSharingUseCase dataSharing) {
    instance.dataSharing = dataSharing;
  }
}
