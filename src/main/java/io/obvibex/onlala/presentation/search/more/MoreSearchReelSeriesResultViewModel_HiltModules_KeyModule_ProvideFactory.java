/*
 * Exposes the view-model key from KeyModule.provide as a Factory, shared through one singleton.
 * get and the static provide both return that key after Preconditions rejects a null result.
 */
package io.obvibex.onlala.presentation.search.more;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoreSearchReelSeriesResultViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MoreSearchReelSeriesResultViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(MoreSearchReelSeriesResultViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialized on the first create call, which gives lazy, thread-safe
   * creation of the single instance.
   */
  private static final class InstanceHolder {
    private static final MoreSearchReelSeriesResultViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MoreSearchReelSeriesResultViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
