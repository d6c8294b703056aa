/*
 * Supplies the LayoutApplyReferralCodeViewModel key string from KeyModule.provide to Dagger
 * through one shared factory instance.
 */
package io.obvibex.onlala.presentation.widgets.layout.applyReferralCode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LayoutApplyReferralCodeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LayoutApplyReferralCodeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class loads only on the first call, so the single instance is created lazily and
    // is the same object for every caller.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the provides method returns null, so null never reaches the key set.
    return Preconditions.checkNotNullFromProvides(LayoutApplyReferralCodeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LayoutApplyReferralCodeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LayoutApplyReferralCodeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
