// Stands in for the push SDK's co.pushe.plus.notification.tasks.NotificationBuildTask, which the
// notification component is given to set up; the code calls none of its members.
package co.pushe.plus.notification.tasks

class NotificationBuildTask
