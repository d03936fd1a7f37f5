package app.support

import java.util.function.Supplier

/** Binds the display settings of scope, with sharing off while lookup is on, and presence as source says. */
class BindTask(@JvmField val scope: CacheScopeBase, @JvmField val source: Supplier<PresenceSettings>, @JvmField val enableLookup: Boolean)
