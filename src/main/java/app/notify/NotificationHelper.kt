package app.notify

/** Numbers the app's local notifications: each shown notification takes the next id. */
class NotificationHelper private constructor() {
    var notificationId = 1

    companion object {
        val instance: NotificationHelper by lazy { NotificationHelper() }
    }
}
