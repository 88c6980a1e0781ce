package unnamed

/** Tells the charging tab to refresh its new-user withdraw timer. */
class StartUseEvent
