package app.support

import android.content.Context
import android.content.SharedPreferences

/** The icon-pack settings: the chosen pack, the icon assistant and the Anycons votes. */
class IconPackPresenter(context: Context, private val preferences: SharedPreferences) {
    /**
     * The assistant flag is read from preferences once, here; after that toggleAssistant keeps
     * this state and the stored value in step.
     */
    @JvmField val labelState: LabelState = ActionLabelState(preferences.getBoolean(KEY_ASSISTANT, false))
    @JvmField val voteSource: VoteSource = VoteStore(preferences)
    @JvmField val iconLoader: IconLoader = AppIconLoader(context)
    private val config = IconPackConfig(preferences)

    /** The chosen pack's package, null for the default icons. */
    val iconPack: String? get() = config.selected

    fun select(pack: AppInfo?) {
        // null clears the choice, which brings back the default icons.
        config.selected = pack?.packageName
    }

    fun toggleAssistant() {
        val state = labelState as ActionLabelState
        // Flipped in memory first, then saved, so the stored value follows the state.
        state.pendingCheck = !state.pendingCheck
        preferences.edit().putBoolean(KEY_ASSISTANT, state.pendingCheck).apply()
    }

    companion object {
        const val KEY_ASSISTANT = "dralalio.launcher.key.ICON_ASSISTANT"

        /** A row for one pack, checked when it is the chosen one; picking it redraws the icons. */
        @JvmStatic
        fun addPackRow(builder: DialogBuilder, viewRef: ViewRef, presenter: IconPackPresenter, pack: AppInfo) =
            PreferenceItemFactory.addOption(builder, pack, pack.label, null, { presenter.select(pack); viewRef.refresh() }, null, null, pack.packageName == presenter.iconPack, false, null, null, 0)
    }
}
