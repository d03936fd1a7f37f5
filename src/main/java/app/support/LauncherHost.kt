package app.support

import android.content.Context
import android.content.SharedPreferences
import dralalio.launcher.LauncherApplication
import org.koin.core.context.GlobalContext

/** The home screen's host: the panels, sources and models the home screen shows. */
class LauncherHost(
    @JvmField val settingsPanel: SettingsPanel, @JvmField val itemFactory: ItemFactory, @JvmField val preferences: SharedPreferences,
    @JvmField val itemId: ItemId, @JvmField val settingsHolder: SettingsHolder, @JvmField val preferencesProvider: PreferencesProvider,
    @JvmField val clockSettings: ClockSettings, @JvmField val statusHolder: StatusHolder, @JvmField val titleSource: TitleSource,
    @JvmField val subtitleSource: SubtitleSource, @JvmField val refresher: Refresher, @JvmField val screenModel: ScreenModel,
    @JvmField val closer: Closer, @JvmField val rowSettings: RowSettings, @JvmField val wallpaperSource: WallpaperSource,
    @JvmField val dockModel: DockModel, @JvmField val taskDispatcher: TaskDispatcher, @JvmField val colorSource: ColorSource,
    @JvmField val iconSheetController: IconSheetController, @JvmField val notificationSource: NotificationSource,
    @JvmField val themeSource: ThemeSource, @JvmField val folderStore: FolderStore, @JvmField val gestureController: GestureController,
    @JvmField val launcherDb: LauncherDb, @JvmField val launchTracker: LaunchTracker,
) {
    /** The provider picker: its state, the providers picked, where picks are logged, and whether it is open. */
    @JvmField val stateHolder = StateHolder()
    /**
     * Nothing picked yet, so both parts start null.
     */
    @JvmField var selection = Selection(null, null)
    /**
     * The name picks are logged under; a var typed Any?, so it can be replaced.
     */
    @JvmField var analytics: Any? = "provider_picker"
    /**
     * Starts closed; the picker is open only while this is true.
     */
    var isExpanded = false

    /** Closes the provider picker with the picked provider, and logs the pick (ActionLambda 17). */
    fun pickProvider(provider: BackupShareProvider) = ActionLambda(17, this, provider).invoke(null, null)

    /** The Pro status. */
    @JvmField val provider: SettingsSnapshotHolder = (GlobalContext.get().get<Context>() as LauncherApplication).proStatus

    /** Whether the media player can show: the app may read media sessions. */
    @JvmField val mediaSupport: Any = MediaSupport(GlobalContext.get().get())

    /** Whether a widget took the clock's place on the home screen. */
    @JvmField val clockWidgetState: Any = ClockWidgetState(preferences)
}
