/*
 * Exposes the content view model's key string as a Dagger Factory. It delegates to
 * KeyModule.provide() and rejects a null result.
 */
package io.obvibex.onlala.presentation.rewards.history.content;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoryContentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static HistoryContentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(HistoryContentViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * This holder class creates the single instance on its first access, and every create() call
   * shares it.
   */
  private static final class InstanceHolder {
    private static final HistoryContentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HistoryContentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
