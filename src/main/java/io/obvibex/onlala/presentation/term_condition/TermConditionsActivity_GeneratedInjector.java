/*
 * Contract through which the Hilt component fills the injected fields of a TermConditionsActivity.
 */
package io.obvibex.onlala.presentation.term_condition;

public interface TermConditionsActivity_GeneratedInjector {
  void injectTermConditionsActivity(TermConditionsActivity termConditionsActivity);
}
