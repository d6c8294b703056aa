/*
 * Declares the one call a component must offer to inject a NotificationsActivity's fields.
 */
package io.obvibex.onlala.presentation.notification;

public interface NotificationsActivity_GeneratedInjector {
  void injectNotificationsActivity(NotificationsActivity notificationsActivity);
}
