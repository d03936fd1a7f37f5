package app.support

import kotlinx.coroutines.CoroutineScope

/** The home screen's controller of its tips: the scope their work runs in. */
class HomeController(@JvmField val scope: CoroutineScope)
