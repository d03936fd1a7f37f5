package app.support

import android.net.Uri
import android.os.Environment
import android.provider.MediaStore

/** A shared-storage collection: its MediaStore table and the folder files go to. */
enum class MediaCollection(val uri: Uri, val directory: String) {
    /**
     * EXTERNAL_CONTENT_URI is the image table of the primary shared volume.
     */
    PICTURES(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Environment.DIRECTORY_PICTURES),
}
