/*
 * Registers ContentWatchingViewModel for injection under one class-name string: BindsModule maps
 * that key to the instance as a ViewModel, and KeyModule adds the same string to a set.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.watching;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ContentWatchingViewModel_HiltModules {
  private ContentWatchingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must equal the string KeyModule returns, or the map entry and the key-set entry
     * would name different ViewModels.
     */
    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.watching.ContentWatchingViewModel")
    public abstract ViewModel binds(ContentWatchingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.watching.ContentWatchingViewModel";
    }
  }
}
