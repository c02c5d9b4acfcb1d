/*
 * Holds the analytics module's dependencies, each given once through the constructor and kept in a
 * final field.
 */
package app.di.services;

import app.core.setup.PusheConfig;
import app.courier.PostOffice;
import app.di.modules.ClickThrottle;
import app.sdk.internal.analytics.ViewTracker;
import app.sdk.internal.setup.scheduler.TaskScheduler;
import app.sdk.internal.util.AppStorage;
import app.util.AppVisibility;
import co.pushe.plus.PusheLifecycle;

/** The analytics module's manager with the dependencies ManagerFactory hands it, in its order. */
public final class AnalyticsManager {
  private final ClickThrottle clickThrottle;
  private final PostOffice postOffice;
  private final PusheConfig pusheConfig;
  private final PusheLifecycle lifecycle;
  private final TaskScheduler taskScheduler;
  private final ViewTracker viewTracker;
  private final AnalyticsService analyticsService;
  private final AppVisibility appVisibility;
  private final AppStorage appStorage;

  /**
   * Every parameter has a distinct type, so a caller passing them in the wrong order fails to
   * compile rather than mixing up fields. No argument is checked for null, and each is stored as
   * given.
   */
  public AnalyticsManager(ClickThrottle clickThrottle, PostOffice postOffice, PusheConfig pusheConfig,
      PusheLifecycle lifecycle, TaskScheduler taskScheduler, ViewTracker viewTracker,
      AnalyticsService analyticsService, AppVisibility appVisibility, AppStorage appStorage) {
    this.clickThrottle = clickThrottle;
    this.postOffice = postOffice;
    this.pusheConfig = pusheConfig;
    this.lifecycle = lifecycle;
    this.taskScheduler = taskScheduler;
    this.viewTracker = viewTracker;
    this.analyticsService = analyticsService;
    this.appVisibility = appVisibility;
    this.appStorage = appStorage;
  }
}
