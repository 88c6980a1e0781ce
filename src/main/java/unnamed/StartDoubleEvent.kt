package unnamed

/** Starts the double-coin countdown on the charging tab for doubleTime seconds. */
class StartDoubleEvent(val doubleTime: Int)
