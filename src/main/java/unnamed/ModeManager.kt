package unnamed

import com.jallenia.base.util.MMKVUtil

/** Starts a double-coin mode: the active mode is saved under "double_mode". */
class ModeManager private constructor() {
    companion object {
        private val instance = ModeManager()

        @JvmStatic
        fun getInstance(): ModeManager = instance
    }

    fun startMode(config: ModeConfig) {
        MMKVUtil.save("double_mode", config.mode)
    }
}
