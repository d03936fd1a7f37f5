/*
 * Captures the home activity's root view as a PNG and saves it to the pictures media collection,
 * started from an overlay button that the second constructor adds to or removes from the root
 * view. A click on the overlay hides it, draws the root view into a render node, renders that
 * through a hardware renderer into a one-image reader, copies the pixels into a bitmap and writes
 * the file. The three untyped fields hold different objects depending on the constructor, and each
 * method casts them to what it expects. So captureScreenshot needs an instance from the second
 * constructor, and removeStreamCallback needs one from the first.
 */
package app.support

import android.Manifest
import android.graphics.Bitmap
import android.graphics.HardwareRenderer
import android.graphics.PixelFormat
import android.graphics.RenderNode
import android.media.AudioTrack
import android.media.Image
import android.media.ImageReader
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import dralalio.launcher.R
import dralalio.launcher.ui.HomeActivity
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScreenshotListener {

    @JvmField
    val activity: Any
    @JvmField
    val handler: Any
    @JvmField
    val callback: Any

    constructor(host: ActivityHost) {
        activity = host
        // Requires the calling thread to have a looper, or the non-null assertion throws.
        val mainHandler = Handler(Looper.myLooper()!!)
        handler = mainHandler
        // On teardown the track unregisters this same callback and clears all pending messages on
        // the handler.
        callback = object : AudioTrack.StreamEventCallback() {
            override fun onTearDown(track: AudioTrack) {
                removeStreamCallback(track)
            }
        }
    }

    constructor(host: HomeActivity, idleHost: PermissionHost, errorLog: ErrorLogger) {
        handler = idleHost
        callback = errorLog
        activity = host
        var holder: View? = host.rootView.findViewById(R.id.screenshot_listener)
        if (holder != null) {
            // a second call toggles the overlay off again
            host.rootView.removeView(holder)
        } else {
            val inflated = host.layoutInflater
                .inflate(R.layout.home_view_screenshot_listener, host.rootView, false)
            holder = inflated
            host.rootView.addView(inflated)
            // Shared by both listeners, so a long click can cancel a capture that is still
            // running.
            var job: Job? = null
            inflated.setOnLongClickListener {
                job?.cancel()
                host.rootView.removeView(holder)
                true
            }
            inflated.setOnClickListener {
                // Ignores clicks while a capture is active, so only one capture runs at a time.
                if (job?.isActive != true) {
                    job = host.lifecycleScope.launch {
                        // Hidden during the capture so the overlay does not appear in its own
                        // screenshot.
                        holder?.visibility = View.INVISIBLE
                        captureScreenshot(host.rootView)
                        holder?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    fun removeStreamCallback(track: AudioTrack) {
        val c = callback as AudioTrack.StreamEventCallback
        track.unregisterStreamEventCallback(c)
        (handler as Handler).removeCallbacksAndMessages(null)
    }

    suspend fun captureScreenshot(viewRoot: ViewGroup) {
        // Continues if the settings skip the permission or if the permission request returns true,
        // and otherwise returns without capturing.
        when {
            ScreenshotSettings.skipPermission -> {}
            (handler as PermissionHost).requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) -> {}
            else -> return
        }

        val width = viewRoot.width
        val height = viewRoot.height
        val renderNode = RenderNode("screenshot").apply {
            setPosition(0, 0, width, height)
            val canvas = beginRecording(width, height)
            viewRoot.draw(canvas)
            endRecording()
        }
        // maxImages is 1, so the reader holds only the single frame drawn below.
        val imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1)
        val hardwareRenderer = HardwareRenderer().apply {
            setSurface(imageReader.surface)
            setContentRoot(renderNode)
            // Waits until the frame is presented, so the single buffered image is in the reader.
            createRenderRequest().setWaitForPresent(true).syncAndDraw()
        }
        val image: Image? = imageReader.acquireNextImage()
        hardwareRenderer.destroy()

        // On failure both the image, if any, and the reader are closed before returning, because
        // the finally block below is not reached.
        if (image == null || image.planes.isEmpty()) {
            Logger.error("Failed to acquire image from ImageReader")
            image?.close()
            imageReader.close()
            return
        }
        val plane = image.planes[0]
        val buffer = plane.buffer
        val bitmap = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)

        // A cancelled copy still closes the image and the reader.
        try {
            withContext(Dispatchers.IO) {
                // rows in the image buffer may be padded beyond the bitmap's width
                val rowBytes = image.width * plane.pixelStride
                val packed = ByteBuffer.allocate(rowBytes * image.height)
                val row = ByteArray(rowBytes)
                for (y in 0 until image.height) {
                    buffer.position(y * plane.rowStride)
                    buffer.get(row)
                    packed.put(row)
                }
                // Resets the position to zero so the bitmap reads from the first byte that was
                // packed.
                packed.rewind()
                bitmap.copyPixelsFromBuffer(packed)
            }
        } finally {
            image.close()
            imageReader.close()
        }

        // The name is built from the current local time, so two captures in the same second get
        // the same name.
        val fileName = "Screenshot_${DateFormat.format("yyMMdd-HHmmss", Calendar.getInstance())}.png"
        val homeActivity = activity as HomeActivity
        withContext(Dispatchers.IO) {
            saveToMediaStore(homeActivity, fileName, MediaCollection.PICTURES, "image/png") {
                (CoroutineBlock(bitmap, null, 28) as suspend OutputStream.() -> Unit)(this)
            }
        }
        // Frees the pixel memory once the save has finished, and the bitmap must not be used after
        // this.
        bitmap.recycle()
    }
}
