package app.notification;

import android.content.Context;

import app.sdk.internal.util.AppStorage;

/**
 * Builds a NotificationReceiver from a Context and AppStorage. Each get() call creates a new one.
 */
public final class ReceiverFactory implements h.a.b {
  public final k.a.a<Context> contextProvider;

  public final k.a.a<AppStorage> appStorageProvider;

  public ReceiverFactory(k.a.a<Context> contextProvider, k.a.a<AppStorage> appStorageProvider) {
    this.contextProvider = contextProvider;
    this.appStorageProvider = appStorageProvider;
  }

  @Override
  public Object get() {
    return new NotificationReceiver(contextProvider.get(), appStorageProvider.get());
  }
}
