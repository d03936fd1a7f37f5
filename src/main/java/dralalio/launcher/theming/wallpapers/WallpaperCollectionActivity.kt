package dralalio.launcher.theming.wallpapers

import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.support.ActionLambda
import app.support.ActivityHolder
import app.support.ClickBlocker
import app.support.ItemListAdapter
import app.support.ItemSelectionListener
import app.support.ListItem
import app.support.MonthScrollListener
import app.support.PaintInitializer
import app.support.ResourceHolder
import app.support.RippleView
import app.support.StateHolder
import app.support.ViewBindingScope
import app.support.ViewScope
import app.support.WallpaperBundle
import app.support.WallpaperClickHandler
import app.support.WallpaperCollectionCompanion
import app.support.WallpaperIdSource
import app.support.WallpaperItem
import app.support.WallpaperSuspendLambda
import app.support.WallpaperViewHolder
import app.support.asBlock
import dralalio.launcher.LauncherApplication
import dralalio.launcher.R
import dralalio.launcher.theming.ThemeManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The wallpaper collection: the current wallpaper's id, a row per wallpaper (tapping one sets it
 * as the home-screen wallpaper), and the chosen one's preview with a button that applies it to
 * the lock screen and closes.
 */
class WallpaperCollectionActivity : ActivityHolder() {
    /**
     * Cancelled in onDestroy; the row taps' work and the id load run on it.
     */
    private val scope = MainScope()
    lateinit var currentId: TextView
    lateinit var list: LinearLayout
    lateinit var preview: ImageView
    var previewImage: Bitmap? = null
    /**
     * COLLECTION's first wallpaper is shown until a row is tapped.
     */
    var selected = COLLECTION[0]
    @JvmField var canSelect = true
    lateinit var recyclerView: RecyclerView
    @JvmField var clickBlocker: ClickBlocker? = null
    @JvmField var selectedViewHolder: WallpaperViewHolder? = null
    @JvmField var transitionImageView: ImageView? = null
    /** The tapped wallpaper's apply result: null while applying, then "applied" or the error. */
    val applyState = StateHolder()
    @JvmField val previewAdapter = ItemListAdapter()
    /** The preview's row at its top once it has scrolled. */
    var previewItem: ListItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen sits in a click blocker, under the overlay that an applied wallpaper grows into.
        val blocker = ClickBlocker(this).also { clickBlocker = it; setContentView(it) }
        // Inflated into the blocker, so the views looked up below are found by id.
        layoutInflater.inflate(R.layout.activity_wallpapers, blocker)
        // Added after the layout so it draws on top; it stays invisible until a transition shows
        // it.
        transitionImageView = ImageView(this).apply { visibility = View.INVISIBLE }.also { blocker.addView(it) }
        currentId = requireViewById(R.id.current_wallpaper)
        list = requireViewById(R.id.wallpaper_list)
        preview = requireViewById(R.id.wallpaper_preview)
        recyclerView = requireViewById(R.id.preview_list)
        // Kept so the scroll listener can ask for the first visible position.
        val previewLayout = LinearLayoutManager(this).also { recyclerView.layoutManager = it }
        // Scrolling the preview reports the row now at its top (MonthScrollListener mode 1).
        recyclerView.addOnScrollListener(MonthScrollListener(previewAdapter) { previewLayout.findFirstVisibleItemPosition() }.also { it.owner = ItemSelectionListener { item -> previewItem = item } })
        val app = application as LauncherApplication
        val root = requireViewById<LinearLayout>(R.id.wallpapers)
        val bind = ViewBindingScope(this, ViewScope(lifecycleScope, this))
        // The header fades in with the collection's icon; the apps show in the current theme.
        val icon = ResourceHolder(this, app.themeController, app.iconTheme.palette, resId = R.drawable.ic_ip_act_brush)
        ActionLambda(1, icon, PaintInitializer(1, Paint.Style.FILL)).invoke(bind, root)
        ActionLambda(previewAdapter, ThemeManager(this, getSharedPreferences("launcher", MODE_PRIVATE))).invoke(bind, root)
        val apply = requireViewById<Button>(R.id.apply_wallpaper)
        for (info in COLLECTION) {
            val row = TextView(this).apply { text = info.name; setBackgroundColor(info.color); setPadding(24, 24, 24, 24) }
            val holder = WallpaperViewHolder(row)
            row.setOnClickListener {
                // Runs first, so the preview and overlay hold the tapped image before the ripple
                // and the row's block start.
                select(info)
                // The apply button ripples (CoroutineBlock 26).
                RippleView.Companion.play(scope, apply)
                // Launched on scope, so onDestroy cancels it.
                scope.launch(block = asBlock(WallpaperSuspendLambda(holder, WallpaperItem(info), null, 3)))
            }
            list.addView(row)
        }
        // Applies whichever wallpaper was selected last.
        apply.setOnClickListener {
            // Case 20 applies it (case 2) while the preview grows into the overlay.
            ActionLambda(20, WallpaperClickHandler(this), WallpaperViewHolder(preview)).invoke(it, WallpaperBundle(selected))
        }
        // Before the id load, so the preview shows the first wallpaper at once.
        select(selected)
        scope.launch {
            // The block's result must be an Int; the text changes only once it returns.
            val id = asBlock<Any?>(WallpaperSuspendLambda(WallpaperIdSource(this@WallpaperCollectionActivity), null, 4))(this) as Int
            currentId.text = getString(R.string.current_wallpaper, id)
        }
    }

    private fun select(info: WallpaperInfo) {
        selected = info
        // A 9:16 image at 40 pixels per unit, so 360 by 640 pixels, made anew on every select.
        previewImage = info.image(9 * 40, 16 * 40)
        preview.setImageBitmap(previewImage)
        // The overlay keeps the same image as the preview, so a transition shows the chosen
        // wallpaper.
        transitionImageView?.setImageBitmap(previewImage)
    }

    override fun onDestroy() {
        // Only work on scope is cancelled here; lifecycleScope work ends with the lifecycle.
        scope.cancel()
        super.onDestroy()
    }

    companion object : WallpaperCollectionCompanion() {
        const val APPLIED = "applied_wallpaper"
        /**
         * Must not be empty, since selected starts at its first entry.
         */
        val COLLECTION = listOf(WallpaperInfo("Sea", 0xFF1E6091.toInt()), WallpaperInfo("Forest", 0xFF2D6A4F.toInt()), WallpaperInfo("Sand", 0xFFE9C46A.toInt()))
    }
}
