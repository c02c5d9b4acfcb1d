// Stands in for the push SDK's co.pushe.plus.utils.FileDownloader, which the notification
// factories hand to the controller and downloader; the code calls none of its members.
package co.pushe.plus.utils

class FileDownloader
