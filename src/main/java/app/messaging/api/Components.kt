/*
 * Declares an empty class with no members or behavior.
 */
package app.messaging.api

class Components {
}
