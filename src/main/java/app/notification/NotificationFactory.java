/*
 * Wires the top-level NotificationController from fifteen dependencies. Several of them are
 * notification types built by the other factories here: NotificationDownloader, ChannelManager,
 * NotificationWorker, NotificationReceiver, NotificationConfig and NotificationTaskManager. The
 * constructor only stores providers, so creating this factory triggers no work. Each get() asks
 * every provider once and returns a new controller. Whether the controller shares its receiver or
 * task manager with the downloader and worker depends on whether those providers hand out the same
 * instance.
 */
package app.notification;

import android.content.Context;

import app.sdk.internal.notification.display.DisplayScheduler;
import app.sdk.internal.setup.MoshiWrapper;
import app.core.setup.PusheConfig;
import app.sdk.internal.setup.scheduler.TaskScheduler;
import app.sdk.internal.util.AppStorage;
import app.util.AppVisibility;
import co.pushe.plus.PusheLifecycle;
import co.pushe.plus.utils.FileDownloader;

public final class NotificationFactory implements dagger.internal.Factory {
  /**
   * Fields are public and final, assigned once in the constructor and read by get().
   */
  public final javax.inject.Provider<Context> contextProvider;

  public final javax.inject.Provider<NotificationDownloader> notificationDownloaderProvider;

  public final javax.inject.Provider<ChannelManager> channelManagerProvider;

  public final javax.inject.Provider<NotificationWorker> workerProvider;

  public final javax.inject.Provider<DisplayScheduler> displaySchedulerProvider;

  public final javax.inject.Provider<TaskScheduler> taskSchedulerProvider;

  public final javax.inject.Provider<MoshiWrapper> moshiProvider;

  public final javax.inject.Provider<NotificationReceiver> receiverProvider;

  public final javax.inject.Provider<NotificationConfig> notificationConfigProvider;

  public final javax.inject.Provider<NotificationTaskManager> taskManagerProvider;

  public final javax.inject.Provider<PusheLifecycle> lifecycleProvider;

  public final javax.inject.Provider<AppVisibility> appVisibilityProvider;

  public final javax.inject.Provider<FileDownloader> downloaderProvider;

  public final javax.inject.Provider<PusheConfig> pusheConfigProvider;

  public final javax.inject.Provider<AppStorage> appStorageProvider;

  /**
   * The parameter list mirrors the NotificationController constructor. Adding a dependency means
   * adding a provider field, a parameter, an assignment and an argument, each in the same
   * position.
   */
  public NotificationFactory(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<NotificationDownloader> notificationDownloaderProvider,
      javax.inject.Provider<ChannelManager> channelManagerProvider, javax.inject.Provider<NotificationWorker> workerProvider,
      javax.inject.Provider<DisplayScheduler> displaySchedulerProvider,
      javax.inject.Provider<TaskScheduler> taskSchedulerProvider, javax.inject.Provider<MoshiWrapper> moshiProvider,
      javax.inject.Provider<NotificationReceiver> receiverProvider, javax.inject.Provider<NotificationConfig> notificationConfigProvider,
      javax.inject.Provider<NotificationTaskManager> taskManagerProvider,
      javax.inject.Provider<PusheLifecycle> lifecycleProvider, javax.inject.Provider<AppVisibility> appVisibilityProvider,
      javax.inject.Provider<FileDownloader> downloaderProvider, javax.inject.Provider<PusheConfig> pusheConfigProvider,
      javax.inject.Provider<AppStorage> appStorageProvider) {
    this.contextProvider = contextProvider;
    this.notificationDownloaderProvider = notificationDownloaderProvider;
    this.channelManagerProvider = channelManagerProvider;
    this.workerProvider = workerProvider;
    this.displaySchedulerProvider = displaySchedulerProvider;
    this.taskSchedulerProvider = taskSchedulerProvider;
    this.moshiProvider = moshiProvider;
    this.receiverProvider = receiverProvider;
    this.notificationConfigProvider = notificationConfigProvider;
    this.taskManagerProvider = taskManagerProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.appVisibilityProvider = appVisibilityProvider;
    this.downloaderProvider = downloaderProvider;
    this.pusheConfigProvider = pusheConfigProvider;
    this.appStorageProvider = appStorageProvider;
  }

  @Override
  public Object get() {
    // Arguments evaluate left to right, so the Context provider runs first and the AppStorage
    // provider last; if any get() throws, later providers are not called and no controller is
    // built.
    return new NotificationController(contextProvider.get(), notificationDownloaderProvider.get(), channelManagerProvider.get(), workerProvider.get(), displaySchedulerProvider.get(), taskSchedulerProvider.get(), moshiProvider.get(), receiverProvider.get(), notificationConfigProvider.get(), taskManagerProvider.get(), lifecycleProvider.get(), appVisibilityProvider.get(), downloaderProvider.get(), pusheConfigProvider.get(), appStorageProvider.get());
  }
}
