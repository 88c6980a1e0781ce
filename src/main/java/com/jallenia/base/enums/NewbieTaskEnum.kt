/*
 * code is the server's newbie task type, kept as a string.
 */
package com.jallenia.base.enums

/** Newbie task types by their server code. */
enum class NewbieTaskEnum(val code: String?) {
    FIRST_WITHDRAWAL("1"),
    BIND_MOBILE("2"),
    BIND_WECHAT("3"),
    INVITATION_CODE("4")
}
