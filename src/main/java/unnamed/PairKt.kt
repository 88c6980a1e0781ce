/*
 * Infix helper that pairs any two values, so 1 to "a" gives Pair(1, "a").
 */
package unnamed

public infix fun <A, B> A.to(that: B): Pair<A, B> = Pair(this, that)
