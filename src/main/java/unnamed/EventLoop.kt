package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/** A queue of tasks that the thread owning it runs (one per thread, see ThreadLocalHolder). */
class EventLoop internal constructor() : CoroutineDispatcher() {
    private val queue = ArrayDeque<Runnable>()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        synchronized(queue) { queue.addLast(block) }
    }

    /** Runs queued tasks, including ones they queue, until none is left; returns how many ran. */
    fun processEvents(): Int {
        var count = 0
        while (true) {
            val task = synchronized(queue) { queue.removeFirstOrNull() } ?: return count
            task.run()
            count++
        }
    }
}

/** A new, empty event loop. */
fun createEventLoop(): EventLoop = EventLoop()
