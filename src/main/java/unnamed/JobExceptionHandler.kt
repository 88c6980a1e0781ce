/*
 * Forwards a child's cancellation to ownerJob, reported as parent, and on invoke cancels the child
 * job through parentCancelled.
 */
package unnamed

class JobExceptionHandler(
    @JvmField val job: ChildJob
) : JobCancellingNode(), ChildHandle {
    override fun childCancelled(cause: Throwable): Boolean = ownerJob.childCancelled(cause)

    override fun invoke(cause: Throwable?) {
        job.parentCancelled(ownerJob)
    }

    override val parent: Job
        get() = ownerJob
}
