package app.support

import com.google.android.gms.tasks.Task

/**
 * The rows a search gives, loaded when asked for, from a suspend block (a
 * `suspend () -> List<ListRow>`). As a ResultSource it is also a task listener, but search rows
 * never come from a Play services task, so a completed task changes nothing.
 */
class SuspendResultSource(private val block: Any) : ResultSource {
    @Suppress("UNCHECKED_CAST")
    suspend fun load(): List<ListRow> = (block as suspend () -> List<ListRow>)()

    override fun onComplete(task: Task<Any>) {}
}
