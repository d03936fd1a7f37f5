package app.support

import android.appwidget.AppWidgetProviderInfo

/** One widget the picker offers. */
class WidgetOption(val provider: AppWidgetProviderInfo)
