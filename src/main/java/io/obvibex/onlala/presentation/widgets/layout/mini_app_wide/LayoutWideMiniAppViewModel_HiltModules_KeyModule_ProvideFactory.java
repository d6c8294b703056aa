/*
 * Supplies KeyModule's key string as a Factory.
 */
package io.obvibex.onlala.presentation.widgets.layout.mini_app_wide;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LayoutWideMiniAppViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static LayoutWideMiniAppViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Hands out one shared instance created lazily, when InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from the module makes checkNotNullFromProvides throw rather than return null.
    return Preconditions.checkNotNullFromProvides(LayoutWideMiniAppViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LayoutWideMiniAppViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LayoutWideMiniAppViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
