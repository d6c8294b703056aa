/*
 * Supplies ReelSeriesDetailSharingUseCase objects, which need no dependencies, so the factory
 * holds no state and one shared instance serves all callers.
 */
package io.obvibex.onlala.domain.usecases;

import dagger.internal.Factory;

public final class ReelSeriesDetailSharingUseCase_Factory implements Factory<ReelSeriesDetailSharingUseCase> {
  @Override
  public ReelSeriesDetailSharingUseCase get() {
    return newInstance();
  }

  public static ReelSeriesDetailSharingUseCase_Factory create() {
    // The nested holder class is initialised on first use, so INSTANCE is created lazily and only
    // once.
    return InstanceHolder.INSTANCE;
  }

  public static ReelSeriesDetailSharingUseCase newInstance() {
    return new ReelSeriesDetailSharingUseCase();
  }

  private static final class InstanceHolder {
    private static final ReelSeriesDetailSharingUseCase_Factory INSTANCE = new ReelSeriesDetailSharingUseCase_Factory();
  }
}
