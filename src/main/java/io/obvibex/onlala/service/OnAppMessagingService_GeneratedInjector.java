/*
 * Declares the call a Dagger component uses to inject an OnAppMessagingService.
 */
package io.obvibex.onlala.service;

public interface OnAppMessagingService_GeneratedInjector {
  void injectOnAppMessagingService(OnAppMessagingService onAppMessagingService);
}
