/*
 * Supplies KeyModule's key string as a Factory.
 */
package io.obvibex.onlala.presentation.widgets.layout.highlight_tall;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LayoutHighlightTallViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // Delegates to the static provide, so instance and static use give the same value.
    return provide();
  }

  public static LayoutHighlightTallViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the one shared instance; the holder class is loaded on first access, so the instance
    // is made lazily.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module returns null instead of passing it on.
    return Preconditions.checkNotNullFromProvides(LayoutHighlightTallViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final LayoutHighlightTallViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LayoutHighlightTallViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
