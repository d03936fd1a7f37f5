package app.support

import android.net.Uri

object VideoSource {
    @JvmStatic
    fun parse(url: String): Uri = Uri.parse(url)
}
