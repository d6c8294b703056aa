/*
 * Exposes the history view model's key string as a Dagger Factory. It delegates to
 * KeyModule.provide() and rejects a null result.
 */
package io.obvibex.onlala.presentation.rewards.history;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RewardHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RewardHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RewardHistoryViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This holder class creates the single instance on its first access, and every create() call
   * shares it.
   */
  private static final class InstanceHolder {
    private static final RewardHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RewardHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
