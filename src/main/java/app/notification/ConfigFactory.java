/*
 * Makes a new NotificationConfig on each get() from AppVisibility and AppStorage; it is a type
 * that WorkerFactory and NotificationFactory both take as a dependency.
 */
package app.notification;

import app.sdk.internal.util.AppStorage;
import app.util.AppVisibility;

public final class ConfigFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<AppVisibility> appVisibilityProvider;

  public final javax.inject.Provider<AppStorage> appStorageProvider;

  public ConfigFactory(javax.inject.Provider<AppVisibility> appVisibilityProvider, javax.inject.Provider<AppStorage> appStorageProvider) {
    this.appVisibilityProvider = appVisibilityProvider;
    this.appStorageProvider = appStorageProvider;
  }

  @Override
  public Object get() {
    return new NotificationConfig(appVisibilityProvider.get(), appStorageProvider.get());
  }
}
