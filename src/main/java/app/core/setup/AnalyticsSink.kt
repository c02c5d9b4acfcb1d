package app.core.setup

/** The analytics module's component that sends events and ecommerce messages upstream. */
interface AnalyticsSink : SetupComponent
