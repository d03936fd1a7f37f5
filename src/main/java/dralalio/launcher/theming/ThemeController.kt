package dralalio.launcher.theming

import android.content.res.Configuration
import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The app's light or dark theme, as the system configuration sets it. */
class ThemeController(context: Context) {
    /**
     * Seeded from the configuration at construction, so currentState has a value before any
     * change.
     */
    private val state = MutableStateFlow(ThemeState(isDark(context.resources.configuration)))

    fun currentState(): StateFlow<ThemeState> = state

    /**
     * Must be called with each new configuration; nothing else updates state.
     */
    fun onConfigurationChanged(configuration: Configuration) {
        state.value = ThemeState(isDark(configuration))
    }

    /**
     * Only the night bits of uiMode count; an undefined night mode counts as light.
     */
    private fun isDark(configuration: Configuration) =
        configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}
