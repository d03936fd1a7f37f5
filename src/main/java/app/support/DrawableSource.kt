package app.support

import android.content.Context

/** The drawables the app's icons are made from; one lives in the app's container. */
class DrawableSource(context: Context) : ResourceAccess(context)
