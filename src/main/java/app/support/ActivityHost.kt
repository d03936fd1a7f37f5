package app.support

import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.os.Handler
import kotlin.math.PI
import kotlin.math.sin

/**
 * The home screen's sound output: plays the short shutter click of a screenshot on an AudioTrack.
 * When the device plays it offloaded, a ScreenshotListener made for it unregisters the track's
 * stream callback once the track is torn down or released.
 */
class ActivityHost {
    var track: AudioTrack? = null
    var listener: ScreenshotListener? = null

    fun playClick() {
        release()
        // 50 ms of a 2 kHz tone that fades out.
        val samples = ShortArray(RATE / 20) { i -> (sin(2 * PI * 2000 * i / RATE) * 8000 * (1 - i / (RATE / 20.0))).toInt().toShort() }
        val audio = AudioTrack.Builder()
            .setAudioAttributes(ATTRIBUTES)
            .setAudioFormat(FORMAT)
            .setTransferMode(AudioTrack.MODE_STREAM)
            .setBufferSizeInBytes(samples.size * 2)
            .setOffloadedPlayback(AudioManager.isOffloadedPlaybackSupported(FORMAT, ATTRIBUTES))
            .build()
        track = audio
        // Only an offloaded track reports stream events such as its tear-down.
        if (audio.isOffloadedPlayback) {
            val screenshotListener = ScreenshotListener(this)
            audio.registerStreamEventCallback({ (screenshotListener.handler as Handler).post(it) }, screenshotListener.callback as AudioTrack.StreamEventCallback)
            listener = screenshotListener
        }
        audio.write(samples, 0, samples.size)
        audio.play()
    }

    fun release() {
        val audio = track ?: return
        listener?.removeStreamCallback(audio)
        audio.release()
        track = null
        listener = null
    }

    companion object {
        const val RATE = 22050
        val FORMAT: AudioFormat = AudioFormat.Builder().setSampleRate(RATE).setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build()
        val ATTRIBUTES: AudioAttributes = AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()
    }
}
