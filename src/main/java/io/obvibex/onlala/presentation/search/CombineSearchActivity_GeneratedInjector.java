/*
 * Declares the one method through which the component fills a CombineSearchActivity's injected
 * fields.
 */
package io.obvibex.onlala.presentation.search;

public interface CombineSearchActivity_GeneratedInjector {
  void injectCombineSearchActivity(CombineSearchActivity combineSearchActivity);
}
