package app.support

import java.util.Calendar
import java.util.TimeZone

/** Material's UtcDates.getDayCopy: the day of c, at midnight UTC. */
object CalendarUtils {
    @JvmStatic
    fun copy(c: Calendar): Calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
        // clear() drops the time fields, so the copy starts at midnight UTC rather than at the
        // current time.
        clear()
        set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH))
    }
}
