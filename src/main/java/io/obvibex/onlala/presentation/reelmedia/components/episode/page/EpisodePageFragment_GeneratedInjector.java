/*
 * Hook a Hilt component implements to inject EpisodePageFragment's fields.
 */
package io.obvibex.onlala.presentation.reelmedia.components.episode.page;

public interface EpisodePageFragment_GeneratedInjector {
  void injectEpisodePageFragment(EpisodePageFragment episodePageFragment);
}
