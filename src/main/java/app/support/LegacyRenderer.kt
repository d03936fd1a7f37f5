package app.support

object LegacyRenderer {
    const val marker = "WorkForeground"
}
