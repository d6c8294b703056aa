/*
 * Lets a component fill a PolicyActivity's fields through one call.
 */
package io.obvibex.onlala.presentation.profile.section.policy;

public interface PolicyActivity_GeneratedInjector {
  void injectPolicyActivity(PolicyActivity activity);
}
