/*
 * Supplies VotingService to Dagger by delegating every get() to provideVotingService on the held
 * ApiModule. Nothing is cached in this factory.
 */
package io.obvibex.onlala.di;

import com.obvibex.io.onappdata.services.VotingService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideVotingServiceFactory implements Factory<VotingService> {
  private final ApiModule module;

  public ApiModule_ProvideVotingServiceFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public VotingService get() {
    return provideVotingService(module);
  }

  public static ApiModule_ProvideVotingServiceFactory create(ApiModule module) {
    return new ApiModule_ProvideVotingServiceFactory(module);
  }

  /**
   * Throws NullPointerException when the module returns null, so callers never get a null
   * VotingService from here.
   */
  public static VotingService provideVotingService(ApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideVotingService());
  }
}
