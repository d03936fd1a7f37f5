package app.support

import android.content.SharedPreferences

/** The slash commands run lately, newest first, kept in the app's preferences. */
class CommandStore(private val prefs: SharedPreferences) {
    /**
     * Names that match no command are dropped, so a missing key gives an empty list.
     */
    val recent: MutableList<SlashCommand> =
        prefs.getString(KEY, "")!!.split(',').mapNotNull { name -> SlashCommand.ALL.firstOrNull { it.name == name } }.toMutableList()

    fun record(command: SlashCommand) {
        // Removing first keeps each command once; running it again moves it to the front.
        recent.remove(command)
        recent.add(0, command)
        while (recent.size > MAX) recent.removeAt(recent.size - 1)
        // Names are joined by commas, so a name holding a comma would split on the next read.
        prefs.edit().putString(KEY, recent.joinToString(",") { it.name }).apply()
    }

    companion object {
        const val KEY = "dralalio.launcher.key.RECENT_COMMANDS"
        const val MAX = 5
    }
}
