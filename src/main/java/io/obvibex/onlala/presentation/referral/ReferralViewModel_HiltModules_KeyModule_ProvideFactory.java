/*
 * Provides ReferralViewModel's key string to Dagger: get() calls the static provide(), which
 * returns KeyModule.provide() after checkNotNullFromProvides rejects a null, and create() returns
 * one shared factory.
 */
package io.obvibex.onlala.presentation.referral;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReferralViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReferralViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ReferralViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class builds the single factory lazily, when create() first reads it.
   */
  private static final class InstanceHolder {
    private static final ReferralViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReferralViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
