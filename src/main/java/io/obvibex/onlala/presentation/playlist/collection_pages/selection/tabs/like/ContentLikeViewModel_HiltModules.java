/*
 * Registers ContentLikeViewModel with Dagger through two modules. BindsModule adds it to a
 * multibound ViewModel map, keyed by its fully qualified class name. KeyModule adds the identical
 * name to a multibound string set. Neither module class can be instantiated.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.like;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ContentLikeViewModel_HiltModules {
  private ContentLikeViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.like.ContentLikeViewModel")
    public abstract ViewModel binds(ContentLikeViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned string must match the StringKey on binds above, so a class rename needs both
     * updated.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.like.ContentLikeViewModel";
    }
  }
}
