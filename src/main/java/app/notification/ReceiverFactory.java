/*
 * Creates a new NotificationReceiver on each get() from a Context and AppStorage; DownloadFactory,
 * WorkerFactory and NotificationFactory take this type as a dependency.
 */
package app.notification;

import android.content.Context;

import app.sdk.internal.util.AppStorage;

public final class ReceiverFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<AppStorage> appStorageProvider;

  public ReceiverFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<AppStorage> appStorageProvider) {
    this.contextProvider = contextProvider;
    this.appStorageProvider = appStorageProvider;
  }

  @Override
  public Object get() {
    return new NotificationReceiver(contextProvider.get(), appStorageProvider.get());
  }
}
