/*
 * Supplies the KeyModule string through a single shared Factory; get and provide both return it
 * after a non-null check that the constant always passes.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.watching;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentWatchingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ContentWatchingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ContentWatchingViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    /**
     * Class initialization runs once, on the first create call, and the JVM makes it thread-safe
     * without locking.
     */
    private static final ContentWatchingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContentWatchingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
