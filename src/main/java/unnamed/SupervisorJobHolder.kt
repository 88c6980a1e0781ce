/*
 * A private open subclass of JobHolderBase that adds no members of its own.
 */
package unnamed

private open class SupervisorJobHolder : JobHolderBase()
