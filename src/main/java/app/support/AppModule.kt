/*
 * Collects many small, mostly one-method implementations in one class, and keeps shared instances
 * and static helpers in its companion. The constructor's integer affects behaviour only in
 * createMap; the other overrides either return fixed values, build objects from their arguments,
 * or do nothing. The companion's helpers fall into a few groups: building byte strings from UTF-8,
 * hex and Base64; a cipher-suite cache shared by every instance; and a sorted timeout queue. That
 * queue is filled by scheduleTimeout and drained by awaitTimeout, which a watchdog thread calls,
 * and both work with TimeoutNode.lock and its condition. The autostart helpers are used by
 * showAutostartDialog, which looks up an intent off the main thread and then builds the dialog
 * text.
 */
package app.support

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.Log
import app.support.tasks.TaskContinuation
import dralalio.launcher.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.time.Instant
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import okio.ByteString
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.google.firebase.components.ComponentContainer
import kotlin.time.Clock
import android.util.JsonReader
import kotlinx.coroutines.sync.Mutex
import com.google.android.datatransport.Priority
import com.google.firebase.annotations.concurrent.Background

/**
 * The value given to the constructor is read only by createMap; every other member behaves the
 * same whatever the value is.
 */
class AppModule(@JvmField val value: Int) : WindowMetricsSource, Clock, MapConstructor, ValueSupplier, ScaledValueParser, ComponentFactory, LockFactory, TaskContinuation, StackTraceTrimmer, OpenHelperFactory, WorkerFactory, TimedEventListener, LifecycleCallbacks, NameSource, HandleListener {
    /**
     * Value 16 gives an insertion-ordered LinkedHashMap. Any other value gives a
     * ConcurrentSkipListMap with no comparator, which keeps keys sorted, needs keys that are
     * Comparable to each other and rejects null keys.
     */
    override fun createMap() = when (value) {
        16 -> LinkedHashMap<Any?, Any?>()
        else -> ConcurrentSkipListMap<Any?, Any?>()
    }

    override fun onHandle(event: HandleEvent) = Unit

    /**
     * The timestamp is built from whole epoch seconds plus the nanosecond part within that second,
     * taken from one Instant so that the two parts match.
     */
    override fun now(): Timestamp {
        val instant = Instant.now()
        val epochSecond = instant.epochSecond
        return Timestamps.fromEpoch(epochSecond, instant.nano)
    }

    override fun scaleValue(reader: JsonReader, scale: Float): Any =
        JsonValues.parseScaled(reader, scale)

    override fun runOnExecutor(lookup: ComponentContainer): Any =
        ExecutorWrappers.wrap(
            lookup.get(
                QualifiedKey(
                    Background::class.java, Executor::class.java
                )
            ) as Executor
        )

    override fun createLock(): Mutex = AsyncLockImpl(false)

    @Throws(IOException::class)
    override fun callService(task: TaskResult): Any? =
        when (task.isSuccessful()) {
            true -> task.getResult() as Bundle?
            false -> {
                if (Log.isLoggable("Rpc", Log.DEBUG)) {
                    val text = task.getException()
                    text?.let { "Error making request: $it" }
                }
                throw IOException("SERVICE_NOT_AVAILABLE", task.getException())
            }
        }

    override fun get(): Any {
        val clock = ClockSource(5)
        val configs = HashMap<Priority, SchedulingConfig>()
        val noFlags = Collections.emptySet<SchedulingFlag>()
        // The number 86400000 equals 24 × 3,600,000, and the same figure is used in all three
        // entries.
        configs[Priority.DEFAULT] = SchedulingConfig(30000L, 86400000L, noFlags)
        configs[Priority.HIGHEST] = SchedulingConfig(1000L, 86400000L, noFlags)
        configs[Priority.VERY_LOW] = SchedulingConfig(
            86400000L,
            86400000L,
            Collections.unmodifiableSet(
                HashSet(
                    listOf(
                        SchedulingFlag.DEVICE_IDLE
                    )
                )
            )
        )
        // This check throws IllegalStateException unless every Priority constant has an entry, so
        // adding a constant without configuring it fails here.
        if (configs.keys.size < Priority.values().size) error("Not all priorities have been configured")
        return PrioritySchedule(clock, configs)
    }

    override fun getName(): String? = null

