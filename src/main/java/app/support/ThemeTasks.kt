package app.support

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs one ThemeLoader body off the main thread and gives its result. */
@Suppress("UNCHECKED_CAST")
suspend fun <T> ThemeLoader.runOnIo(): T = withContext(Dispatchers.IO, this as suspend CoroutineScope.() -> Any?) as T
