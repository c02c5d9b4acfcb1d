package app.notification;

import android.content.Context;

import app.sdk.internal.setup.MoshiWrapper;
import app.core.setup.PusheConfig;
import co.pushe.plus.utils.FileDownloader;

/**
 * Builds a NotificationDownloader. The receiver and task manager come from providers, not from
 * this class, so building one requires both to be obtainable.
 */
public final class DownloadFactory implements h.a.b {
  public final k.a.a<Context> contextProvider;

  public final k.a.a<NotificationReceiver> receiverProvider;

  public final k.a.a<NotificationTaskManager> taskManagerProvider;

  public final k.a.a<FileDownloader> downloaderProvider;

  public final k.a.a<PusheConfig> pusheConfigProvider;

  public final k.a.a<MoshiWrapper> moshiProvider;

  public DownloadFactory(k.a.a<Context> contextProvider, k.a.a<NotificationReceiver> receiverProvider,
      k.a.a<NotificationTaskManager> taskManagerProvider, k.a.a<FileDownloader> downloaderProvider,
      k.a.a<PusheConfig> pusheConfigProvider, k.a.a<MoshiWrapper> moshiProvider) {
    this.contextProvider = contextProvider;
    this.receiverProvider = receiverProvider;
    this.taskManagerProvider = taskManagerProvider;
    this.downloaderProvider = downloaderProvider;
    this.pusheConfigProvider = pusheConfigProvider;
    this.moshiProvider = moshiProvider;
  }

  /**
   * Argument order must match NotificationDownloader's constructor, and every call returns a new
   * instance.
   */
  @Override
  public Object get() {
    return new NotificationDownloader(contextProvider.get(), receiverProvider.get(), taskManagerProvider.get(), downloaderProvider.get(), pusheConfigProvider.get(), moshiProvider.get());
  }
}
