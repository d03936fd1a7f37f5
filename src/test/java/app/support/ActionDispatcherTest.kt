package app.support

import android.view.View
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** ActionDispatcher's factories as the app's container runs them, its fold operators and comparator. */
@RunWith(RobolectricTestRunner::class)
class ActionDispatcherTest {
    /**
     * GlobalContext.get() throws unless a Koin container is already started when this class is
     * built.
     */
    private val koin = GlobalContext.get()

    private class Node(val name: String) : ItemNode {
        // Each node has its own key, so a and b both stay in the context; with a shared key the
        // second would replace the first.
        override val key = object : CoroutineContext.Key<Node> {}

        // The returned "old name" string shows which node's update ran, and in what order.
        override fun updateThreadContext(context: CoroutineContext) = "old $name"

        override fun restoreThreadContext(context: CoroutineContext, oldState: Any?) = Unit
    }

    @Test
    fun factoriesBuildTheComponentsFromTheContainer() {
        val repository = koin.get<ItemRepositoryImpl>()
        // Reading .value forces the lazies. Both cycles (repository and filter, host and sheet
        // controller) must resolve to the same single instances.
        assertSame(koin.get<LauncherDb>(), repository.launcherDb)
        assertSame(koin.get<ScreenCoordinator>(), repository.screenCoordinator.value)
        assertSame(koin.get<ItemFilter>(), repository.itemFilter.value)
        assertSame(repository, koin.get<ItemFilter>().itemRepository.value)
        val host = koin.get<LauncherHost>()
        assertSame(koin.get<IconSheetController>(), host.iconSheetController)
        assertSame(host, host.iconSheetController.launcherHost.value)
        assertSame(koin.get<ColorLoader>(), koin.get<IconGridHost>().colorLoader)
        assertSame(koin.get<IconProvider>(), koin.get<ScreenCoordinator>().iconProvider)
    }

    @Test
    fun foldsOverThreadContextElements() {
        val a = Node("a")
        val b = Node("b")
        val both = CoroutineName("x") + a + b
        // size counts all three elements, but count only counts item nodes. With a single node,
        // count returns the node itself; with none, it returns 0.
        assertEquals(3, ThreadContexts.size(both))
        assertEquals(2, ThreadContexts.count(both))
        assertSame(a, ThreadContexts.count(CoroutineName("x") + a))
        assertEquals(0, ThreadContexts.count(CoroutineName("x")))
        assertSame(a, ThreadContexts.first(both))
        // With several nodes, the old states are collected in context order. With one node, its
        // state comes back bare, as the last assert shows.
        val state = ThreadContexts.update(both) as ItemCollector
        assertEquals(listOf("old a", "old b"), state.values.toList())
        assertEquals(listOf(a, b), state.nodes.toList())
        assertEquals("old a", ThreadContexts.update(CoroutineName("x") + a))
    }

    @Test
    fun sortsByDescendingIndex() {
        val sorted = listOf(2, 5, 3).map(::Counter).sortedWith(Counter.DESCENDING)
        assertEquals(listOf(5, 3, 2), sorted.map { it.index })
    }

    @Test
    fun alwaysThrowsTheGivenError() {
        val error = IllegalArgumentException("no")
        try {
            // Case 10 rethrows the given throwable unchanged, not wrapped.
            ActionDispatcher(10).invoke(View(RuntimeEnvironment.getApplication()), error)
            fail()
        } catch (e: IllegalArgumentException) {
            assertSame(error, e)
        }
    }
}
