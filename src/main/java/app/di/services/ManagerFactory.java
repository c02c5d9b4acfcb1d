package app.di.services;

import app.sdk.internal.analytics.ViewTracker;
import app.di.modules.ClickThrottle;
import app.courier.PostOffice;
import app.core.setup.PusheConfig;
import app.sdk.internal.setup.scheduler.TaskScheduler;
import app.sdk.internal.util.AppStorage;
import app.util.AppVisibility;
import co.pushe.plus.PusheLifecycle;

/**
 * Builds an AnalyticsManager from nine providers. The fields, the constructor parameters and the
 * arguments in get() share one order, which must match AnalyticsManager's constructor. A
 * dependency is added or removed by changing all three together.
 */
public final class ManagerFactory implements h.a.b {
  public final k.a.a<ClickThrottle> clickThrottleProvider;

  public final k.a.a<PostOffice> postOfficeProvider;

  public final k.a.a<PusheConfig> pusheConfigProvider;

  public final k.a.a<PusheLifecycle> lifecycleProvider;

  public final k.a.a<TaskScheduler> taskSchedulerProvider;

  public final k.a.a<ViewTracker> viewTrackerProvider;

  public final k.a.a<AnalyticsService> analyticsServiceProvider;

  public final k.a.a<AppVisibility> appVisibilityProvider;

  public final k.a.a<AppStorage> appStorageProvider;

  public ManagerFactory(k.a.a<ClickThrottle> clickThrottleProvider,
      k.a.a<PostOffice> postOfficeProvider, k.a.a<PusheConfig> pusheConfigProvider,
      k.a.a<PusheLifecycle> lifecycleProvider, k.a.a<TaskScheduler> taskSchedulerProvider,
      k.a.a<ViewTracker> viewTrackerProvider, k.a.a<AnalyticsService> analyticsServiceProvider,
      k.a.a<AppVisibility> appVisibilityProvider, k.a.a<AppStorage> appStorageProvider) {
    this.clickThrottleProvider = clickThrottleProvider;
    this.postOfficeProvider = postOfficeProvider;
    this.pusheConfigProvider = pusheConfigProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.taskSchedulerProvider = taskSchedulerProvider;
    this.viewTrackerProvider = viewTrackerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.appVisibilityProvider = appVisibilityProvider;
    this.appStorageProvider = appStorageProvider;
  }

  /**
   * Every call reads all nine providers and returns a new AnalyticsManager. Nothing is cached
   * here, so any sharing depends on what the providers return.
   */
  @Override
  public Object get() {
    return new AnalyticsManager(clickThrottleProvider.get(), postOfficeProvider.get(), pusheConfigProvider.get(), lifecycleProvider.get(), taskSchedulerProvider.get(), viewTrackerProvider.get(), analyticsServiceProvider.get(), appVisibilityProvider.get(), appStorageProvider.get());
  }
}
