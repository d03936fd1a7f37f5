package app.support

typealias WorkExecutor = java.util.concurrent.Executor
