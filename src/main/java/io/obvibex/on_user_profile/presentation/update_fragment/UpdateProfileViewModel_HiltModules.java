package io.obvibex.on_user_profile.presentation.update_fragment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UpdateProfileViewModel_HiltModules {
  private UpdateProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This map key and the string KeyModule adds to the set are the same class name; changing one
     * without the other breaks their pairing.
     */
    @Binds
    @IntoMap
    @StringKey("io.obvibex.on_user_profile.presentation.update_fragment.UpdateProfileViewModel")
    public abstract ViewModel binds(UpdateProfileViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @SuppressWarnings("deprecation")
    public static String provide() {
      return "io.obvibex.on_user_profile.presentation.update_fragment.UpdateProfileViewModel";
    }
  }
}
