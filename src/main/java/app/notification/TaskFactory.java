/*
 * Builds a fresh NotificationTaskManager on every get() from PusheConfig, AppStorage and a
 * MoshiWrapper. ChannelFactory, DownloadFactory and NotificationFactory take this type as a
 * dependency. Providers are read in argument order, and only when get() runs.
 */
package app.notification;

import app.sdk.internal.setup.MoshiWrapper;
import app.core.setup.PusheConfig;
import app.sdk.internal.util.AppStorage;

public final class TaskFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<PusheConfig> pusheConfigProvider;

  public final javax.inject.Provider<AppStorage> appStorageProvider;

  public final javax.inject.Provider<MoshiWrapper> moshiProvider;

  public TaskFactory(javax.inject.Provider<PusheConfig> pusheConfigProvider, javax.inject.Provider<AppStorage> appStorageProvider,
      javax.inject.Provider<MoshiWrapper> moshiProvider) {
    this.pusheConfigProvider = pusheConfigProvider;
    this.appStorageProvider = appStorageProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Object get() {
    return new NotificationTaskManager(pusheConfigProvider.get(), appStorageProvider.get(), moshiProvider.get());
  }
}
