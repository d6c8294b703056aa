/*
 * Registers CollectionContentViewModel with Dagger multibindings under its fully qualified class
 * name. BindsModule adds the view model to a map of ViewModel keyed by that name, and KeyModule
 * adds the same name to a set of strings.
 */
package io.obvibex.onlala.presentation.playlist.collection;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CollectionContentViewModel_HiltModules {
  private CollectionContentViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.playlist.collection.CollectionContentViewModel")
    public abstract ViewModel binds(CollectionContentViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string must stay identical to the StringKey in BindsModule, since both name the same
      // view model.
      return "io.obvibex.onlala.presentation.playlist.collection.CollectionContentViewModel";
    }
  }
}
