package dralalio.launcher.niagarald

import android.content.SharedPreferences
import app.support.BackgroundTasks
import app.support.HttpCalls
import app.support.LauncherBackgroundTask
import app.support.NiagaraldUserData
import app.support.ResponseReader
import app.support.ResultCallback
import app.support.ServerRequest
import app.support.UserDataFormat
import dralalio.launcher.util.exception.ServerConnectionException
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.IOException

/**
 * Client of the app's user-data backend. Its address is the app's setting [URL_KEY]; the user's
 * data is kept in [file] between starts.
 */
class NiagaraldClient(@JvmField val httpClient: OkHttpClient, private val settings: SharedPreferences, val file: File) {
    @Volatile var userData: NiagaraldUserData? = null

    private fun url(path: String) = (settings.getString(URL_KEY, null) ?: throw ServerConnectionException("No server set", null)) + path

    /** Sends the user data to the backend (body 12); the callback gets true, or the connection failure (body 24). */
    fun upload(data: NiagaraldUserData, callback: ResultCallback) {
        val request = Request.Builder().url(url("/userdata")).put(data.payload.text.toRequestBody(JSON)).build()
        val serverRequest = ServerRequest(request, callback)
        try {
            BackgroundTasks.run<Any?>(LauncherBackgroundTask(this, request, null, 12))
        } catch (e: IOException) {
            serverRequest.fail(e as? ServerConnectionException ?: ServerConnectionException(e.message, e))
            return
        }
        (callback as app.support.ResultCallbackImpl).onResult(true, null)
    }

    /** Tells the backend that the app is in use (body 7). */
    fun ping() {
        BackgroundTasks.run<Any?>(LauncherBackgroundTask(httpClient, url("/ping").toHttpUrl(), null, 7))
    }

    /** Fetches the user data from the backend and takes it as the app's own. */
    fun download(format: UserDataFormat): NiagaraldUserData {
        val text = HttpCalls.execute(httpClient, Request.Builder().url(url("/userdata")).build(), ResponseReader(1)) as String
        return restore(text, format)
    }

    /** Reads the user data saved by an earlier start, if any, and applies it. */
    fun loadSaved(format: UserDataFormat): NiagaraldUserData? {
        if (!file.exists()) return null
        val data = parse(file.readText(), format)
        BackgroundTasks.run<Any?>(LauncherBackgroundTask(this, data, null, 13))
        return data
    }

    /** Parses (body 14), applies (body 13) and saves (body 15) user data. */
    fun restore(text: String, format: UserDataFormat): NiagaraldUserData {
        val data = parse(text, format)
        BackgroundTasks.run<Any?>(LauncherBackgroundTask(this, data, null, 13))
        BackgroundTasks.run<Boolean>(LauncherBackgroundTask(file, data, null, 15))
        return data
    }

    private fun parse(text: String, format: UserDataFormat): NiagaraldUserData =
        BackgroundTasks.run(LauncherBackgroundTask(text, format, null, 14))

    companion object {
        const val URL_KEY = "niagarald_url"
        private val JSON = "application/json".toMediaType()

        /** Makes the data the client's current user data. */
        @JvmStatic
        fun applyUserData(client: NiagaraldClient, data: NiagaraldUserData) {
            client.userData = data
        }
    }
}
