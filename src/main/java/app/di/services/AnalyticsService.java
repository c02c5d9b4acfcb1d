package app.di.services;

import app.sdk.internal.util.AppStorage;

/** The analytics module's service over the SDK's storage, as ServiceFactory builds it. */
public final class AnalyticsService {
  private final AppStorage appStorage;

  public AnalyticsService(AppStorage appStorage) {
    this.appStorage = appStorage;
  }
}
