/*
 * Registers AccountUpdateViewModel with Hilt: BindsModule puts it into the ViewModel map under its
 * fully qualified class name, and KeyModule adds that name to a string set.
 */
package io.obvibex.onlala.presentation.account.update;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AccountUpdateViewModel_HiltModules {
  private AccountUpdateViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.account.update.AccountUpdateViewModel")
    public abstract ViewModel binds(AccountUpdateViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.obvibex.onlala.presentation.account.update.AccountUpdateViewModel";
    }
  }
}
