package unnamed

import java.util.concurrent.CancellationException

/** A cancellable unit of work. */
interface Job {
    val isCancelled: Boolean

    fun cancel(cause: Throwable? = null)

    /** A child failed with cause; true when this job takes it (by cancelling itself). */
    fun childCancelled(cause: Throwable): Boolean
}

/** A job that its parent cancels. */
interface ChildJob : Job {
    fun parentCancelled(parentJob: Job)
}

/** A parent's link to one child, through which the child reports its failure. */
interface ChildHandle {
    val parent: Job

    fun childCancelled(cause: Throwable): Boolean
}

/** A listener attached to ownerJob, invoked once when that job is cancelled. */
abstract class JobCancellingNode {
    lateinit var ownerJob: JobHolderBase

    abstract fun invoke(cause: Throwable?)
}

/** A job with children: cancelling it cancels them, and a child failing (not by cancellation) cancels it. */
open class JobHolderBase(parent: JobHolderBase? = null) : ChildJob {
    private val nodes = ArrayList<JobCancellingNode>()

    @Volatile
    private var cause: Throwable? = null
    private val parentHandle: ChildHandle? = parent?.attachChild(this)

    override val isCancelled: Boolean
        get() = cause != null

    override fun cancel(cause: Throwable?) {
        val c = cause ?: CancellationException("Job was cancelled")
        val attached = synchronized(nodes) {
            if (this.cause != null) return
            this.cause = c
            nodes.toList().also { nodes.clear() }
        }
        attached.forEach { it.invoke(c) }
        if (c !is CancellationException) parentHandle?.childCancelled(c)
    }

    override fun childCancelled(cause: Throwable): Boolean {
        if (cause !is CancellationException) cancel(cause)
        return true
    }

    override fun parentCancelled(parentJob: Job) {
        cancel(CancellationException("Parent job was cancelled"))
    }

    /** Links child to this job; a child attached after cancellation is cancelled at once. */
    fun attachChild(child: ChildJob): ChildHandle {
        val handle = JobExceptionHandler(child)
        handle.ownerJob = this
        val c = synchronized(nodes) { cause ?: null.also { nodes.add(handle) } }
        if (c != null) handle.invoke(c)
        return handle
    }
}
