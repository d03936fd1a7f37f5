package app.support

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.Choreographer
import com.sun.net.httpserver.HttpServer
import dralalio.launcher.LauncherApplication
import dralalio.launcher.backend.weather.model.WeatherCondition
import java.lang.reflect.Method
import java.net.InetSocketAddress
import java.time.LocalDateTime
import kotlinx.datetime.DateTimeUnit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's own container builds every service here, so each test checks the objects the launcher
 * really uses, not copies made in the test.
 */
@RunWith(RobolectricTestRunner::class)
class ServiceFactoryTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication
    private val services = app.services

    /**
     * Only the cast to KSerializer is checked at run time; a wrong T shows up later as a
     * ClassCastException inside encode or decode.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> ser(value: Any?) = value as KSerializer<T>

    @Test
    fun listFieldSerializers() {
        assertEquals("[\"a\",\"b\"]", Json.encodeToString(ser<List<String>>(services.appCategoriesSerializer), listOf("a", "b")))
        // All three JSON fields must map to the constructor for the single element to equal the
        // expected condition.
        val conditions = Json.decodeFromString(ser<List<WeatherCondition>>(services.dailyConditionsSerializer), """[{"id":1,"description":"sun","icon":"01d"}]""")
        assertEquals(WeatherCondition(1, "sun", "01d"), conditions.single())
    }

    @Test
    fun httpEngineSendsThroughOkHttpWithTimeouts() {
        // Port 0 lets the system pick a free port; the test reads it back from
        // server.address.port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The handler echoes the request's Accept header as the body, so the returned text shows
        // which Accept header the engine sent.
        server.createContext("/") { exchange ->
            val body = exchange.requestHeaders.getFirst("Accept").toByteArray()
            // The declared length must equal the byte count, or the client waits for bytes that
            // never come.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val engine = services.httpEngine as HttpEngine
            assertEquals(15_000, engine.client.connectTimeoutMillis)
            assertEquals(30_000, engine.client.readTimeoutMillis)
            assertEquals("application/json", engine.get("http://127.0.0.1:${server.address.port}/"))
        } finally {
            // Stopping in finally frees the port and the server thread even when an assertion
            // fails.
            server.stop(0)
        }
    }

    @Test
    fun assetDiskCacheUnderCacheFolder() {
        val cache = services.assetCache as LocalDiskCache
        assertEquals(app.cacheDir.resolve("assets").path, cache.directory.toString())
        // The size must lie between 10 MiB (10 × 1024 × 1024 = 10_485_760) and 250 MiB (250 × 1024
        // × 1024 = 262_144_000), both ends included.
        assertTrue(cache.maxSize in 10_485_760L..262_144_000L)
        // Same instance, not merely the same folder, so two caches never share one directory.
        assertSame(cache, DiskCacheProvider.lazyCache.value)
    }

    @Test
    fun dateTimeUnitSerializersAndDescriptor() {
        // WEEK is day-based and is written as 7 days, with the class's serial name as the type.
        assertEquals("""{"type":"kotlinx.datetime.DayBased","days":7}""", Json.encodeToString(ser<DateTimeUnit>(services.dateTimeUnitSerializer), DateTimeUnit.WEEK))
        assertEquals(DateTimeUnit.MONTH, Json.decodeFromString(ser<DateTimeUnit.DateBased>(services.dateBasedUnitSerializer), """{"type":"kotlinx.datetime.MonthBased","months":1}"""))
        val descriptor = services.dayBasedDescriptor as SerialDescriptor
        assertEquals("kotlinx.datetime.DayBased" to listOf("days"), descriptor.serialName to listOf(descriptor.getElementName(0)))
        assertEquals("kotlin.Int", descriptor.getElementDescriptor(0).serialName)
    }

    @Test
    fun greyFilterHalvesContrastThenDesaturates() {
        val matrix = ColorMatrix()
        (services.greyFilter as ColorMatrixColorFilter).getColorMatrix(matrix)
        val row = matrix.array
        // Entries 0–4 are the red output row. Entry 0 is red's luminance weight scaled by the
        // halved contrast, and entry 4 is that row's constant offset.
        assertEquals(0.2126f * 0.5f, row[0], 0.01f)
        assertEquals(127.5f, row[4], 0.01f)
        // Entry 10 is the blue row's red weight. It equals the red row's, as every channel takes
        // the same weights in a grey matrix.
        assertEquals(row[0], row[10], 0.0001f)
    }

    @Test
    fun hiddenSqliteSessionMethods() {
        assertEquals("getThreadSession", (services.threadSessionMethod as Method).name)
        // Four parameters pin the one overload the app looks up by reflection.
        assertEquals(4, (services.beginTransactionMethod as Method).parameterCount)
    }

    @Test
    fun fixedValues() {
        assertSame(Choreographer.getInstance(), services.choreographer)
        assertEquals(LocalDateTime.of(2018, 8, 30, 10, 0), services.sampleTime)
        assertEquals(listOf("dralalio.launcher", "rk.android.app.shortcutmaker", "rk.android.app.themedicons"), services.helperPackages)
        // The extra "new" key is not a WeatherCondition field, yet decoding succeeds, so this
        // instance ignores unknown keys.
        assertEquals(WeatherCondition(1, "d", "i"), (services.json as Json).decodeFromString(WeatherCondition.serializer(), """{"id":1,"description":"d","icon":"i","new":0}"""))
        // Fields still at their default values are written too.
        assertTrue((services.jsonWithDefaults as Json).configuration.encodeDefaults)
        assertSame(Unit, services.unitMarker)
        assertSame(DefaultResult.VALUE, ServiceFactory(99).create())
    }
}
