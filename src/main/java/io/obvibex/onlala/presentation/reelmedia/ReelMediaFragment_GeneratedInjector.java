/*
 * Declares the one method a component uses to fill a ReelMediaFragment's fields.
 */
package io.obvibex.onlala.presentation.reelmedia;

public interface ReelMediaFragment_GeneratedInjector {
  void injectReelMediaFragment(ReelMediaFragment reelMediaFragment);
}
