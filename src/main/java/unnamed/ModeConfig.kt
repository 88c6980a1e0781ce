package unnamed

/** The double-coin mode picked by the user. */
class ModeConfig {
    var mode: Int = 0
}
