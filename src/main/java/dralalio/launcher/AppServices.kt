package dralalio.launcher

import android.content.Context
import app.support.CacheLocations
import app.support.FactoryMarker
import app.support.IconColorFilters
import app.support.SQLiteReflection
import app.support.ServiceFactory
import okio.Path.Companion.toOkioPath

/** The app's shared services, each made on first use by its ServiceFactory provider. */
class AppServices(context: Context) {
    init {
        CacheLocations.cacheRoot = context.cacheDir.toOkioPath()
    }

    private fun provider(id: Int) = lazy { ServiceFactory(id).create() }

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
    val greyFilter get() = IconColorFilters.grey
    val unit by provider(18)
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
}
