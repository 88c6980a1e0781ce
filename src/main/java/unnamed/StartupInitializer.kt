/*
 * The countdown is started before the event is posted, so a tab reacting to StartUseEvent finds it
 * already running.
 */
package unnamed

import org.greenrobot.eventbus.EventBus

/** Start-of-use work of the main screen: starts the new-user withdraw countdown and tells the charging tab. */
object StartupInitializer {
    fun initialize() {
        NewUserWithdrawHelper.start()
        // Sticky, so the charging tab gets it when it registers later.
        EventBus.getDefault().postSticky(StartUseEvent())
    }
}
