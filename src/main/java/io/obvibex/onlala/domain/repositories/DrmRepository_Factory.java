/*
 * Wraps a single DrmService provider so Dagger can obtain DrmRepository objects. get resolves the
 * service and passes it to newInstance, which calls the constructor.
 */
package io.obvibex.onlala.domain.repositories;

import com.obvibex.io.onappdata.services.DrmService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DrmRepository_Factory implements Factory<DrmRepository> {
  private final Provider<DrmService> drmServiceProvider;

  public DrmRepository_Factory(Provider<DrmService> drmServiceProvider) {
    this.drmServiceProvider = drmServiceProvider;
  }

  @Override
  public DrmRepository get() {
    // The provider is asked again on each call, and a new DrmRepository is built every time.
    return newInstance(drmServiceProvider.get());
  }

  public static DrmRepository_Factory create(Provider<DrmService> drmServiceProvider) {
    return new DrmRepository_Factory(drmServiceProvider);
  }

  public static DrmRepository newInstance(DrmService drmService) {
    return new DrmRepository(drmService);
  }
}
