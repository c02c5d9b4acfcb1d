package app.core

import app.courier.PostOffice

/**
 * Wraps a PostOffice so it can be passed around as one object.
 */
class PostOfficeHolder(val postOffice: PostOffice)
