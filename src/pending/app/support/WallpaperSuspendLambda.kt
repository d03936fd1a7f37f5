package app.support

/**
 * Placeholder for src/main/java/app/support/WallpaperSuspendLambda.kt while that file is on the
 * exclude list (its own issue brings it in): the constructor that ActionLambda uses.
 * build/resources.sh uses it only while the real file is excluded.
 */
class WallpaperSuspendLambda(val spilledState: Any?, val receiver: Any?, completion: Any?, val switchIndex: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        throw UnsupportedOperationException("WallpaperSuspendLambda.kt is not in the build yet")
}
