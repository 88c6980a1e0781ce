package unnamed

/** One row of the phone-function list; the adapter reads it through title() / iconRes() / tips() / functionText() / highlight(). */
class PhoneFunctionItem(
    private val icon: Int,
    val name: String,
    private val tipText: String,
    val value: String = "",
    val btnText: String = "",
    val btnBackground: Int = 0
) {
    fun title(): String = name
    fun iconRes(): Int = icon
    fun tips(): String = tipText
    fun functionText(): String = btnText
    fun highlight(): String = value
}
