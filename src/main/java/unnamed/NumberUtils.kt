package unnamed

/** Number helpers. */
object NumberUtils {
    /** Rounds a numeric string to digits decimals, as NumberFormats.formatDecimal. */
    fun round(value: String, digits: Int): String = NumberFormats.formatDecimal(value, digits)
}
