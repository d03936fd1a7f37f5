package app.support

typealias SuspendMarker = CoroutineSingletons
