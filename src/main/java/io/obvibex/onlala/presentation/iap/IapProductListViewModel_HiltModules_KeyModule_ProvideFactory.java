/*
 * Dagger factory that serves the view-model key string from KeyModule. A single shared instance is
 * created lazily and returned by every create() call.
 */
package io.obvibex.onlala.presentation.iap;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IapProductListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static IapProductListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if the module method ever returns null.
    return Preconditions.checkNotNullFromProvides(IapProductListViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is loaded on the first create() call, and JVM class initialization builds
   * INSTANCE only once.
   */
  private static final class InstanceHolder {
    private static final IapProductListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IapProductListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
