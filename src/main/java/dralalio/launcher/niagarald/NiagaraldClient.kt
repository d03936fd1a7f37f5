package dralalio.launcher.niagarald

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import app.support.BackgroundTasks
import app.support.HttpCalls
import app.support.ImportSource
import app.support.KeyProvider
import app.support.LauncherBackgroundTask
import app.support.NiagaraldUserData
import app.support.ResponseReader
import app.support.ResultCallback
import app.support.ResultKt
import app.support.ServerRequest
import app.support.UserDataDecoder
import app.support.UserDataFormat
import app.support.UserDataImporter
import app.support.UserDataPayload
import dralalio.launcher.util.exception.PvException
import dralalio.launcher.util.exception.ServerConnectionException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.security.SecureRandom

/**
 * Client of the app's user-data backend. Its address is the app's setting [URL_KEY]; the user's
 * data is kept in [file] between starts, sealed with the app's own key (the setting [KEY_KEY], made at first use).
 */
class NiagaraldClient(@JvmField val httpClient: OkHttpClient, private val settings: SharedPreferences, private val context: Context) {
    /**
     * Volatile so that data set by applyUserData on one thread is seen by readers on other
     * threads.
     */
    @Volatile var userData: NiagaraldUserData? = null
    val file = File(context.filesDir, "niagarald_data")

    /**
     * The synchronized getter keeps two first callers from making different keys. 16 random bytes
     * in Base64 without wrapping give a 24-character string.
     */
    private val keyData: String
        @Synchronized get() = settings.getString(KEY_KEY, null)
            ?: Base64.encodeToString(ByteArray(16).also(SecureRandom()::nextBytes), Base64.NO_WRAP).also { settings.edit().putString(KEY_KEY, it).apply() }

    /**
     * With no address set, this throws ServerConnectionException before any request is built. The
     * path is appended as is, for example "/userdata".
     */
    private fun url(path: String) = (settings.getString(URL_KEY, null) ?: throw ServerConnectionException("No server set", null)) + path

    /** Sends the user data to the backend (body 12); the callback gets true, or the connection failure (body 24). */
    fun upload(data: NiagaraldUserData, callback: ResultCallback) {
        val request = Request.Builder().url(url("/userdata")).put(data.payload.text.toRequestBody(JSON)).build()
        val serverRequest = ServerRequest(request, callback)
        // An IOException is passed on as a ServerConnectionException, kept as is when it already
        // is one, and the method returns without reporting success.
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

    /** Fetches the user data from the backend and takes it as the app's own; an account error that it answers is thrown as a PvException. */
    fun download(format: UserDataFormat): NiagaraldUserData {
        // A non-2xx answer is thrown from inside the call through error(). A 2xx body is read as
        // text.
        val text = HttpCalls.execute(httpClient, Request.Builder().url(url("/userdata")).build()) { response ->
            if (response.isSuccessful) ResponseReader(1)(response) else throw error(response)
        } as String
        return restore(text, format)
    }

    /** An error answer: the account error that its body names ({"code", "details"}), else its HTTP status. */
    private fun error(response: Response): Exception = runCatching {
        // Any failure here falls back to an IOException with the HTTP status, such as "HTTP 500".
        // That covers a body that is not JSON, one with no "code", or a code that is not an int.
        val body = Json.parseToJsonElement(response.body!!.string()).jsonObject
        PvException(body.getValue("code").jsonPrimitive.int, body["details"]?.jsonPrimitive?.contentOrNull)
    }.getOrElse { IOException("HTTP ${response.code}") }

    /** Reads back the user data saved by the last download (CoroutineBlock 13), if any, and applies it. */
    fun loadSaved(format: UserDataFormat): NiagaraldUserData? {
        // When nothing is saved this returns null. throwOnFailure rethrows when the import failed.
        val text = UserDataImporter.importData(context, ImportSource(keyData)).value ?: return null
        ResultKt.throwOnFailure(text)
        val data = parse(text as String, format)
        BackgroundTasks.run<Any?>(LauncherBackgroundTask(this, data, null, 13))
        return data
    }

    /** Parses (body 14), applies (body 13) and saves (body 15) user data, sealed. */
    fun restore(text: String, format: UserDataFormat): NiagaraldUserData {
        // Parsing comes first, so text that fails to parse is neither applied nor saved. The data
        // is applied before the sealed copy is written.
        val data = parse(text, format)
        BackgroundTasks.run<Any?>(LauncherBackgroundTask(this, data, null, 13))
        // Sealed with the key made from keyData, the same value loadSaved hands to the importer.
        val sealed = UserDataDecoder.encode(text, KeyProvider.createKey(context, keyData))
        BackgroundTasks.run<Boolean>(LauncherBackgroundTask(file, NiagaraldUserData(UserDataPayload(sealed), data.values), null, 15))
        return data
    }

    private fun parse(text: String, format: UserDataFormat): NiagaraldUserData =
        BackgroundTasks.run(LauncherBackgroundTask(text, format, null, 14))

    companion object {
        const val URL_KEY = "niagarald_url"
        const val KEY_KEY = "niagarald_key"
        private val JSON = "application/json".toMediaType()

        /** Makes the data the client's current user data. */
        @JvmStatic
        fun applyUserData(client: NiagaraldClient, data: NiagaraldUserData) {
            client.userData = data
        }
    }
}
