package app.support

/** The home screen's settings panel; it holds the hidden apps. */
class SettingsPanel(@JvmField val hiddenApps: HiddenApps?) {
    var enabled = true
}
