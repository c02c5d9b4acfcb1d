/*
 * Each get() resolves the three providers in order (service, extras, then message) and returns a
 * new handler, whose type parameter is left to inference from the constructor.
 */
package app.notification;

import android.os.Bundle;

import co.pushe.plus.notification.NotificationActionService;
import co.pushe.plus.notification.messages.downstream.NotificationMessage;

/**
 * Builds a NotificationActionHandler from the action service, the intent's extras and the message
 * they carry, the parameters the handler takes.
 */
public final class ActionFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<NotificationActionService> serviceProvider;

  public final javax.inject.Provider<Bundle> extrasProvider;

  public final javax.inject.Provider<NotificationMessage> messageProvider;

  public ActionFactory(javax.inject.Provider<NotificationActionService> serviceProvider,
      javax.inject.Provider<Bundle> extrasProvider, javax.inject.Provider<NotificationMessage> messageProvider) {
    this.serviceProvider = serviceProvider;
    this.extrasProvider = extrasProvider;
    this.messageProvider = messageProvider;
  }

  @Override
  public Object get() {
    // No instance is kept, so two calls give two handlers even when the providers return the same
    // service, extras and message.
    return new NotificationActionHandler<>(serviceProvider.get(), extrasProvider.get(), messageProvider.get());
  }
}
