package app.support

import androidx.recyclerview.widget.RecyclerView

/** A calendar's month list adapter, over the months its constraints span (Material's MonthsPagerAdapter). */
abstract class MonthsPagerAdapter(@JvmField val calendarConstraints: DateRangeLimits) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
