/*
 * Builds the icon lists used for icon packs. loadIcons turns icon entries into DrawableIcon
 * objects through one load state, and loadDrawables wraps each name a drawable repository lists.
 * loadApps gathers apps that answer the configured launcher intent actions and puts a fixed set of
 * Anycons styles ahead of them. The methods share no state, so they can be called in any order.
 * Each one suspends: name listing moves to the Default dispatcher and app resolution to IO.
 */
package app.support

import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo

import dralalio.launcher.R
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig.Bright.ColorPalette as BrightColorPalette
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig.Dots.ColorPalette as DotsColorPalette
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig.Dots.Shape as DotsShape
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig.Marble.ColorPalette as MarbleColorPalette
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig.Material.Shade as MaterialShade
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig.Material.Thickness as MaterialThickness
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig.Outline.FillType as OutlineFillType
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig.Outline.Thickness as OutlineThickness
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig.OutlineChroma.ColorPalette as OutlineChromaColorPalette
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig.OutlineChroma.Thickness as OutlineChromaThickness
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig.Sticker.ColorPalette as StickerColorPalette
import dralalio.launcher.icon.icon_pack.anycons.AnyconsConfig.Watercolor.ColorPalette as WatercolorColorPalette
import dralalio.launcher.theming.ThemeController

import java.util.Comparator
import java.util.LinkedHashSet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException

class LauncherIconLoader {

    suspend fun loadIcons(
        resourceHolder: ResourceHolder,
        style: AnyconsStyle,
        entries: Collection<IconEntry>
    ): List<DrawableIcon> {
        val theme = resourceHolder.theme
        // The load state is built once and reused for every entry, so all icons from one call see
        // the same style, icon style and theme state. The cast throws ClassCastException if the
        // theme is not a ThemeController.
        val iconPackLoadState = IconPackLoadState(
            style,
            iconStyleOf(theme),
            (theme as ThemeController).currentState().value
        )

        // The output keeps the iteration order and size of entries, so an empty collection gives
        // an empty list.
        return entries.map { iconEntry: IconEntry ->
            DrawableIcon(
                resourceHolder.loadIcon(iconPackLoadState, iconEntry.drawableIndex) {
                    // The lambda is handed to resourceHolder.loadIcon, which decides whether it
                    // runs.
                    iconEntry.loadDrawable()
                }
            )
        }
    }

    suspend fun loadDrawables(
        context: Context,
        drawableRepository: DrawableRepository,
        iconPackConfig: IconPackConfig
    ): List<DrawableIcon> {
        // Only the name listing leaves the caller's dispatcher. Each loadDrawable call below runs
        // in the calling coroutine's context, with false as its last argument.
        val drawableNames = withContext(Dispatchers.Default) {
            drawableRepository.drawableNames()
        }
        return drawableNames.map {
            DrawableIcon(
                drawableRepository.loadDrawable(context, iconPackConfig, it, false)
            )
        }
    }

    suspend fun loadApps(
        queryHolder: LauncherQueryHolder,
        selectedIconPack: String?
    ): List<AppInfo> {
        val context = queryHolder.context
        val packageManager = context.packageManager
        val comparator = Comparator<AppInfo> { first, second ->
            first.label.compareTo(second.label, ignoreCase = true)
        }
        // LinkedHashSet drops repeated AppInfo values in first-seen order, for example when one
        // package answers two actions. This relies on AppInfo equality.
        val targetApps = LinkedHashSet<AppInfo>()
        val activities = mutableListOf<ResolveInfo>()
        // Results for all actions are joined before resolving, so an activity listed under several
        // actions is resolved once per listing.
        for (action in context.resources.getStringArray(R.array.icon_pack_launchers)) {
            activities.addAll(
                packageManager.queryIntent(
                    Intent(action),
                    4
                )
            )
        }

        for (app in activities) {
            val packageName = app.activityInfo.packageName
            val appInfo = withContext(Dispatchers.IO) {
                queryHolder.resolve(packageName, packageManager)
            }
            // Packages that resolve to null are left out.
            if (appInfo != null) {
                targetApps.add(appInfo)
            }
        }

        val anyconsApps = ArrayList<AppInfo>()
        var selectedStyle: AnyconsStyle? = null
        // Only ids recognised as Anycons are parsed. A null or other pack id leaves selectedStyle
        // null, so every default is used.
        if (selectedIconPack != null && IconPackConfig.isAnyconsId(selectedIconPack)) {
            try {
                selectedStyle = AnyconsStyle.fromJson(selectedIconPack)
            } catch (e: SerializationException) {
                // an unreadable selection keeps the default styles
            }
        }

        // Hidden styles are dropped before substitution, so a selected style whose default kind is
        // hidden does not appear.
        val styles = listOf<AnyconsStyle>(
            MaterialStyle(MaterialShade.VIVID, MaterialThickness.BOLD),
            StickerStyle(StickerColorPalette.APP_COLORS),
            DotsStyle(DotsShape.DOT, DotsColorPalette.APP_COLORS),
            OutlineStyle(OutlineFillType.NO_FILL, OutlineThickness.THIN),
            WatercolorStyle(WatercolorColorPalette.APP_COLORS),
            MarbleStyle(MarbleColorPalette.WHITE),
            BrightStyle(BrightColorPalette.APP_COLORS),
            BasicStyle(),
            OutlineChromaStyle(OutlineChromaThickness.BOLD, OutlineChromaColorPalette.APP_COLORS)
        ).filter { !it.isHidden }

        for (style in styles) {
            // the selected style replaces the default of the same kind
            val configured =
                if (selectedStyle != null && selectedStyle.javaClass == style.javaClass) selectedStyle else style
            anyconsApps.add(AppInfo.fromAnycons(configured, context))
        }

        // Anycons entries come first in the fixed style order, followed by resolved apps sorted by
        // label, ignoring case.
        return anyconsApps + targetApps.sortedWith(comparator)
    }
}
