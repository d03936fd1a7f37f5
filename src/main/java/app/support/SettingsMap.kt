package app.support

import android.content.SharedPreferences
import org.koin.core.context.GlobalContext

/** Every setting the app has stored, by key, sorted. */
fun settingsMap(): Map<String, *> = GlobalContext.get().get<SharedPreferences>().all.toSortedMap()
