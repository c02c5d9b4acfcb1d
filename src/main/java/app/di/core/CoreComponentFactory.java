/*
 * Builds a new CoreComponent on each get() call from a PostOffice and a SessionTracker, fetched
 * from their providers only when get() runs.
 */
package app.di.core;

import app.sdk.internal.analytics.tracking.SessionTracker;
import app.core.CoreComponent;
import app.courier.PostOffice;

public final class CoreComponentFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<PostOffice> postOfficeProvider;

  public final javax.inject.Provider<SessionTracker> sessionTrackerProvider;

  public CoreComponentFactory(javax.inject.Provider<PostOffice> postOfficeProvider,
      javax.inject.Provider<SessionTracker> sessionTrackerProvider) {
    this.postOfficeProvider = postOfficeProvider;
    this.sessionTrackerProvider = sessionTrackerProvider;
  }

  @Override
  public Object get() {
    // Java evaluates arguments left to right, so the PostOffice provider is asked before the
    // SessionTracker one.
    return new CoreComponent(postOfficeProvider.get(), sessionTrackerProvider.get());
  }
}
