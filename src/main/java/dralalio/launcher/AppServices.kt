package dralalio.launcher

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.appwidget.AppWidgetManager
import app.support.AppState
import app.support.CacheLocations
import app.support.IconPackPresenter
import app.support.SelectionTarget
import app.support.LocationSettingsOwner
import app.support.LocationSourceImpl
import app.support.ProviderSource
import app.support.ResourceAccess
import app.support.ThemeRepository
import app.support.UserManagerHolder
import app.support.WeakRefTask
import app.support.WidgetKey
import app.support.FactoryMarker
import app.support.IconColorFilters
import app.support.SQLiteReflection
import app.support.ServiceFactory
import okio.Path.Companion.toOkioPath

/** The app's shared services, each made on first use by its ServiceFactory provider. */
class AppServices(context: Context) {
    /**
     * Kotlin runs init blocks and property initializers in declaration order. This sets the cache
     * root and theme repository before any service below is built.
     */
    init {
        CacheLocations.cacheRoot = context.cacheDir.toOkioPath()
        ThemeRepository.init(context.packageManager)
    }

    /**
     * One preferences file is shared by the app state, the icon packs and the shape selection.
     */
    private val preferences = context.getSharedPreferences("launcher", Context.MODE_PRIVATE)
    val appState = AppState(preferences)
    val icons = UserManagerHolder(ResourceAccess(context))
    val locationSource = LocationSourceImpl(context)
    val locationSettings = LocationSettingsOwner(locationSource)
    val placeSearch = WeakRefTask(locationSource)
    val iconPacks = IconPackPresenter(context, preferences)
    val anyconShape = SelectionTarget(preferences)

    /** The installed widget providers, for the widget list. */
    fun widgetProviders(context: Context): List<ProviderSource> =
        AppWidgetManager.getInstance(context).installedProviders.map {
            // The profile is part of the key, so the same provider in two profiles gives two
            // separate entries.
            ProviderSource(context, it, ResourceAccess(context), WidgetKey(it.provider, it.profile))
        }

    /**
     * lazy is synchronized by default, so each service is built once, even when it is first read
     * from two threads at once.
     */
    private fun provider(id: Int) = lazy { ServiceFactory(id).create() }

    /**
     * Each property builds its ServiceFactory case on first read and keeps that instance
     * afterwards.
     */
    val choreographer by provider(0)
    val appCategoriesSerializer by provider(1)
    val appTagsSerializer by provider(2)
    val rewardDevicesSerializer by provider(3)
    val httpEngine by provider(4)
    val configurationLoader by provider(6)
    val currentConditionsSerializer by provider(7)
    val dailyConditionsSerializer by provider(8)
    val dateBasedUnitSerializer by provider(9)
    val dateTimeUnitSerializer by provider(10)
    val dayBasedDescriptor by provider(11)
    val sampleTime by provider(12)
    val json by provider(13)
    val jsonWithDefaults by provider(14)
    val emailSignInSerializers by provider(15)
    val firstRun by provider(16)
    /**
     * Read from IconColorFilters on every access; it is not cached here.
     */
    val greyFilter get() = IconColorFilters.grey
    val unit by provider(18)
    /**
     * Unlike the provider properties, this reads a shared Lazy on every access. The cast fails if
     * the value is not a Lazy.
     */
    val threadSessionMethod get() = (SQLiteReflection.threadSessionMethod as Lazy<*>).value
    val beginTransactionMethod by provider(20)
    val sharedState by provider(21)
    val googleAttachSerializers by provider(22)
    val googleSignInSerializers by provider(23)
    val hourlyConditionsSerializer by provider(24)
    val helperPackages by provider(25)
    val defaultValue by provider(26)
    val assetCache by provider(27)
    val unitMarker by lazy { ServiceFactory(FactoryMarker()).create() }

    /**
     * getContainer throws if Koin has not been started. query returns null when the resolver gives
     * no cursor, and use closes the cursor even if read throws.
     */
    companion object {
        /** The app's running Koin container, with its root scope in view. */
        @JvmStatic
        fun getContainer() = KoinView(org.koin.core.context.GlobalContext.get())

        /** Runs the query and hands its cursor to read (a null cursor is not read); the cursor is closed after. */
        @JvmStatic
        fun <T> query(resolver: ContentResolver, uri: Uri, projection: Array<String>?, selection: String?, read: (Cursor) -> T): T? =
            resolver.query(uri, projection, selection, null, null)?.use(read)
    }
}
