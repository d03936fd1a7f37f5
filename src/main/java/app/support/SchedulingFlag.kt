package app.support

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig

/**
 * An alias only; no conversion happens between the two names.
 */
typealias SchedulingFlag = SchedulerConfig.Flag
