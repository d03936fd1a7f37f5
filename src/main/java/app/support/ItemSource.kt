package app.support

import kotlinx.coroutines.flow.MutableStateFlow

/** The launchable apps (their labels) and what the app list last showed of them. */
class ItemSource : ItemProvider {
    @JvmField val apps = MutableStateFlow<List<String>>(emptyList())
    /**
     * Volatile, so a write from ItemCallback is seen by readers on other threads.
     */
    @Volatile @JvmField var shown: List<String> = emptyList()
}
