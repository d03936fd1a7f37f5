package app.support

import android.appwidget.AppWidgetProviderInfo
import android.content.Context
import android.graphics.drawable.Drawable

/** One installed widget provider, as the widget list shows it. */
class ProviderSource(
    @JvmField val context: Context,
    @JvmField val providerInfo: AppWidgetProviderInfo,
    @JvmField val resourceAccess: ResourceAccess,
    @JvmField val key: WidgetKey,
) {
    /** The preview image, else the icon as a preview; null when the provider has neither. */
    suspend fun preview(context: Context): Drawable? = ThemeLoader(this, context, null, 10).runOnIo()
}
