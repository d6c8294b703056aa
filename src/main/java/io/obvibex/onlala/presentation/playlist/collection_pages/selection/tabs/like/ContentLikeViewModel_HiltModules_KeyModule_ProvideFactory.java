/*
 * Serves KeyModule.provide as a Factory<String>. checkNotNullFromProvides throws if the name comes
 * back null. create returns one shared instance, created lazily by its holder class.
 */
package io.obvibex.onlala.presentation.playlist.collection_pages.selection.tabs.like;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContentLikeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ContentLikeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ContentLikeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final ContentLikeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ContentLikeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
