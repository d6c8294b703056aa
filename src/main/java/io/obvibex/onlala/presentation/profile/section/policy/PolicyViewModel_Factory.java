/*
 * Creates PolicyViewModel, which takes no dependencies; create() returns one shared factory
 * instance, while get() and newInstance build a new view model on every call.
 */
package io.obvibex.onlala.presentation.profile.section.policy;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PolicyViewModel_Factory implements Factory<PolicyViewModel> {
  @Override
  public PolicyViewModel get() {
    return newInstance();
  }

  public static PolicyViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PolicyViewModel newInstance() {
    return new PolicyViewModel();
  }

  private static final class InstanceHolder {
    private static final PolicyViewModel_Factory INSTANCE = new PolicyViewModel_Factory();
  }
}
