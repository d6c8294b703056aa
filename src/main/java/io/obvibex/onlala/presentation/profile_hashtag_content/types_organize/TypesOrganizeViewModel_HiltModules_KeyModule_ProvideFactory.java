/*
 * Supplies KeyModule's class-name string as a Factory. get() delegates to the static provide(),
 * which throws if the module returns null. create() returns the same instance on every call, held
 * in a holder class that loads lazily.
 */
package io.obvibex.onlala.presentation.profile_hashtag_content.types_organize;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TypesOrganizeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TypesOrganizeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TypesOrganizeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final TypesOrganizeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TypesOrganizeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
