package app.support

/** Events posted on the app's EventBus. */
enum class AppEvent { ENTER_LOCATION }
