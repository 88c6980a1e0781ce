package unnamed

import android.content.Context
import com.jallenia.base.config.Config
import com.jallenia.base.config.ProjectConfig

/** Simple mode: online earning is hidden, so only the charging and mine tabs are kept. */
object TabModeChecker {
    fun isSimpleMode(context: Context): Boolean {
        val config = ProjectConfig.getConfig() ?: context.applicationContext as? Config ?: return false
        return !config.isShowOnlineEarning
    }
}
