package app.support

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Material's DateStrings.getYearMonth: "Month year" of a UTC time. */
object DateFormatting {
    /**
     * UTC zone: a time at midnight UTC stays in its own month on any device.
     */
    @JvmStatic
    fun formatMonthYear(time: Long): String =
        SimpleDateFormat("LLLL yyyy", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(time)
}
