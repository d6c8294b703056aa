/*
 * Declares the single call a component uses to inject SimilarReelDialogFragment's dependencies.
 */
package io.obvibex.onlala.presentation.reel.similar;

public interface SimilarReelDialogFragment_GeneratedInjector {
  void injectSimilarReelDialogFragment(SimilarReelDialogFragment similarReelDialogFragment);
}
