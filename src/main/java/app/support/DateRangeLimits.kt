package app.support

/** The months a calendar spans, from start (Material's CalendarConstraints). */
class DateRangeLimits(@JvmField val start: CalendarMonth)
