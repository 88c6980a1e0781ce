package unnamed

import java.math.RoundingMode

/** Decimal text formatting. */
object NumberFormats {
    /** Rounds a numeric string half-up to scale digits, e.g. ("4.2", 3) -> "4.200"; text that is not a number is returned as is. */
    fun formatDecimal(value: String, scale: Int): String =
        value.trim().toBigDecimalOrNull()?.setScale(scale, RoundingMode.HALF_UP)?.toPlainString() ?: value
}
