package dralalio.launcher.ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.support.ActionLambda
import app.support.ActivityHolder
import app.support.BackupEntries
import app.support.BackupListController
import app.support.BackupScreen
import app.support.CacheScopeBase
import app.support.HistoryController
import app.support.ItemBindingScope
import app.support.LoadingItem
import app.support.ViewBindingScope
import app.support.ViewScope
import app.support.WallpaperTaskOwner
import dralalio.launcher.LauncherApplication
import dralalio.launcher.R
import android.widget.Toast
import app.support.ResultCallbackImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The saved backups (files under backups/), newest first: a tap expands one, whose buttons restore
 * it or open its share sheet, whose actions show below the list. A button below makes a new backup.
 */
class BackupActivity : ActivityHolder() {
    lateinit var list: BackupListController
    lateinit var history: HistoryController
    val rows = mutableListOf<WallpaperTaskOwner>()
    lateinit var sheetActions: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showBackups()
    }

    /** Lists the backups, with a button that makes a new one. */
    private fun showBackups() {
        val app = application as LauncherApplication
        // Cleared because showBackups runs again after each new backup and rebuilds every row.
        rows.clear()
        val screen = BackupScreen(app.sheets)
        // listFiles gives null when the folder is missing, which becomes an empty list; the latest
        // modification comes first.
        val files = File(filesDir, "backups").listFiles().orEmpty().sortedByDescending { it.lastModified() }
        val records = files.map { CacheScopeBase(it.name) }
        // Records, files, entries and rows share the same index order.
        history = HistoryController(lifecycleScope).also { it.records += records }
        // Entry ids are list positions, so they shift when a newer backup is added.
        list = BackupListController(this, BackupEntries(files.mapIndexed { i, f -> LoadingItem(i.toLong(), f.name, null, 0, f, false, 0L) }))
        val scope = ViewBindingScope(this, ViewScope(lifecycleScope, this))
        val column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        sheetActions = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // Each row's index i ties its record, file, entry and row together.
        records.forEachIndexed { i, record ->
            val header = LinearLayout(this)
            header.addView(AppCompatImageView(this).apply { id = R.id.icon_image_view }, 0)
            header.addView(TextView(this).apply { id = R.id.content_text_view })
            ActionLambda(14, record, getDrawable(R.drawable.ic_ip_act_replay)).invoke(ItemBindingScope(this, scope.scope), header)
            val buttons = LinearLayout(this)
            val restore = ConstraintLayout(this).apply { addView(buttons) }
            // Stays hidden until a tap expands the entry; it holds restore, which holds the
            // buttons.
            val loading = ConstraintLayout(this).apply { visibility = View.GONE; addView(restore) }
            val row = WallpaperTaskOwner(loading, restore).also { rows += it }
            // i is captured per row, so each header acts on its own entry.
            header.setOnClickListener { view ->
                ActionLambda(11, list, row).invoke(view, list.entries.get(i))
                // Entries that the tap collapsed hide too.
                rows.forEachIndexed { j, other -> if (j != i && !(list.entries.get(j) as LoadingItem).isExpanded) other.loadingContainer.visibility = View.GONE }
            }
            buttons.addView(Button(this).apply { setText(R.string.backup_restore); setOnClickListener { ActionLambda(13, history, record).invoke(scope, it) } })
            buttons.addView(Button(this).apply {
                setText(R.string.share_backup)
                setOnClickListener {
                    // Opens the sheet before showSheet reads it; the two must stay in this order.
                    ActionLambda(4, screen, files[i]).invoke(scope, it)
                    // Shows the actions of the sheet just opened, below the list.
                    showSheet(app, scope)
                }
            })
            column.addView(header)
            column.addView(loading)
        }
        // Goes below all backup rows; the sheet's actions follow it.
        column.addView(Button(this).apply { id = R.id.make_backup; setText(R.string.make_backup); setOnClickListener { makeBackup(app) } })
        column.addView(sheetActions)
        // Replaces the whole view tree shown before.
        setContentView(ScrollView(this).apply { addView(column) })
    }

    /** Writes a backup and lists it, then uploads the user data to the backend; a failed upload is shown. */
    private fun makeBackup(app: LauncherApplication) = lifecycleScope.launch {
        // Written on Dispatchers.IO; showBackups then runs back on the main thread and lists the
        // new file.
        withContext(Dispatchers.IO) { app.writeBackup() }
        showBackups()
        val services = app.launcherServices
        // Waits until the user data is ready before reading it.
        services.userData.await()
        // Without user data nothing is uploaded and no error is shown.
        val data = services.niagarald.userData ?: return@launch
        withContext(Dispatchers.IO) {
            // The error toast is posted through lifecycleScope, so it is not shown once the screen
            // is destroyed.
            services.niagarald.upload(data, ResultCallbackImpl { _, error ->
                if (error != null) lifecycleScope.launch { Toast.makeText(app, error.message, Toast.LENGTH_LONG).show() }
            })
        }
    }

    /** The actions of the sheet the store holds now, one button each. */
    private fun showSheet(app: LauncherApplication, scope: ViewBindingScope) {
        // Cleared first so only the current sheet's actions show.
        sheetActions.removeAllViews()
        for (item in app.sheets.session.sheet?.items.orEmpty()) {
            // Actions of any other type get no button.
            val action = item.action as? ActionLambda ?: continue
            sheetActions.addView(Button(this).apply { text = item.title; setOnClickListener { action.invoke(scope, it) } })
        }
    }
}
