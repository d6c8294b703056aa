/*
 * Fills a PlaylistFragment's playlistShareData field: create wraps a provider, and each
 * injectMembers call pulls one PlaylistShareDataUseCase from that provider and assigns it through
 * the static helper.
 */
package io.obvibex.onlala.presentation.playlist;

import dagger.MembersInjector;

import io.obvibex.onlala.presentation.playlist.base.PlaylistShareDataUseCase;

import javax.inject.Provider;

public final class PlaylistFragment_MembersInjector implements MembersInjector<PlaylistFragment> {
  private final Provider<PlaylistShareDataUseCase> playlistShareDataProvider;

  public PlaylistFragment_MembersInjector(
      Provider<PlaylistShareDataUseCase> playlistShareDataProvider) {
    this.playlistShareDataProvider = playlistShareDataProvider;
  }

  public static MembersInjector<PlaylistFragment> create(
      Provider<PlaylistShareDataUseCase> playlistShareDataProvider) {
    return new PlaylistFragment_MembersInjector(playlistShareDataProvider);
  }

  @Override
  public void injectMembers(PlaylistFragment instance) {
    injectPlaylistShareData(instance, playlistShareDataProvider.get());
  }

  /**
   * Writes the package-visible field directly; it is static so it can be called with a value
   * already in hand and no injector instance.
   */
  public static void injectPlaylistShareData(PlaylistFragment instance,
      PlaylistShareDataUseCase playlistShareData) {
    instance.playlistShareData = playlistShareData;
  }
}
