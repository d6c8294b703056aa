/*
 * Wraps KeyModule.provide as a Factory<String>. checkNotNullFromProvides throws instead of
 * returning a null name. create always hands out one shared instance, built on first use.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.collection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentCollectionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ContentCollectionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ContentCollectionViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder only when INSTANCE is first read.
   */
  private static final class InstanceHolder {
    private static final ContentCollectionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContentCollectionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
