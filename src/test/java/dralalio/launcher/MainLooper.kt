package dralalio.launcher

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/** Runs the main looper's tasks until done holds or millis have passed; tells whether it holds. */
fun idleUntil(millis: Long = 5000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + millis
    // do-while idles and checks at least once, even when millis is 0 or negative.
    do {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        // The short sleep gives background threads time to post work to the looper.
        Thread.sleep(10)
    } while (System.currentTimeMillis() < end)
    return false
}
