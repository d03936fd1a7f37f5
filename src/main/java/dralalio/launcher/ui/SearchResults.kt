package dralalio.launcher.ui

import android.Manifest
import android.content.Intent
import android.content.pm.LauncherApps
import android.content.pm.LauncherApps.ShortcutQuery
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Process
import app.support.AppEntry
import app.support.ContactIconRequest
import app.support.ContactRow
import app.support.ContactsRepository
import app.support.DrawableSource
import app.support.ListRow
import app.support.RowKind
import app.support.launchableActivities
import dralalio.launcher.LauncherApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ninja.sesame.lib.bridge.v1.SesameShortcut
import org.koin.core.context.GlobalContext
import java.io.IOException

/**
 * What a query that is no command finds: its value when it is an expression (first), the apps and
 * app shortcuts whose name holds it, the matching contacts (with the contacts permission) and the
 * web-search suggestions.
 */
class SearchResults(private val activity: HomeActivity) {
    private val app = activity.application as LauncherApplication
    private val services = app.launcherServices

    /**
     * Runs on the IO dispatcher because the app, shortcut, contact and suggestion lookups below
     * all block.
     */
    suspend fun find(query: String): List<ListRow> = withContext(Dispatchers.IO) {
        // A plain number such as "42" gets no value row, so it is never echoed back as "= 42". A
        // failed evaluation only drops the value row; the search still runs.
        val value = if (query.toBigDecimalOrNull() == null) runCatching { app.calculator.evaluate(query) }.getOrNull() else null
        // Suggestions show the icon of Sesame's suggestion shortcuts (LauncherBackgroundTask 25); a tap searches for one.
        val suggestions = suggestions(query).map { text ->
            row(text, null, services.sesameItem(SesameShortcut("suggestion", null, null, null, text)).icon(activity)) { activity.search.setQuery(text, true) }
        }
        // The value row always comes first. It has the query as its subtitle and no tap action. It
        // prints 2.50 as "2.5" and 1E+2 as "100", never in exponent form.
        listOfNotNull(value?.let { row("= " + it.stripTrailingZeros().toPlainString(), query, null) }) +
            apps(query) + shortcuts(query) + contacts(query) + suggestions
    }

    /** The launchable apps whose label holds the query, with their icons for the search (LauncherBackgroundTask 1). */
    private fun apps(query: String): List<ListRow> {
        val pm = activity.packageManager
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // The match is a case-insensitive substring match on the loaded label, so an empty query
        // lists every launchable app.
        return pm.launchableActivities().map { it.activityInfo to it.loadLabel(pm) }.filter { it.second.contains(query, true) }.map { (activityInfo, label) ->
            row(label, null, services.searchConfig.icon(AppEntry(activityInfo.packageName, activityInfo.name, 0, 0, 0))) {
                // Each tap builds a copy of the MAIN/LAUNCHER template, so setClassName never
                // changes the shared intent.
                activity.startActivity(Intent(main).setClassName(activityInfo.packageName, activityInfo.name))
            }
        }
    }

    /** The apps' shortcuts whose label holds the query, with their activity's icon (LauncherBackgroundTask 4), else their app's (2). */
    private fun shortcuts(query: String): List<ListRow> {
        val launcherApps = activity.getSystemService(LauncherApps::class.java)!!
        // getShortcuts throws a SecurityException without this permission, so the search shows no
        // shortcuts instead.
        if (!launcherApps.hasShortcutHostPermission()) return emptyList()
        val kinds = ShortcutQuery.FLAG_MATCH_DYNAMIC or ShortcutQuery.FLAG_MATCH_MANIFEST or ShortcutQuery.FLAG_MATCH_PINNED
        val shortcuts = launcherApps.getShortcuts(ShortcutQuery().setQueryFlags(kinds), Process.myUserHandle()).orEmpty()
        // A shortcut without a short label never matches, which makes the !! below hold.
        return shortcuts.filter { it.shortLabel?.contains(query, true) == true }.map {
            // If the shortcut has no activity, or that lookup gives null, the package's own icon
            // is used.
            val icon = it.activity?.let { component -> services.iconHost.icon(component.flattenToString()) } ?: services.packageHolder.appIcon(it.`package`)
            row(it.shortLabel!!, null, icon) { launcherApps.startShortcut(it, null, null) }
        }
    }

    /** Contacts whose name matches (CoroutineBlock 16), each with its avatar (17). */
    private fun contacts(query: String): List<ListRow> {
        // Without the contacts permission there are no contact rows, and the permission is not
        // requested here.
        if (activity.checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) return emptyList()
        val koin = GlobalContext.get()
        // Each contact's position in the results is handed to its icon request.
        return koin.get<ContactsRepository>().search(query).mapIndexed { index, contact ->
            contact as ContactRow
            row(contact.displayName, null, ContactIconRequest(activity, koin.get<DrawableSource>(), koin.get(), contact, index, false).load())
        }
    }

    /** The suggestion server's completions (LauncherBackgroundTask 0, shown through the list model, 19); none while it can't be reached. */
    private fun suggestions(query: String): List<String> =
        try {
            // Only an IOException is swallowed here; any other error fails the whole find().
            services.suggestionSource.search(query)
        } catch (e: IOException) {
            emptyList()
        }

    /**
     * Every result is a SEARCH row. Rows created without an action do nothing when tapped.
     */
    private fun row(title: CharSequence, subtitle: String?, icon: Drawable?, onClick: Runnable? = null) =
        ListRow(title, subtitle, 1, icon, false, RowKind.SEARCH, onClick)
}
