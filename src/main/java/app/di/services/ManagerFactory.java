/*
 * Assembles an AnalyticsManager from nine injected dependencies, among them ClickThrottle,
 * AnalyticsService and PusheConfig, which other factories here also build. The constructor only
 * stores the providers and resolves nothing. Each get() asks every provider once and hands the
 * results to a new manager, so whether instances are shared is decided by the providers, not here.
 */
package app.di.services;

import app.sdk.internal.analytics.ViewTracker;
import app.di.modules.ClickThrottle;
import app.courier.PostOffice;
import app.core.setup.PusheConfig;
import app.sdk.internal.setup.scheduler.TaskScheduler;
import app.sdk.internal.util.AppStorage;
import app.util.AppVisibility;
import co.pushe.plus.PusheLifecycle;

public final class ManagerFactory implements dagger.internal.Factory {
  /**
   * Each field is public and final, set once in the constructor and read on every get().
   */
  public final javax.inject.Provider<ClickThrottle> clickThrottleProvider;

  public final javax.inject.Provider<PostOffice> postOfficeProvider;

  public final javax.inject.Provider<PusheConfig> pusheConfigProvider;

  public final javax.inject.Provider<PusheLifecycle> lifecycleProvider;

  public final javax.inject.Provider<TaskScheduler> taskSchedulerProvider;

  public final javax.inject.Provider<ViewTracker> viewTrackerProvider;

  public final javax.inject.Provider<AnalyticsService> analyticsServiceProvider;

  public final javax.inject.Provider<AppVisibility> appVisibilityProvider;

  public final javax.inject.Provider<AppStorage> appStorageProvider;

  public ManagerFactory(javax.inject.Provider<ClickThrottle> clickThrottleProvider,
      javax.inject.Provider<PostOffice> postOfficeProvider, javax.inject.Provider<PusheConfig> pusheConfigProvider,
      javax.inject.Provider<PusheLifecycle> lifecycleProvider, javax.inject.Provider<TaskScheduler> taskSchedulerProvider,
      javax.inject.Provider<ViewTracker> viewTrackerProvider, javax.inject.Provider<AnalyticsService> analyticsServiceProvider,
      javax.inject.Provider<AppVisibility> appVisibilityProvider, javax.inject.Provider<AppStorage> appStorageProvider) {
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

  @Override
  public Object get() {
    // Providers are called left to right in argument order, one get() each; if one throws, the
    // later providers are not touched and no manager is returned.
    return new AnalyticsManager(clickThrottleProvider.get(), postOfficeProvider.get(), pusheConfigProvider.get(), lifecycleProvider.get(), taskSchedulerProvider.get(), viewTrackerProvider.get(), analyticsServiceProvider.get(), appVisibilityProvider.get(), appStorageProvider.get());
  }
}
