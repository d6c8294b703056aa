/*
 * Declares the one method a component uses to fill a ReelSeriesEpisodeDialog.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode;

public interface ReelSeriesEpisodeDialog_GeneratedInjector {
  void injectReelSeriesEpisodeDialog(ReelSeriesEpisodeDialog reelSeriesEpisodeDialog);
}
