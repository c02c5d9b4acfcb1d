/*
 * Builds a NotificationDownloader from six dependencies: the Android Context, a
 * NotificationReceiver, a NotificationTaskManager, a FileDownloader, PusheConfig and a
 * MoshiWrapper. The receiver and the task manager are the types ReceiverFactory and TaskFactory
 * create. Nothing is resolved in the constructor. Each get() asks every provider once in argument
 * order and returns a new downloader, which NotificationFactory in turn takes as its second
 * dependency.
 */
package app.notification;

import android.content.Context;

import app.sdk.internal.setup.MoshiWrapper;
import app.core.setup.PusheConfig;
import co.pushe.plus.utils.FileDownloader;

public final class DownloadFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<NotificationReceiver> receiverProvider;

  public final javax.inject.Provider<NotificationTaskManager> taskManagerProvider;

  public final javax.inject.Provider<FileDownloader> downloaderProvider;

  public final javax.inject.Provider<PusheConfig> pusheConfigProvider;

  public final javax.inject.Provider<MoshiWrapper> moshiProvider;

  public DownloadFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<NotificationReceiver> receiverProvider,
      javax.inject.Provider<NotificationTaskManager> taskManagerProvider, javax.inject.Provider<FileDownloader> downloaderProvider,
      javax.inject.Provider<PusheConfig> pusheConfigProvider, javax.inject.Provider<MoshiWrapper> moshiProvider) {
    this.contextProvider = contextProvider;
    this.receiverProvider = receiverProvider;
    this.taskManagerProvider = taskManagerProvider;
    this.downloaderProvider = downloaderProvider;
    this.pusheConfigProvider = pusheConfigProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public Object get() {
    return new NotificationDownloader(contextProvider.get(), receiverProvider.get(), taskManagerProvider.get(), downloaderProvider.get(), pusheConfigProvider.get(), moshiProvider.get());
  }
}
