/*
 * Plain JUnit tests for helpers that have no Android dependency. ArrayHelpers is checked for
 * views, copies and immutability, for range operations whose bitmask falls back to default bounds,
 * and for first and contains. ThreadLocalHolder keeps one event loop per thread, EmitAllCollector
 * forwards emitAll to emit, and JobExceptionHandler carries cancellation between an owner and a
 * child.
 */
package unnamed

import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import java.util.concurrent.CancellationException
import kotlin.concurrent.thread

class LibraryPiecesTest {
    @Test // ArrayHelpers' views, copies, ranges with default masks, first and contains
    fun arrayHelpers() {
        val a = arrayOf("a", "b", "c")
        // After writing a[0], the view shows the write, while the copy and the immutable list keep
        // the old values.
        val view = ArrayHelpers.toList(a); val copy = ArrayHelpers.listOf(a); val fixed = ArrayHelpers.toImmutableList(a)
        a[0] = "z"
        assertEquals(listOf("z", "b", "c"), view)
        assertEquals(listOf("a", "b", "c"), copy)
        assertEquals(listOf("a", "b", "c"), fixed)
        assertThrows(UnsupportedOperationException::class.java) { fixed.add("d") }
        assertEquals(listOf("q"), ArrayHelpers.listOf(arrayOf("q")))
        assertTrue(ArrayHelpers.listOf(arrayOf<String>()).isEmpty())
        // toArrayList copies into a growable list; adding to it leaves the array at size 3.
        assertTrue(ArrayHelpers.toArrayList(a).add("d") && a.size == 3)
        assertEquals("z", ArrayHelpers.firstElement(a))
        assertThrows(NoSuchElementException::class.java) { ArrayHelpers.firstElement(arrayOf<String>()) }
        val chars = charArrayOf('x', 'y')
        ArrayHelpers.wrapChars(chars)[1] = 'w'
        assertEquals('x', ArrayHelpers.firstChar(chars)); assertEquals('w', chars[1])
        // Null can be found; "a" is gone because a[0] is now "z".
        assertTrue(ArrayHelpers.containsElement(arrayOf("a", null), null) && !ArrayHelpers.containsElement(a, "a"))
        val r = arrayOf("1", "2", "3", "4")
        // Mask 0 uses the given bounds, end excluded: indices 1 and 2 become "x".
        ArrayHelpers.replaceRange(r, "x", 1, 3, 0, null)
        assertArrayEquals(arrayOf("1", "x", "x", "4"), r)
        // Bits 4 and 8 replace both bounds with their defaults, so the whole array is filled and
        // the out-of-range 9 is ignored.
        ArrayHelpers.replaceRange(r, "y", 9, 9, 4 or 8, null)
        assertArrayEquals(arrayOf("y", "y", "y", "y"), r)
        // Fills only index 2, since the end is excluded.
        ArrayHelpers.fillRange(r, "f", 2, 3)
        assertArrayEquals(arrayOf("y", "y", "f", "y"), r)
        // Copies a[1..3), which is "b" and "c", into r from index 1 and returns r.
        assertArrayEquals(arrayOf("y", "b", "c", "y"), ArrayHelpers.copyRange(a, r, 1, 1, 3, 0, null))
        // Bits 4, 8 and 16 default all three positions, so all of a goes to r from index 0 and
        // r[3] stays "y".
        assertArrayEquals(arrayOf("z", "b", "c", "y"), ArrayHelpers.copyRange(a, r, 9, 9, 9, 4 or 8 or 16, null))
    }

    @Test // ThreadLocalHolder: one event loop per thread, replaced after clear; EmitAllCollector
    fun threadLocalLoopAndEmitAll() {
        val loop = ThreadLocalHolder.get()
        assertSame(loop, ThreadLocalHolder.get())
        // Filled from another thread, which gets its own loop.
        var other: EventLoop? = null
        thread { other = ThreadLocalHolder.get() }.join()
        assertNotSame(loop, other)
        // After clear the next get creates a new loop, and set puts the old one back.
        ThreadLocalHolder.clear()
        assertNotSame(loop, ThreadLocalHolder.get())
        ThreadLocalHolder.set(loop)
        assertSame(loop, ThreadLocalHolder.get())
        val got = mutableListOf<Int>()
        // Only emit and emitIterator are given, so emitAll must walk the sequence through
        // emitIterator.
        val c = object : EmitAllCollector<Int>() {
            override suspend fun emit(value: Int) { got += value }
            override suspend fun emitIterator(iterator: Iterator<Int>) { for (v in iterator) emit(v) }
        }
        runBlocking { c.emit(0); c.emitAll(sequenceOf(1, 2)) }
        assertEquals(listOf(0, 1, 2), got)
    }

    @Test // JobExceptionHandler links a child to its owner: the owner's cancel reaches the child, a child failure (not a cancellation) cancels the owner
    fun jobCancellationBothWays() {
        val log = mutableListOf<Any?>()
        val owner = object : JobHolderBase() { override fun cancel(cause: Throwable?) { log += cause } }
        val child = object : JobHolderBase() { override fun parentCancelled(parentJob: Job) { log += parentJob } }
        // ownerJob links the child to the owner.
        val handler = JobExceptionHandler(child).apply { ownerJob = owner }
        // invoke hands the owner to the child's parentCancelled, which logs the owner.
        handler.invoke(null)
        val failure = IllegalStateException()
        // Both calls return true, but only the real failure reaches the owner's cancel; the
        // CancellationException is not logged.
        assertTrue(handler.childCancelled(CancellationException()) && handler.childCancelled(failure))
        assertEquals(listOf(owner, failure), log)
    }
}
