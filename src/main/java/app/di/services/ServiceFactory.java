package app.di.services;

import app.sdk.internal.util.AppStorage;

public final class ServiceFactory implements h.a.b {
  public final k.a.a<AppStorage> appStorageProvider;

  public ServiceFactory(k.a.a<AppStorage> appStorageProvider) {
    this.appStorageProvider = appStorageProvider;
  }

  /**
   * Each call returns a new AnalyticsService built on the current AppStorage.
   */
  @Override
  public Object get() {
    return new AnalyticsService(appStorageProvider.get());
  }
}
