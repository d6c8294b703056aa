/*
 * Builds VotingRepository objects for Dagger from one VotingService provider. get resolves the
 * service, and newInstance passes it to the constructor.
 */
package io.obvibex.onlala.domain.repositories;

import com.obvibex.io.onappdata.services.VotingService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VotingRepository_Factory implements Factory<VotingRepository> {
  private final Provider<VotingService> votingServiceProvider;

  public VotingRepository_Factory(Provider<VotingService> votingServiceProvider) {
    this.votingServiceProvider = votingServiceProvider;
  }

  @Override
  public VotingRepository get() {
    // The provider is asked again on each call, and a new VotingRepository is returned every time.
    return newInstance(votingServiceProvider.get());
  }

  public static VotingRepository_Factory create(
      Provider<VotingService> votingServiceProvider) {
    return new VotingRepository_Factory(votingServiceProvider);
  }

  public static VotingRepository newInstance(VotingService votingService) {
    return new VotingRepository(votingService);
  }
}
