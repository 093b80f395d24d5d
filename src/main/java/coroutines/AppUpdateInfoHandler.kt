package coroutines

/** MainActivity's name for the success listener of the app-update lookup. */
typealias AppUpdateInfoHandler = nl.bravavia.coroutines.UpdateDownloadedHandler
