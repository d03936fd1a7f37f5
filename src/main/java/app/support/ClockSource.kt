package app.support

import com.google.android.datatransport.runtime.time.Clock
import com.google.android.datatransport.runtime.time.WallTimeClock

/** The wall clock that the upload schedule counts from (the argument is the merged class's selector). */
@Suppress("UNUSED_PARAMETER")
fun ClockSource(index: Int): Clock = WallTimeClock()
