/*
 * Declares the component method that injects a ReelSeriesDetailActivity.
 */
package io.obvibex.onlala.presentation.detail;

public interface ReelSeriesDetailActivity_GeneratedInjector {
  void injectReelSeriesDetailActivity(ReelSeriesDetailActivity activity);
}
