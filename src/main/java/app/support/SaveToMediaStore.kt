package app.support

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import java.io.IOException
import java.io.OutputStream

/**
 * Adds a file to a MediaStore collection and writes it: the row stays pending (hidden from other
 * apps) until the writer is done.
 */
suspend fun saveToMediaStore(
    context: Context,
    name: String,
    collection: MediaCollection,
    mimeType: String,
    write: suspend OutputStream.() -> Unit,
): Uri {
    val resolver = context.contentResolver
    val values = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, name)
        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        put(MediaStore.MediaColumns.RELATIVE_PATH, collection.directory)
        // While IS_PENDING is 1, other apps cannot see the partly written file.
        put(MediaStore.MediaColumns.IS_PENDING, 1)
    }
    val uri = resolver.insert(collection.uri, values) ?: throw IOException("Could not add $name")
    val stream = resolver.openOutputStream(uri) ?: throw IOException("Could not write $name")
    // use closes the stream even if write throws; in that case the update below never runs and the
    // row stays pending.
    stream.use { it.write() }
    // Clearing IS_PENDING last publishes the file only after the stream is closed.
    resolver.update(uri, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
    return uri
}
