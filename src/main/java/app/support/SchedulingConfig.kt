package app.support

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig

typealias SchedulingConfig = SchedulerConfig.ConfigValue

/**
 * Shares the alias's name so Kotlin callers build a config like a constructor. All three values go
 * to the builder unchanged.
 */
fun SchedulingConfig(delta: Long, maxAllowedDelay: Long, flags: Set<SchedulingFlag>): SchedulingConfig =
    SchedulerConfig.ConfigValue.builder().setDelta(delta).setMaxAllowedDelay(maxAllowedDelay).setFlags(flags).build()
