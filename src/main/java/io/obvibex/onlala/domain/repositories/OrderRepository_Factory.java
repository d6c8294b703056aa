/*
 * Gives Dagger a way to build OrderRepository objects from one OrderService provider. get resolves
 * the service, and newInstance passes it to the constructor.
 */
package io.obvibex.onlala.domain.repositories;

import com.obvibex.io.onappdata.services.OrderService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderRepository_Factory implements Factory<OrderRepository> {
  private final Provider<OrderService> orderServiceProvider;

  public OrderRepository_Factory(Provider<OrderService> orderServiceProvider) {
    this.orderServiceProvider = orderServiceProvider;
  }

  @Override
  public OrderRepository get() {
    // The provider is asked once per call, and a new OrderRepository is returned each time.
    return newInstance(orderServiceProvider.get());
  }

  public static OrderRepository_Factory create(Provider<OrderService> orderServiceProvider) {
    return new OrderRepository_Factory(orderServiceProvider);
  }

  public static OrderRepository newInstance(OrderService orderService) {
    return new OrderRepository(orderService);
  }
}
