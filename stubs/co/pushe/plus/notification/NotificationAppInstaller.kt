// Stands in for the push SDK's co.pushe.plus.notification.NotificationAppInstaller, which the
// notification component hands out; the code calls none of its members.
package co.pushe.plus.notification

class NotificationAppInstaller
