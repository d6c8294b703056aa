/*
 * Dagger factory for the LanguageSettingViewModel key string. Every create() call returns one
 * lazily built shared instance.
 */
package io.obvibex.onlala.presentation.language;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LanguageSettingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LanguageSettingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null result from the module method raises NullPointerException instead of being passed on.
    return Preconditions.checkNotNullFromProvides(LanguageSettingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Loaded on first access, so INSTANCE is built once under the JVM's class-initialization rules.
   */
  private static final class InstanceHolder {
    private static final LanguageSettingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LanguageSettingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
