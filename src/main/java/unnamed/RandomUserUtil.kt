package unnamed

import kotlin.random.Random

/** Random, masked user names for the winner tickers. */
object RandomUserUtil {
    private val prefixes = arrayOf("130", "135", "138", "150", "158", "177", "186", "189")

    /** A masked phone number, e.g. "138****4521". */
    fun randomUser(): String =
        prefixes[Random.nextInt(prefixes.size)] + "****" + Random.nextInt(10000).toString().padStart(4, '0')
}
