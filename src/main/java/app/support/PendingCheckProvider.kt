package app.support

import android.os.Environment

/** Whether entries flagged 2 (apps on external storage) can be judged: the storage is mounted. */
class PendingCheckProvider(private val taskContext: TaskContext) {
    /**
     * Only MEDIA_MOUNTED counts; read-only or shared storage gives false.
     */
    suspend fun get(): Boolean = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
}
