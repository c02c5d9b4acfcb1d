package app.notification;

import app.sdk.internal.util.AppStorage;
import app.util.AppVisibility;

/**
 * Builds a NotificationConfig from app visibility and storage.
 */
public final class ConfigFactory implements h.a.b {
  public final k.a.a<AppVisibility> appVisibilityProvider;

  public final k.a.a<AppStorage> appStorageProvider;

  public ConfigFactory(k.a.a<AppVisibility> appVisibilityProvider, k.a.a<AppStorage> appStorageProvider) {
    this.appVisibilityProvider = appVisibilityProvider;
    this.appStorageProvider = appStorageProvider;
  }

  /**
   * A new NotificationConfig is created on every call.
   */
  @Override
  public Object get() {
    return new NotificationConfig(appVisibilityProvider.get(), appStorageProvider.get());
  }
}
