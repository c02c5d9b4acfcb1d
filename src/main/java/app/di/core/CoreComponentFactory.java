package app.di.core;

import app.sdk.internal.analytics.tracking.SessionTracker;
import app.courier.PostOffice;

/**
 * Builds a CoreComponent from a PostOffice and a SessionTracker.
 */
public final class CoreComponentFactory implements h.a.b {
  public final k.a.a<PostOffice> postOfficeProvider;

  public final k.a.a<SessionTracker> sessionTrackerProvider;

  public CoreComponentFactory(k.a.a<PostOffice> postOfficeProvider,
      k.a.a<SessionTracker> sessionTrackerProvider) {
    this.postOfficeProvider = postOfficeProvider;
    this.sessionTrackerProvider = sessionTrackerProvider;
  }

  /**
   * Each call reads both providers in constructor order and returns a new CoreComponent.
   */
  @Override
  public Object get() {
    return new CoreComponent(postOfficeProvider.get(), sessionTrackerProvider.get());
  }
}
