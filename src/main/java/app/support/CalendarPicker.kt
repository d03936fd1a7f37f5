package app.support

import androidx.recyclerview.widget.RecyclerView

/** A calendar's list of months and the month it shows (as Material's MaterialCalendar keeps them). */
class CalendarPicker(@JvmField val monthsList: RecyclerView, @JvmField var currentMonth: CalendarMonth)
