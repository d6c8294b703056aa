/*
 * Supplies UserProfileViewModel's key string as a Dagger Factory: get() and provide() both return
 * KeyModule.provide() after a non-null check that throws if it returns null, and create() returns
 * one shared instance held in a nested holder class.
 */
package io.obvibex.onlala.presentation.profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class UserProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UserProfileViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UserProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
