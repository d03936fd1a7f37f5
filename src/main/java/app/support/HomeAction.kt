package app.support

/** The update tip's action: the update it offers (UpdateInfo under ActionLambda's name). */
class HomeAction(versionCode: Int) : UpdateInfo(versionCode)
