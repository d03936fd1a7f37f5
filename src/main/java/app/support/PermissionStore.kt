package app.support

/** The name WallpaperSuspendLambda's location code uses for PermissionChecker. */
typealias PermissionStore = PermissionChecker
