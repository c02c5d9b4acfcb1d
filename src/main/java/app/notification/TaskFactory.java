package app.notification;

import app.sdk.internal.setup.MoshiWrapper;
import app.core.setup.PusheConfig;
import app.sdk.internal.util.AppStorage;

/**
 * Builds a NotificationTaskManager from config, storage and the Moshi wrapper.
 */
public final class TaskFactory implements h.a.b {
  public final k.a.a<PusheConfig> pusheConfigProvider;

  public final k.a.a<AppStorage> appStorageProvider;

  public final k.a.a<MoshiWrapper> moshiProvider;

  public TaskFactory(k.a.a<PusheConfig> pusheConfigProvider, k.a.a<AppStorage> appStorageProvider,
      k.a.a<MoshiWrapper> moshiProvider) {
    this.pusheConfigProvider = pusheConfigProvider;
    this.appStorageProvider = appStorageProvider;
    this.moshiProvider = moshiProvider;
  }

  /**
   * Arguments follow the constructor order, and each call returns a new manager.
   */
  @Override
  public Object get() {
    return new NotificationTaskManager(pusheConfigProvider.get(), appStorageProvider.get(), moshiProvider.get());
  }
}
