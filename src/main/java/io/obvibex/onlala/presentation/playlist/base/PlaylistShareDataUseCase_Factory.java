/*
 * Builds PlaylistShareDataUseCase instances, which need no dependencies, with a new instance from
 * every get or newInstance call.
 */
package io.obvibex.onlala.presentation.playlist.base;

import dagger.internal.Factory;

public final class PlaylistShareDataUseCase_Factory implements Factory<PlaylistShareDataUseCase> {
  @Override
  public PlaylistShareDataUseCase get() {
    return newInstance();
  }

  public static PlaylistShareDataUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlaylistShareDataUseCase newInstance() {
    return new PlaylistShareDataUseCase();
  }

  /**
   * The holder class is initialized only when create first uses it, so the single shared factory
   * is built once and only on demand.
   */
  private static final class InstanceHolder {
    private static final PlaylistShareDataUseCase_Factory INSTANCE = new PlaylistShareDataUseCase_Factory();
  }
}