    fun getCipherSuite(s: String): CipherSuite = synchronized(CipherSuite.suitesByName) {
        // A name with the "TLS_" prefix and the same name with "SSL_" are treated as one suite.
        // A miss finds the suite cached under the other spelling, so both names map to the same
        // instance; the result is cached under the name looked up. This relies on holding the shared table's lock (every
        // AppModule instance looks up the same table).
        CipherSuite.suitesByName.getOrPut(s) {
            // Both prefixes are four characters long, so substring(4) swaps only the prefix. A
            // name with neither prefix looks itself up again, and since getOrPut has just found it
            // missing, a new CipherSuite is created.
            CipherSuite.suitesByName[
                if (s.startsWith("TLS_", false)) "SSL_" + s.substring(4)
                else if (s.startsWith("SSL_", false)) "TLS_" + s.substring(4)
                else s
            ] ?: CipherSuite(s)
        }
    }

    /**
     * Input 7 gives 6. Every other input, including negative numbers, gives 3.
     */
    fun resolvePriority(priority: Int): Int {
        if (priority == 7) return 6
        return 3
    }

    /**
     * An array of 1024 elements or fewer is returned as the same array. For a longer one, e.g.
     * 2000 elements, the result holds indices 0–511 followed by indices 1488–1999, so the frames
     * in the middle are dropped.
     */
    override fun trimStackTrace(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        if (elements.size <= 1024)
            return elements

        return arrayOfNulls<StackTraceElement>(1024).also {
            System.arraycopy(elements, 0, it, 0, 512)
            System.arraycopy(elements, elements.size - 512, it, 512, 512)
        }
    }

    override fun getScreenSize(activity: Activity): Rect {
        val display = activity.windowManager.defaultDisplay
        val size = Point()
        display.getRealSize(size)
        val rect = Rect()
        // If getRealSize reports a zero width or height, the display's own rect is used instead.
        // Otherwise the rect runs from (0,0) to the real size, because a new Rect starts with all
        // edges at zero.
        if (size.x == 0 || size.y == 0) display.getRectSize(rect)
        else {
            rect.right = size.x
            rect.bottom = size.y
        }
        return rect
    }

    override fun getDensity(activity: Activity) = activity.resources.displayMetrics.density

    override fun createWorker(host: WorkerHost, fontLoader: FontLoader): Any =
        Unit

