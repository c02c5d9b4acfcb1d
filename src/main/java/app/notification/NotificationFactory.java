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

/**
 * Builds the NotificationController from fifteen providers. The fields, the constructor parameters
 * and the argument list in get() all use one order, which must match NotificationController's
 * constructor exactly. A dependency is added or removed by changing all three together.
 */
public final class NotificationFactory implements h.a.b {
  public final k.a.a<Context> contextProvider;

  public final k.a.a<NotificationDownloader> notificationDownloaderProvider;

  public final k.a.a<ChannelManager> channelManagerProvider;

  public final k.a.a<NotificationWorker> workerProvider;

  public final k.a.a<DisplayScheduler> displaySchedulerProvider;

  public final k.a.a<TaskScheduler> taskSchedulerProvider;

  public final k.a.a<MoshiWrapper> moshiProvider;

  public final k.a.a<NotificationReceiver> receiverProvider;

  public final k.a.a<NotificationConfig> notificationConfigProvider;

  public final k.a.a<NotificationTaskManager> taskManagerProvider;

  public final k.a.a<PusheLifecycle> lifecycleProvider;

  public final k.a.a<AppVisibility> appVisibilityProvider;

  public final k.a.a<FileDownloader> downloaderProvider;

  public final k.a.a<PusheConfig> pusheConfigProvider;

  public final k.a.a<AppStorage> appStorageProvider;

  public NotificationFactory(k.a.a<Context> contextProvider, k.a.a<NotificationDownloader> notificationDownloaderProvider,
      k.a.a<ChannelManager> channelManagerProvider, k.a.a<NotificationWorker> workerProvider,
      k.a.a<DisplayScheduler> displaySchedulerProvider,
      k.a.a<TaskScheduler> taskSchedulerProvider, k.a.a<MoshiWrapper> moshiProvider,
      k.a.a<NotificationReceiver> receiverProvider, k.a.a<NotificationConfig> notificationConfigProvider,
      k.a.a<NotificationTaskManager> taskManagerProvider,
      k.a.a<PusheLifecycle> lifecycleProvider, k.a.a<AppVisibility> appVisibilityProvider,
      k.a.a<FileDownloader> downloaderProvider, k.a.a<PusheConfig> pusheConfigProvider,
      k.a.a<AppStorage> appStorageProvider) {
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

  /**
   * Every call reads all fifteen providers, in constructor order, and returns a new
   * NotificationController. Nothing here caches the result, so any sharing depends on what the
   * providers return.
   */
  @Override
  public Object get() {
    return new NotificationController(contextProvider.get(), notificationDownloaderProvider.get(), channelManagerProvider.get(), workerProvider.get(), displaySchedulerProvider.get(), taskSchedulerProvider.get(), moshiProvider.get(), receiverProvider.get(), notificationConfigProvider.get(), taskManagerProvider.get(), lifecycleProvider.get(), appVisibilityProvider.get(), downloaderProvider.get(), pusheConfigProvider.get(), appStorageProvider.get());
  }
}
