/*
 * Assembles a new NotificationWorker on each get() from a PostOffice, a NotificationReceiver,
 * AppStorage and NotificationConfig, the last being what ConfigFactory builds. The constructor
 * stores the providers without calling them, and each is asked once per get().
 */
package app.notification;

import app.courier.PostOffice;
import app.sdk.internal.util.AppStorage;

public final class WorkerFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<PostOffice> postOfficeProvider;

  public final javax.inject.Provider<NotificationReceiver> receiverProvider;

  public final javax.inject.Provider<AppStorage> appStorageProvider;

  public final javax.inject.Provider<NotificationConfig> notificationConfigProvider;

  public WorkerFactory(javax.inject.Provider<PostOffice> postOfficeProvider, javax.inject.Provider<NotificationReceiver> receiverProvider,
      javax.inject.Provider<AppStorage> appStorageProvider, javax.inject.Provider<NotificationConfig> notificationConfigProvider) {
    this.postOfficeProvider = postOfficeProvider;
    this.receiverProvider = receiverProvider;
    this.appStorageProvider = appStorageProvider;
    this.notificationConfigProvider = notificationConfigProvider;
  }

  @Override
  public Object get() {
    // The worker is not cached, so every call gives a distinct worker even when the providers
    // return shared instances.
    return new NotificationWorker(postOfficeProvider.get(), receiverProvider.get(), appStorageProvider.get(), notificationConfigProvider.get());
  }
}
