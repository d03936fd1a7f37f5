package app.support

import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.datatransport.runtime.time.Clock
import com.google.android.datatransport.Priority

/** The upload schedule: one config for each priority (the library's builder checks that none is missing). */
fun PrioritySchedule(clock: Clock, configs: Map<Priority, SchedulingConfig>): SchedulerConfig =
    SchedulerConfig.builder().setClock(clock).apply { configs.forEach { (p, c) -> addConfig(p, c) } }.build()
