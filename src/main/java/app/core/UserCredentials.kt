package app.core

/** The app user's own identifiers that registration may carry; the app sets none. */
class UserCredentials
