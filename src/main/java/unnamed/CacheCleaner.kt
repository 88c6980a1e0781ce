package unnamed

import com.jallenia.base.util.Utils
import java.io.File

/** Empties the app's cache directories (the directories themselves stay). */
object CacheCleaner {
    /** The internal cache directory. */
    fun clearInternalCache() = clear(Utils.getApp().cacheDir)

    /** The external cache directory, if there is one. */
    fun clearExternalCache() = clear(Utils.getApp().externalCacheDir)

    private fun clear(dir: File?) {
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }
}
