package app.support

import android.content.SharedPreferences

/** The Anycons votes the user sent, and the flags that show voting. */
class VoteStore(private val preferences: SharedPreferences) : VoteSource() {
    @JvmField val settings = FlagSettings(preferences)

    /**
     * 0 until the first vote.
     */
    fun voteCount(): Long = preferences.getLong(KEY_VOTES, 0L)

    /**
     * Reads, then writes. apply updates memory at once, so the next count sees the new value.
     */
    fun vote() = preferences.edit().putLong(KEY_VOTES, voteCount() + 1).apply()

    companion object {
        const val KEY_VOTES = "dralalio.launcher.key.ANYCON_VOTES"
    }
}
