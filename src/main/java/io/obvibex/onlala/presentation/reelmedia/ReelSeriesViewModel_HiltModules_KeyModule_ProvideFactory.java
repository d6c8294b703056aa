/*
 * Supplies the view model's key string by delegating to KeyModule.provide and checking the result
 * for null.
 */
package io.obvibex.onlala.presentation.reelmedia;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReelSeriesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReelSeriesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is loaded only on first use, so the single instance is created lazily and
    // then reused; it keeps no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null, so a missing key fails here
    // rather than inside the set.
    return Preconditions.checkNotNullFromProvides(ReelSeriesViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ReelSeriesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReelSeriesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
