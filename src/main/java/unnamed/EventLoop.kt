package unnamed

/** A thread's event loop; ThreadLocalHolder keeps one per thread. */
class EventLoop internal constructor()

/** A new event loop. */
fun createEventLoop(): EventLoop = EventLoop()
