/*
 * Keeps one EventLoop per thread and creates one lazily on first get.
 */
package unnamed

object ThreadLocalHolder {
    private val threadLocalValue = ThreadLocal<EventLoop?>()

    fun set(value: EventLoop) {
        threadLocalValue.set(value)
    }

    fun clear() {
        threadLocalValue.set(null)
    }

    fun get(): EventLoop {
        // A thread with no loop set, or one that called clear, gets a new loop from
        // createEventLoop, which is then stored.
        return threadLocalValue.get() ?: createEventLoop().apply {
            threadLocalValue.set(this)
        }
    }
}
