package app.support

typealias AsyncLock = kotlinx.coroutines.sync.Mutex
