package app.notification;

import app.courier.PostOffice;
import app.sdk.internal.util.AppStorage;

/**
 * Builds a NotificationWorker. Its receiver and config come in through providers rather than being
 * constructed here.
 */
public final class WorkerFactory implements h.a.b {
  public final k.a.a<PostOffice> postOfficeProvider;

  public final k.a.a<NotificationReceiver> receiverProvider;

  public final k.a.a<AppStorage> appStorageProvider;

  public final k.a.a<NotificationConfig> notificationConfigProvider;

  public WorkerFactory(k.a.a<PostOffice> postOfficeProvider, k.a.a<NotificationReceiver> receiverProvider,
      k.a.a<AppStorage> appStorageProvider, k.a.a<NotificationConfig> notificationConfigProvider) {
    this.postOfficeProvider = postOfficeProvider;
    this.receiverProvider = receiverProvider;
    this.appStorageProvider = appStorageProvider;
    this.notificationConfigProvider = notificationConfigProvider;
  }

  /**
   * Each call reads all four providers in constructor order and returns a new worker.
   */
  @Override
  public Object get() {
    return new NotificationWorker(postOfficeProvider.get(), receiverProvider.get(), appStorageProvider.get(), notificationConfigProvider.get());
  }
}
