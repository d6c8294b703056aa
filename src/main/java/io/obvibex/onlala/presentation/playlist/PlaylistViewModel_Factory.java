/*
 * Builds PlaylistViewModel instances, which need no dependencies; create always returns the one
 * shared factory kept in a holder class, while get and newInstance build a new view model on every
 * call.
 */
package io.obvibex.onlala.presentation.playlist;

import dagger.internal.Factory;

public final class PlaylistViewModel_Factory implements Factory<PlaylistViewModel> {
  @Override
  public PlaylistViewModel get() {
    return newInstance();
  }

  public static PlaylistViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlaylistViewModel newInstance() {
    return new PlaylistViewModel();
  }

  private static final class InstanceHolder {
    private static final PlaylistViewModel_Factory INSTANCE = new PlaylistViewModel_Factory();
  }
}
