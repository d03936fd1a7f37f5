package app.support

/** The dispatchers under the name DrawableIdLoader uses. */
typealias AppDispatchers = DispatcherRegistry
