/*
 * Keeps the launcher's current clock style and persists it as a serialized string in shared
 * preferences. On construction it launches a coroutine in the given scope that first moves legacy
 * clock preferences into the serialized form, then reads the saved value back, loads its font and
 * makes it current. applyStyle loads a new style, saves it on the IO dispatcher and only then
 * swaps it in. setStyle restarts the attached refresh job whenever the style actually changes, and
 * chooser routes a preset pick through applyStyle.
 */
package app.support

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import dralalio.launcher.R
import dralalio.launcher.ataglance.DefaultStyleSerialized
import dralalio.launcher.text.RemoteFont
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StyleRepository(
    preferences: SharedPreferences,
    provider: PreferencesProvider,
    private val scope: CoroutineScope,
    private val fontLoader: FontLoader,
    private val fontRepository: FontRepository,
    private val sink: StyleSink,
    private val logger: ErrorLogger,
) : StyleListener {
    /**
     * Backed by the given preferences under this key, with null as the default when nothing has
     * been saved.
     */
    private var persistedSerializedStyle: String? by PreferenceStore(
        preferences,
        "dralalio.launcher.key.AT_A_GLANCE_STYLE",
        null,
    )
    /** The JSON codec of saved styles (the sink's); CoroutineBlock 9-11 read and write with it. */
    @JvmField val json: TextFormat = sink.json
    /**
     * Cancelled and then started again by setStyle on each real change; while null, a change only
     * updates style.
     */
    var job: StyleRefreshJob? = null
    /**
     * Holds the default style until the restore in init finishes, and changes only through
     * setStyle.
     */
    var style: ClockStyle = defaultStyle()
        private set

    init {
        PreferenceItemFactory.register(provider, this)
        // The migration runs first, then the restore reads what it saved.
        scope.launch {
            migratePreferences(preferences)
            val saved = restoreStyle() ?: return@launch
            loadStyle(saved, fontRepository)
                .onSuccess(::setStyle)
                .onFailure { logger.report("Failed to restore style", it) }
        }
    }

    fun setStyle(style: ClockStyle) {
        // Equal styles are ignored, so reapplying the current style does not restart the job.
        if (this.style != style) {
            this.style = style
            job?.let {
                it.cancel()
                it.start()
            }
        }
    }

    override fun onUpdate(update: PreferenceUpdate<Preference>) {}

    /**
     * If the font fails to load, this returns false and leaves both the saved and current style
     * alone. The save runs before setStyle, so a failed save also leaves the current style as it
     * was.
     */
    suspend fun applyStyle(serialized: SerializedStyle): Boolean {
        val loaded =
            loadStyle(serialized, fontRepository).getOrElse {
                logger.report("Failed to load style", it)
                return false
            }
        return try {
            persistedSerializedStyle =
                withContext(Dispatchers.IO, asBlock<String>(CoroutineBlock(this, serialized, null, 11)))
            setStyle(loaded)
            true
        } catch (e: Exception) {
            logger.report("Could not persist style", e)
            false
        }
    }

    /**
     * A null font also gives the default style. A font load failure is rethrown by getOrThrow and
     * becomes a failed Result through runCatching; e.g. pirata-one at 1.63 yields a
     * DefaultClockStyle of the loaded font scaled by 1.63.
     */
    suspend fun loadStyle(
        serialized: SerializedStyle,
        fontSource: FontSource,
    ): Result<ClockStyle> {
        // Styles other than DefaultStyle resolve to the default style.
        if (serialized !is DefaultStyleSerialized) return Result.success(defaultStyle())
        return runCatching {
            val font = serialized.font?.let { withFont(fontSource, it).getOrThrow() }
            if (font != null) DefaultClockStyle(font, serialized.extraClockScale) else defaultStyle()
        }
    }

    fun defaultStyle(): DefaultClockStyle = DefaultClockStyle(fontRepository.defaultFontSet.clock, 1.0f)

    /**
     * Returns null when nothing is saved, and init then keeps the default style.
     */
    private suspend fun restoreStyle(): SerializedStyle? =
        persistedSerializedStyle?.let { value ->
            withContext(Dispatchers.IO, asBlock<SerializedStyle?>(CoroutineBlock(this, value, null, 9)))
        }

    /**
     * Keeps only the typeface and descriptor name of what the source loads; a failed load passes
     * through as a failure.
     */
    suspend fun withFont(
        fontSource: FontSource,
        font: RemoteFont,
    ): Result<LoadedFont> =
        fontSource.load(font).map { LoadedFont(it.typeface, it.descriptor.name) }

    // Moves the legacy clock font settings into the serialized style.
    private suspend fun migratePreferences(preferences: SharedPreferences) {
        // A legacy id from 1 to 5 picks that preset's font and scale, e.g. 3 gives monoton at
        // 1.19; any other id, including the default 0, falls through to the legacy remote font id.
        val style =
            when (val presetId = preferences.getInt("dralalio.launcher.key.CLOCK_STYLE", 0)) {
                in 1..5 -> {
                    val preset = presets.firstOrNull { it.first == presetId } ?: return
                    DefaultStyleSerialized(preset.second, preset.third)
                }

                else -> {
                    // With neither legacy key set, this returns before writing anything, so a
                    // saved style stays untouched; this is the usual path once migration has run.
                    val fontId =
                        preferences.getString("dralalio.launcher.key.CLOCK_REMOTE_FONT_ID", null) ?: return
                    val font =
                        try {
                            // An unknown id is reported and the legacy keys are kept.
                            RemoteFont.getFont(fontId)
                        } catch (e: IllegalArgumentException) {
                            CrashReporter.report(e)
                            return
                        }
                    // A font equal to a preset's font takes that preset's scale; otherwise the
                    // serialized style's default scale applies.
                    presets.firstOrNull { it.second == font }?.let {
                        DefaultStyleSerialized(font, it.third)
                    } ?: DefaultStyleSerialized(font)
                }
            }
        // If saving fails, the legacy keys are kept, so the migration runs again on the next
        // start.
        try {
            persistedSerializedStyle =
                withContext(Dispatchers.IO, asBlock<String>(CoroutineBlock(this, style, null, 10)))
        } catch (e: Exception) {
            CrashReporter.report(e)
            return
        }

        // The legacy keys are removed only after the save succeeded.
        preferences.edit {
            remove("dralalio.launcher.key.CLOCK_STYLE")
            remove("dralalio.launcher.key.CLOCK_REMOTE_FONT_ID")
        }
    }

    /** The preset clock styles to pick from, the current one checked; a pick is applied in scope. */
    fun chooser(context: Context, scope: CoroutineScope) = DialogBuilder(context).apply {
        setHeader(context.getText(R.string.clock_style_dialog_title), null)
        for ((_, font, scale) in presets) {
            // This is null rather than false when the current style is not a DefaultClockStyle.
            val current = (style as? DefaultClockStyle)?.let { it.font.name == font.name && it.extraClockScale == scale }
            // The pick is launched in the scope argument, which shadows the repository's own
            // scope.
            items += DialogItem(font, font.name, null, null, listOf({ scope.launch { applyStyle(DefaultStyleSerialized(font, scale)) } }), current)
        }
    }

    companion object {
        /** The preset clock styles: the default style with each clock font at its scale, by legacy preset id. */
        val presets =
            listOf(
                Triple(1, RemoteFont("albert-sans", 3), 1.06f),
                Triple(2, RemoteFont("pirata-one", 4), 1.63f),
                Triple(3, RemoteFont("monoton", 4), 1.19f),
                Triple(4, RemoteFont("press-start-2p", 4), 0.66f),
                Triple(5, RemoteFont("rubik-glitch", 4), 0.9f),
            )
    }
}
