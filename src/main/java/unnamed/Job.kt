package unnamed

import java.util.concurrent.CancellationException

/** A cancellable unit of work. */
interface Job {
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

/** A job that its parent's cancellation cancels, and that a child failing (not by cancellation) cancels. */
open class JobHolderBase : ChildJob {
    @Volatile
    private var cause: Throwable? = null

    override fun cancel(cause: Throwable?) {
        if (this.cause == null) this.cause = cause ?: CancellationException("Job was cancelled")
    }

    override fun childCancelled(cause: Throwable): Boolean {
        if (cause !is CancellationException) cancel(cause)
        return true
    }

    override fun parentCancelled(parentJob: Job) {
        cancel(CancellationException("Parent job was cancelled"))
    }
}
