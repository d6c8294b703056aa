/*
 * Registers ReferralViewModel through two Dagger multibindings under its fully qualified class
 * name: BindsModule adds the instance to a map of ViewModel, and KeyModule adds the name to a set
 * of strings.
 */
package io.obvibex.onlala.presentation.referral;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReferralViewModel_HiltModules {
  private ReferralViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string in KeyModule.provide() must stay the same so both entries refer to
     * one view model.
     */
    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.referral.ReferralViewModel")
    public abstract ViewModel binds(ReferralViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.obvibex.onlala.presentation.referral.ReferralViewModel";
    }
  }
}
