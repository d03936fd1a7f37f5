package app.support

import android.graphics.drawable.Drawable

/** Fetches the icon a load request shows; createIfMissing takes a stand-in when there is none. */
interface DrawableFetcher {
    suspend fun fetch(request: LoadRequest, createIfMissing: Boolean): Drawable?
}
