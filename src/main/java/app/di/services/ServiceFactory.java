/*
 * Creates a new AnalyticsService on each get() from the AppStorage its provider yields at that
 * moment.
 */
package app.di.services;

import app.sdk.internal.util.AppStorage;

public final class ServiceFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<AppStorage> appStorageProvider;

  public ServiceFactory(javax.inject.Provider<AppStorage> appStorageProvider) {
    this.appStorageProvider = appStorageProvider;
  }

  @Override
  public Object get() {
    return new AnalyticsService(appStorageProvider.get());
  }
}
