package dralalio.launcher

import android.database.sqlite.SQLiteException
import app.support.ConnectionPools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class LauncherApplicationTest {
    private val app = RuntimeEnvironment.getApplication() as LauncherApplication

    @Test
    fun averageFlattensNestedArrays() {
        // Nested lists are flattened: 2, 4, 6, 8 sum to 20, and 20 / 4 = 5. compareTo is used
        // because BigDecimal.equals also compares scale, so 5 and 5.0 differ.
        val average = app.calculator.evaluate("AVERAGE(a, b)", "a" to 2, "b" to listOf(4, listOf(6, 8)))
        assertEquals(0, BigDecimal(5).compareTo(average))
        // An empty list leaves nothing to divide by.
        assertThrows(ArithmeticException::class.java) { app.calculator.evaluate("AVERAGE(a)", "a" to emptyList<Int>()) }
    }

    @Test
    fun aVariableGivenTwiceIsRefused() {
        val e = assertThrows(IllegalArgumentException::class.java) { app.calculator.evaluate("a", "a" to 1, "a" to 2) }
        assertEquals("attempted to overwrite the existing value '1'", e.message)
    }

    @Test
    fun lastChangeIsSwappedOnlyFromTheExpectedValue() {
        val holder = app.lastAppsChange
        assertFalse(holder.compareAndSet("other", "x"))
        // The value starts out null.
        assertTrue(holder.compareAndSet(null, "x"))
        assertEquals("x", holder.get())
    }

    @Test
    fun connectionNotHadInTimeIsReportedBusy() {
        val pools = ConnectionPools(1, 10L)
        pools.acquire(true)
        // Error code 5 is SQLite's busy code; the message lists each pool's use.
        val e = assertThrows(SQLiteException::class.java) { pools.acquire(true) }
        assertTrue(e.message!!.startsWith("Error code: 5, message: Timed out attempting to acquire a reader connection."))
        assertTrue(e.message!!.contains("Writer pool:\n\twriter: 0 of 1 in use") && e.message!!.contains("reader: 1 of 1 in use"))
    }
}
