package common

import app.common.AppUtils

/** The current local date and time as "yyyy-MM-dd HH:mm:ss", see [AppUtils.currentTimestamp]. */
object RingObserverHandler {
    fun currentTimestamp(): String = AppUtils.currentTimestamp()
}
