/*
 * Answers the inverse of the project config's online-earning flag, read afresh on each call.
 */
package unnamed

import android.content.Context
import com.jallenia.base.config.ProjectConfig

/** Simple mode: online earning is hidden, so only the charging and mine tabs are kept. */
object TabModeChecker {
    fun isSimpleMode(context: Context): Boolean = !ProjectConfig.getConfig().isShowOnlineEarning
}
