package app.core

import app.courier.PostOffice
import app.sdk.internal.analytics.tracking.SessionTracker

/**
 * The core objects other modules reach through the component registry; built by
 * CoreComponentFactory.
 */
class CoreComponent(val postOffice: PostOffice, val sessionTracker: SessionTracker)
