/*
 * Registers LayoutApplyReferralCodeViewModel with Dagger multibindings. BindsModule puts the view
 * model into a String-keyed map of ViewModel, and KeyModule adds the same class-name string to a
 * set of keys.
 */
package io.obvibex.onlala.presentation.widgets.layout.applyReferralCode;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LayoutApplyReferralCodeViewModel_HiltModules {
  /**
   * The private constructor leaves this class as a holder for the two nested modules only.
   */
  private LayoutApplyReferralCodeViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must stay the same text as the string KeyModule returns. If the class is renamed,
     * both strings must be changed together.
     */
    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.widgets.layout.applyReferralCode.LayoutApplyReferralCodeViewModel")
    public abstract ViewModel binds(LayoutApplyReferralCodeViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.obvibex.onlala.presentation.widgets.layout.applyReferralCode.LayoutApplyReferralCodeViewModel";
    }
  }
}
