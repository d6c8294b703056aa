/*
 * Supplies the TermAndConditionViewModel key string as a Dagger Factory. get() and provide() both
 * return KeyModule's string after a non-null check.
 */
package io.obvibex.onlala.presentation.term_condition;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TermAndConditionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TermAndConditionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if KeyModule.provide() ever returns null, instead of passing
    // null on.
    return Preconditions.checkNotNullFromProvides(TermAndConditionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Lazy holder: the JVM initializes INSTANCE on first access to this class, which happens inside
   * create(), so every caller shares one factory.
   */
  private static final class InstanceHolder {
    private static final TermAndConditionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TermAndConditionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
