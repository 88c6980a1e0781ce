package unnamed

import kotlin.random.Random

/** Random, masked nicknames for the winner tickers. */
object NicknameUtil {
    private const val FIRST = "王李张刘陈杨黄赵吴周徐孙马朱胡郭何林罗高"
    private const val LAST = "明华强伟芳娜静丽军磊洋勇艳杰涛超"

    /** A surname, masked middle and last character, e.g. "王*华". */
    fun randomNickname(): String =
        "${FIRST[Random.nextInt(FIRST.length)]}*${LAST[Random.nextInt(LAST.length)]}"
}
