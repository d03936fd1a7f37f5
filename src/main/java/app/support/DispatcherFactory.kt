package app.support

typealias DispatcherFactory = ExecutorWrappers
