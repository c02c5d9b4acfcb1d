package app.core

/** The component registry under the name the analytics code uses. */
typealias PusheSdk = app.core.setup.ComponentLocator
