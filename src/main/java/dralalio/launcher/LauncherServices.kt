package dralalio.launcher

import android.content.Context
import android.os.UserManager
import app.support.AppInfoSource
import app.support.AppKey
import app.support.BillingHolder
import app.support.BillingState
import app.support.BlockingSource
import app.support.ContextHolder
import app.support.DeferredValue
import app.support.IconCache
import app.support.IconCacheProvider
import app.support.IconHost
import app.support.IconProviderHolder
import app.support.IconProviderImpl
import app.support.IconResolver
import app.support.IconSettings
import app.support.ItemHolder
import app.support.ItemListModel
import app.support.LauncherSettings
import app.support.PackageHolder
import app.support.PlayBillingClient
import app.support.ResourceAccess
import app.support.ScopeHolder
import app.support.ScopeOwner
import app.support.SearchConfig
import app.support.SesameShortcutItem
import app.support.ShortcutFactory
import app.support.ShortcutLoader
import app.support.StoreHolder
import app.support.SuggestionSource
import app.support.UserDataFormat
import app.support.UserProfiles
import app.support.SettingsSnapshot
import dralalio.launcher.niagarald.NiagaraldClient
import dralalio.launcher.purchase.ProductRepository
import kotlinx.coroutines.runBlocking
import dralalio.launcher.savesystem.Database
import dralalio.launcher.util.exception.PvException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.json.Json
import org.koin.core.context.GlobalContext
import ninja.sesame.lib.bridge.v1.SesameShortcut
import okhttp3.OkHttpClient

/** The app's background objects: icons, items, search suggestions, user-data backend and billing; the database and item holder come from the container. */
class LauncherServices(private val context: Context, scope: CoroutineScope) {
    /**
     * The same "launcher" file as LauncherApplication.preferences, so both see the same values.
     */
    private val preferences = context.getSharedPreferences("launcher", Context.MODE_PRIVATE)
    private val packageManager = context.packageManager
    val httpClient = OkHttpClient()
    /**
     * Needs the container already started. LauncherApplication builds this class only after
     * Container.start.
     */
    val database: Database = GlobalContext.get().get()
    val userProfiles = UserProfiles(context.getSystemService(UserManager::class.java)!!)
    val settings = LauncherSettings(SCHEMA_VERSION)
    val iconProvider = IconProviderImpl(packageManager)
    val iconProviderHolder = IconProviderHolder(iconProvider)
    /**
     * Read once here, so a later change to adaptive_icons is not seen by this instance.
     */
    val iconSettings = IconSettings(preferences.getBoolean("adaptive_icons", false))
    val iconCache = IconCache(packageManager, ResourceAccess(context), database)
    val searchConfig = SearchConfig(iconProvider, userProfiles)
    val packageHolder = PackageHolder(context)
    val appInfoSource = AppInfoSource(iconProviderHolder, packageManager)
    val iconHost = IconHost(iconProvider)
    val contextHolder = ContextHolder(context)
    val suggestions = ItemListModel()
    val suggestionSource = SuggestionSource(httpClient, preferences, suggestions)
    val shortcutLoader = ShortcutLoader(database.shortcutDao(), ShortcutFactory())
    val itemHolder: ItemHolder = GlobalContext.get().get()
    val itemRepository = itemHolder.repository
    val storeHolder = StoreHolder(itemRepository, shortcutLoader)
    /**
     * The billing connection starts as soon as this class is built.
     */
    val billingClient = PlayBillingClient().also { it.startConnection() }
    val billing = BillingHolder(BillingState(billingClient))

    /** At start the Purchase table, the cache of the store's purchases, is cleared when the store reports none; Pro follows it. */
    val purchases = ScopeHolder("purchases") {
        val dao = database.shortcutDao()
        val owned = billingClient.purchasedSkus
        // runBlocking holds the scope's thread until both database calls finish. With no owned
        // SKUs, the table is emptied before it is read.
        val cached = runBlocking { if (owned.isEmpty()) dao.deleteAllPurchases(); dao.purchases() }
        // Pro is turned on only when the Pro SKU is both cached and still owned. Nothing here
        // turns it off.
        if (cached.any { it.sku == ProductRepository.PRO_SKU && it.sku in owned }) (context as LauncherApplication).proStatus.update(SettingsSnapshot(true))
    }
    /**
     * The cast requires context to be the LauncherApplication; any other context throws
     * ClassCastException.
     */
    val scopeOwner: ScopeOwner = (context as LauncherApplication).scopeOwner
    val niagarald = NiagaraldClient(httpClient, preferences, context)
    val userDataFormat = UserDataFormat(Json)

    /**
     * At start the app pings the backend, reads the user data saved by the last download, and downloads it anew;
     * then this is set to the saved data (null when there was none).
     */
    val userDataLoaded = DeferredValue()
    val userData = BlockingSource(userDataLoaded)

    /** An account error that the backend answered to the download, until the home screen shows it. */
    val accountError = MutableStateFlow<PvException?>(null)
    /**
     * Each step is wrapped on its own, so a failed ping or load does not stop the download.
     * userDataLoaded is always completed, so readers of userData are not left waiting.
     */
    val restore = ScopeHolder("restore") {
        runCatching { niagarald.ping() }
        val saved = runCatching { niagarald.loadSaved(userDataFormat) }.getOrNull()
        runCatching { niagarald.download(userDataFormat) }.onFailure { if (it is PvException) accountError.value = it }
        userDataLoaded.complete(saved)
    }

    /** A search result for a shortcut that the Sesame app offers. */
    fun sesameItem(shortcut: SesameShortcut) =
        SesameShortcutItem(shortcut, IconCacheProvider(iconCache), userProfiles, IconResolver(context), iconProviderHolder,
            AppKey(userProfiles.currentUser, shortcut.packageName ?: context.packageName), iconSettings)

    /**
     * Placed after every property, since initializers run in order and both blocks use properties
     * declared above.
     */
    init {
        restore.start(scope)
        purchases.start(scope)
    }

    companion object {
        const val SCHEMA_VERSION = 1
    }
}
