/*
 * A single shared Logger with no parent and an INFO level filter.
 */
package app.log.core

object GlobalLogger: Logger() {

}
