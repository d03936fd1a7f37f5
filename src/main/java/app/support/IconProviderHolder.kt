package app.support

/** Holds the app's icon provider. */
class IconProviderHolder(val iconProvider: IconProviderImpl)
