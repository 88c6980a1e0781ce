package unnamed

/**
 * Base class for suspending collectors that take single values or all values of an iterator.
 */
abstract class EmitAllCollector<in T> {
    abstract suspend fun emit(value: T): Unit;

    /**
     * Hands the sequence's iterator to emitIterator, which subclasses implement.
     */
    suspend fun emitAll(sequence: Sequence<T>) {
        emitIterator(sequence.iterator());
    }
    abstract suspend fun emitIterator(iterator: Iterator<T>)
}
