package app.support

import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.graphics.drawable.BitmapDrawable

/** A widget's preview made from its icon, for providers that have no preview image. */
class WidgetPreview(context: Context, holder: BitmapHolder, val info: AppWidgetProviderInfo) :
    BitmapDrawable(context.resources, holder.bitmap)
