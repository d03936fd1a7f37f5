package app.support

import android.content.SharedPreferences
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/** Web-search suggestions for what the user types, from the server that the setting [URL_KEY] names. */
class SuggestionSource(@JvmField val httpClient: OkHttpClient, private val settings: SharedPreferences, private val model: ItemListModel) {
    /** Fetches the suggestions for the query (LauncherBackgroundTask body 0) and shows them in the list. */
    fun search(query: String): List<String> {
        // With no server set nothing is fetched and the list keeps its rows.
        val base = settings.getString(URL_KEY, null) ?: return emptyList()
        // addQueryParameter encodes the query; a malformed stored URL makes toHttpUrl throw
        // IllegalArgumentException.
        val url = base.toHttpUrl().newBuilder().addQueryParameter("output", "toolbar").addQueryParameter("q", query).build()
        val suggestions: List<String> = BackgroundTasks.run(LauncherBackgroundTask(this, Request.Builder().url(url).build(), null, 0))
        // The list is updated before the caller gets the same suggestions back.
        model.submit(suggestions)
        return suggestions
    }

    /** The suggestions in a JSON reply of the form [query, [suggestion, ...]] (SwitchingAction 8). */
    @Suppress("UNCHECKED_CAST")
    fun fromJson(reply: String) = SwitchingAction(8).invoke(JsonNode.of(Json.parseToJsonElement(reply))) as List<String>

    companion object {
        const val URL_KEY = "suggestion_url"
    }
}
