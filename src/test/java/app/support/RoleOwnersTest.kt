package app.support

import android.graphics.SurfaceTexture
import android.os.Binder
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.view.Surface
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import dralalio.launcher.LauncherApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Roles of TypedHandler, TaggedWrapper and TimedRingBuffer that library code calls, run by the app's classes that stand for it. */
@RunWith(RobolectricTestRunner::class)
class RoleOwnersTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication

    @Test
    fun failureFailsTheSourcesTask() {
        val source = TaskCompletionSource<Any>()
        val error = IllegalStateException("down")
        // The executor runs the listener inline, so the source has failed before the assertion.
        Tasks.forException<Any>(error).addOnFailureListener({ it.run() }, FailureListener.failing(source))
        assertSame(error, source.task.exception)
    }

    @Test
    fun remoteCallCompletesWhenTheServiceAnswers() {
        // The remote service: answers on the binder it is given with the call's code and scope.
        val remote =
            object : Binder() {
                override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                    // The call must start with the same "auth" interface token that SessionHost
                    // was given.
                    data.enforceInterface("auth")
                    val answer = data.readStrongBinder()
                    val present = data.readInt()
                    // "3 1 email" is the transaction code, the int read after the answer binder,
                    // and the call's string.
                    val out = Parcel.obtain().apply { writeString("$code $present ${data.readString()}") }
                    // Sending back on the answer binder completes the call and runs its callback.
                    answer.transact(1, out, null, 0)
                    out.recycle()
                    reply?.writeNoException()
                    return true
                }
            }
        var done = false
        assertEquals("3 1 email", SessionHost(remote, "auth").call("email") { done = true }.result)
        assertTrue(done)
    }

    @Test
    fun compositeHoldsTheAppsContext() {
        val parts = app.launcherServices.contextHolder.composite() as List<*>
        assertSame(app, (parts[1] as ContextElement).context)
    }

    @Test
    fun permissionResultAnswersTheOldestRequest() {
        val registry = FragmentRegistry()
        // Two requests, oldest first. The result answers "a" with request code 1 and removes it,
        // leaving "b".
        registry.launchedRequests += listOf(LaunchedRequest("a", 1), LaunchedRequest("b", 2))
        var answer: List<Any>? = null
        registry.fragmentStore.add("a", object : androidx.fragment.app.Fragment() {
            @Deprecated("the fragment's own form")
            override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
                answer = listOf(requestCode, permissions.toList(), grantResults.toList())
            }
        })
        registry.onPermissionsResult(mapOf("android.permission.CAMERA" to true, "android.permission.RECORD_AUDIO" to false))
        assertEquals(listOf("b"), registry.launchedRequests.map { it.who })
        // A granted permission maps to 0 and a denied one to -1, in the map's order.
        assertEquals(listOf(1, listOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO"), listOf(0, -1)), answer)
    }

    @Test
    fun rendererDropsShowsAndReportsTheFirstFrameOnce() {
        val reported = mutableListOf<Surface>()
        val renderer = VideoRenderer(VideoEventDispatcher(Handler(Looper.getMainLooper())) { surface, _ -> reported += surface })
        renderer.surface = Surface(SurfaceTexture(0))
        // Queues frames v1..v12 at times 10..120.
        for (i in 1..12) renderer.queue(i * 10L, "v$i")
        renderer.drop()
        assertEquals(1, renderer.droppedBuffers)
        // After one dropped frame, render(35) consumes v2 and v3 and returns v3; render(40)
        // consumes v4. 12 - 1 - 3 leaves 8.
        assertEquals("v3", renderer.render(35))
        assertEquals("v4", renderer.render(40))
        // The first-frame report is posted to the main looper and sent once, so drain it before
        // checking.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(renderer.surface), reported)
        assertEquals(8, renderer.frames.size)
        // A time not after the last one starts the queue over.
        renderer.queue(5, "old")
        assertEquals("old", renderer.render(5))
        // Rendering "old" empties the queue, so a later time gives null.
        assertNull(renderer.render(100))
    }
}

