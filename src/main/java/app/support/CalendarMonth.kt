package app.support

import java.util.Calendar

/** A month, from the calendar at its first day (Material's datepicker Month). */
class CalendarMonth(@JvmField val calendar: Calendar)