    /**
     * The casts throw if the configuration's context or callback is null. A null name passes
     * through.
     */
    override fun createHelper(config: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper = DatabaseOpenHelper(
        config.context as Context,
        config.name as String?,
        config.callback as SupportSQLiteOpenHelper.Callback,
        config.useNoBackupDirectory,
        config.allowDataLossOnRecovery
    )

    override fun onStart() = Unit

    override fun onEvent(s: String, l: Long) = Unit

    override fun onTrimMemory() = Unit

    suspend fun showAutostartDialog(
        context: Context,
        host: Activity,
        titleRes: Int,
        messageRes: Int,
        resultHandler: DialogResultHandler
    ) {
        val vendorsWithUrl = arrayOf(
            "huawei", "samsung", "oneplus", "xiaomi", "meizu", "asus", "wiko", "lenovo", "oppo",
            "nokia", "sony", "google", "htc"
        )
        val manufacturer = Build.MANUFACTURER.lowercase()
        // The lowercase manufacturer is added to the fixed base address only when it appears in
        // vendorsWithUrl; any other manufacturer gets the "general" page.
        val url = "https://dontkillmyapp.com/" + when (manufacturer) {
            in vendorsWithUrl -> manufacturer
            else -> "general"
        }

        // The intent lookup and the package-manager query run on the IO dispatcher. This code
        // produces only WILL_OPEN or SUGGEST_NONE.
        val status = withContext(Dispatchers.IO) {
            val intent = getAutostartIntent()
            if (intent?.resolveActivity(context.packageManager) != null) AutostartSuggestion.WILL_OPEN
            else AutostartSuggestion.SUGGEST_NONE
        }
        val text = SpannableStringBuilder()
        text.append(context.getString(messageRes))
        text.append(' ')
        if (status != AutostartSuggestion.SUGGEST_NONE) {
            text.append(context.getString(R.string.dialog_notifications_broken_text_autostart_v2))
            text.append(' ')
            val drawable = context.getDrawable(R.drawable.ic_unthemed_launch)
            val iconSpan =
                ScaledImageSpan(drawable, 1.2f, true)
            val start = text.length
            val endText = context.getText(R.string.button_learn_more)
            // The "?" is a placeholder that the launch icon span covers.
            text.append("?").append('\u202F').append(endText)
            // Example: if text is 40 characters long before the "?", the icon span covers 40–41,
            // U+202F sits at 41, and for a 10-character button label the link covers 42–52.
            val end = start + 1
            val linkStart = start + 2
            val linkEnd = (endText.length) + linkStart
            // Because the spans are INCLUSIVE_EXCLUSIVE, text inserted at a span's start falls
            // inside it and text inserted at its end does not.
            text.setSpan(
                ActionSpan(ContextAction(7, context, url)),
                linkStart,
                linkEnd,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            text.setSpan(
                iconSpan,
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        } else {
            text.append(context.getString(R.string.dialog_notifications_broken_text_restart))
        }

        DialogPresenter.show(
            host,
            AutostartDialogContent(titleRes, text, status, context, host, url, resultHandler)
        )
    }

    companion object Companion {
        @JvmField
        val VARIANT_ONE = AppModule(1)
        @JvmField
        val VARIANT_TWO = AppModule(2)
        @JvmField
        val VARIANT_THREE = AppModule(3)
        @JvmField
        val VARIANT_FOUR = AppModule(4)
        @JvmField
        val VARIANT_FIVE = AppModule(5)
        @JvmField
        val VARIANT_SIX = AppModule(6)
        /**
         * This field is created lazily by getInstance with value 7. It is volatile so that a write
         * made under instanceLock can be seen by readers that do not take the lock.
         */
        @JvmField
        @Volatile
        var instance: AppModule? = null
        @JvmField
        var sharedState: SharedState? = null
        @JvmField
        val instanceLock = Any()
        @JvmStatic
        fun getInstance(): AppModule {
            // The lock is taken on every call, not only on the first, so two callers can never
            // both create an instance.
            synchronized(instanceLock) {
                if (instance == null) {
                    instance = AppModule(7)
                }
                return instance!!
            }
        }
        @JvmField
        val VARIANT_EIGHT = AppModule(8)
        @JvmField
        val VARIANT_NINE = AppModule(9)
        @JvmField
        val VARIANT_TEN = AppModule(10)
        @JvmField
        val VARIANT_ELEVEN = AppModule(11)

        @JvmStatic
        fun registerCipherSuite(
            module: AppModule,
            s: String
        ) = CipherSuite(s).also { CipherSuite.suitesByName[s] = it }

        @JvmStatic
        fun encodeUtf8(s: String): ByteString {
            val byteString = ByteString(s.toByteArray(Charsets.UTF_8))
            byteString.utf8 = s
            return byteString
        }

        @JvmStatic
        fun byteStringOf(bs: ByteArray): ByteString {
            val byteCount = bs.size
            ByteChecks.checkOffsetAndCount(bs.size, 0, byteCount)
            // copyOfRange makes a copy, so later writes to bs do not change the returned
            // ByteString.
            return ByteString(bs.copyOfRange(fromIndex = 0, toIndex = byteCount))
        }

        @JvmStatic
        fun loggingTag(s: String) = StringBuilder(23).apply {
            append("WM-")
            if (s.length <= 20) append(s) else append(s.substring(0, 20))
        }.toString()

        @JvmStatic
        fun scheduleTimeout(node: TimeoutNode, timeoutNanos: Long, hasDeadline: Boolean) {
            val lock: ReentrantLock = TimeoutNode.lock
            if (TimeoutNode.head == null) {
                TimeoutNode.head = TimeoutNode()
                WatchdogThread("Okio Watchdog").apply {
                    isDaemon = true
                    start()
                }
            }

            val now = System.nanoTime()
            if (timeoutNanos != 0L && hasDeadline) {
                // When both limits apply, the earlier one wins. For example, a 5 s timeout with a
                // deadline 2 s away gives timeoutAt = now + 2 s.
                node.timeoutAt = Math.min(timeoutNanos, node.deadlineNanoTime() - now) + now
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = timeoutNanos + now
            } else if (hasDeadline) {
                node.timeoutAt = node.deadlineNanoTime()
            } else {
                // A node that has neither a timeout nor a deadline cannot be placed in the queue.
                throw AssertionError()
            }

            val remainingNanos = node.timeoutAt - now
            var prev = TimeoutNode.head!!
            while (true) {
                val next = prev.next
                // Comparing remaining times measured from the same now keeps the list sorted,
                // soonest first. The strict < places a new node after any existing nodes with an
                // equal time.
                if (next == null || (remainingNanos < (next.timeoutAt - now))) {
                    break
                } else {
                    prev = next
                }
            }
            node.next = prev.next
            prev.next = node

            // Only a new front node changes how long the watchdog must wait, so the waiting thread
            // is woken only in that case.
            if (prev === TimeoutNode.head) {
                TimeoutNode.condition.signal()
            }
        }

        @JvmStatic
        fun getAutostartIntent(): Intent? {
            val intent = Intent()
            val component = when (Build.MANUFACTURER.lowercase()) {
                "xiaomi" -> ComponentName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.autostart.AutoStartManagementActivity"
                )

                "letv" -> ComponentName(
                    "com.letv.android.letvsafe",
                    "com.letv.android.letvsafe.AutobootManageActivity"
                )

                "oppo" -> ComponentName(
                    "com.coloros.safecenter",
                    "com.coloros.safecenter.permission.startup.StartupAppListActivity"
                )

                "vivo" -> ComponentName(
                    "com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
                )

                "honor" -> ComponentName(
                    "com.huawei.systemmanager",
                    "com.huawei.systemmanager.optimize.process.ProtectActivity"
                )

                else -> {
                    return null
                }
            }
            return intent.apply {
                this.component = component
            }
        }

        @JvmStatic
        fun decodeHex(s: String): ByteString {
            if (s.length % 2 != 0) "Unexpected hex string: $s".run {
                throw IllegalArgumentException(toString())
            }
            val result = ByteArray(s.length / 2)
            for (i in result.indices) {
                val d1 = decodeHexDigit(s[i * 2])
                val d2 = decodeHexDigit(s[i * 2 + 1])
                result[i] = ((d1 shl 4) + d2).toByte()
            }
            return ByteString(result)
        }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): TimeoutNode? {
            // Get the next eligible node.
            val node = TimeoutNode.head!!.next
            if (node == null) {
                val startNanos = System.nanoTime()
                TimeoutNode.condition.await(
                    TimeoutNode.idleTimeoutMillis,
                    TimeUnit.MILLISECONDS
                )
                // The head itself is returned only when the queue stayed empty for the whole idle
                // period. This return value is a signal, and the head is not a timed-out node.
                return if (TimeoutNode.head!!.next == null && (System.nanoTime() - startNanos) >= TimeoutNode.idleTimeoutNanos) {
                    TimeoutNode.head // The idle timeout elapsed.
                } else null // The situation has changed.
            }
            // The wait is computed from the front node only, since the list is kept in timeoutAt
            // order.
            val waitNanos = node.timeoutAt - System.nanoTime()
            if (waitNanos > 0) {
                // Wait until the node reaches a timeout, or it's interrupted.
                TimeoutNode.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            // The head of the queue has timed out. Remove it.
            TimeoutNode.head!!.next = node.next
            node.next = null
            // Unlinking the node and setting state 2 happen together under the lock, so the node
            // leaves the queue before the caller acts on it.
            node.state = 2
            return node
        }

        @JvmStatic
        fun decodeBase64(s: String): ByteString? {
            // Both the standard and the URL-safe alphabets are accepted ('+' or '-' give 62, '/'
            // or '_' give 63). Whitespace inside the text is skipped.
            val table = Base64Alphabet.standard

            // Ignore trailing '=' padding and whitespace.
            var limit = s.length
            while (limit > 0) {
                val c = s[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                } else {
                    limit--
                }
            }

            // If the input includes whitespace, this output array will be longer than necessary.
            val out = ByteArray((limit.toLong() * 6 / 8L).toInt())
            var outCount = 0
            var inCount = 0

            var word = 0
            for (pos in 0..<limit) {
                val c = s[pos]

                val bits: Int
                when (c) {
                    in 'A'..'Z' -> {
                        bits = c - 'A'
                    }

                    in 'a'..'z' -> {
                        bits = c - 'a' + 26
                    }

                    in '0'..'9' -> {
                        bits = c - '0' + 52
                    }

                    '+', '-' -> {
                        bits = 62
                    }

                    '/', '_' -> {
                        bits = 63
                    }

                    '\n', '\r', ' ', '\t' -> {
                        continue
                    }

                    else -> {
                        // Invalid character.
                        return null
                    }
                }

                // Append this char's 6 bits to the word.
                word = (word shl 6) or bits

                inCount++

                // For every 4 chars of input, we accumulate 24 bits of output. Emit 3 bytes.
                if (inCount % 4 == 0) {
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
            }

            when (inCount % 4) {
                0 -> {}
                // One leftover character holds only 6 bits, which is not enough for a byte, so the
                // input is rejected.
                1 -> return null

                2 -> { // Emit 1 byte for 12 bits of input.
                    // The 12 leftover bits are shifted up to the top of a 24-bit group, and the
                    // highest 8 of them become the byte.
                    out[outCount++] = (word shl 12 shr 16).toByte()
                }

                3 -> { // Emit 2 bytes for 18 bits of input.
                    // For "TWE", the values 19, 22 and 4 make word 79236. Shifted by 6 it becomes
                    // 5071104, which gives bytes 77 and 97, that is "Ma".
                    word = word shl 6
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                }
            }

            // If we sized our out array perfectly, we're done.
            if (outCount == out.size) return ByteString(out)

            // Copy the decoded bytes to a new, right-sized array.
            val prefix = out.copyOf(outCount)
            return ByteString(prefix)
        }
    }
}