/** Library-internal roles that no app class stands for: run directly. */
@RunWith(RobolectricTestRunner::class)
class LibraryRolesTest {
    @Test
    fun scopeStackRejectsOnlyStringScopesAndPendingItems() {
        val reader = TaggedWrapper(11)
        // An empty scope stack reads scope 0, and scope 5 and the pending check both pass against
        // it.
        assertEquals(0L, reader.currentScope())
        reader.checkScope(5)
        reader.checkNoPendingItems()
        @Suppress("UNCHECKED_CAST")
        (reader.value as java.util.ArrayDeque<Long>).push(-2L)
        // With -2 on top only -2 passes; the messages show the scope found and the stack size.
        reader.checkScope(-2)
        val wrong = runCatching { reader.checkScope(4) }.exceptionOrNull()!!
        assertEquals("expected non-string scope or scope 4 but found -2", wrong.message)
        assertEquals("data item not completed, stackSize: 1 scope: -2", runCatching { reader.checkNoPendingItems() }.exceptionOrNull()!!.message)
    }

    @Test
    fun removingAChildDetachesItFirst() {
        val detached = mutableListOf<android.view.View>()
        val list =
            object : androidx.recyclerview.widget.RecyclerView(RuntimeEnvironment.getApplication()) {
                override fun onChildDetachedFromWindow(child: android.view.View) {
                    detached += child
                }
            }.apply { layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context) }
        val children = List(3) { android.view.View(list.context).also(list::addView) }
        // Removing index 1 detaches only that child and keeps the other two in order.
        TypedHandler(15, list).removeItemAt(1)
        assertEquals(listOf(children[1]), detached)
        assertEquals(listOf(children[0], children[2]), List(list.childCount, list::getChildAt))
    }
}

/** MonthScrollListener's two modes: no screen of the app holds a calendar or a list with a current item. */
@RunWith(RobolectricTestRunner::class)
class MonthScrollListenerTest {
    @Test
    fun monthLabelFollowsTheScrollDirection() {
        val context = RuntimeEnvironment.getApplication()
        // clear() before set() gives midnight of 15 January 2024 in UTC.
        val start = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")).apply { clear(); set(2024, 0, 15) }
        val months =
            object : MonthsPagerAdapter(DateRangeLimits(CalendarMonth(start))) {
                override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
                    object : androidx.recyclerview.widget.RecyclerView.ViewHolder(android.view.View(parent.context).apply { minimumHeight = 60 }) {}

                override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {}

                override fun getItemCount() = 12
            }
        val list = androidx.recyclerview.widget.RecyclerView(context).apply { layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context); adapter = months }
        // A 100x100 list with 60-pixel items shows parts of two months.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(100, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(100, android.view.View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 100, 100)
        val picker = CalendarPicker(list, CalendarMonth(start))
        val label = com.google.android.material.button.MaterialButton(android.view.ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents))
        val listener = MonthScrollListener(picker, months, label)
        listener.onScrolled(list, 1, 0)
        assertEquals("February 2024", label.text.toString())
        assertEquals(1, picker.currentMonth.calendar.get(java.util.Calendar.MONTH))
        listener.onScrolled(list, -1, 0)
        assertEquals("January 2024", label.text.toString())
        // Scrolling leaves the start calendar's day at 15.
        assertEquals(15, start.get(java.util.Calendar.DAY_OF_MONTH))
    }

    @Test
    fun currentItemIsReportedOnlyWhenThereIsOneAndSomeoneListens() {
        val adapter = ItemListAdapter().apply { items.addAll(listOf(ListItem(1), ListItem(2))) }
        var position = 1
        val listener = MonthScrollListener(adapter, object : PositionTracker { override fun currentPosition() = position })
        val selected = mutableListOf<Long>()
        val list = androidx.recyclerview.widget.RecyclerView(RuntimeEnvironment.getApplication())
        // No owner is set yet, so this scroll selects nothing.
        listener.onScrolled(list, 0, 1)
        listener.owner = ItemSelectionListener { selected += it.id }
        listener.onScrolled(list, 0, 1)
        position = -1
        // Position -1 means no current item, so nothing is reported. Only ListItem(2) at position
        // 1 was.
        listener.onScrolled(list, 0, 1)
        assertEquals(listOf(2L), selected)
    }
}
