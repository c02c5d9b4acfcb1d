package app.core.setup

/** Base of the components that modules register at the start. */
interface SetupComponent
