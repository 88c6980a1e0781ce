/*
 * Fields default to empty values so a fresh UserBean, which UserInfoManager builds when nothing is
 * stored, reads as logged out: its token "" makes isLogin false.
 */
package com.jallenia.base.data.bean

/** The signed-in user as the rewards server returns it; UserInfoManager keeps it as JSON. valid 0 = guest. */
class UserBean {
    var token: String = ""
    var valid = 0
    var point = 0
    var money: String = "0"
    var nickname: String? = null
    var headimgurl: String? = null
    var inviteCode: String = ""
    var hasWithdraw = 0
    var bindMobile = 0
    var bindWechat = 0
    var bindInviteCode = 0
    /** Non-zero while double-coin mode runs. */
    var startDoublePoint = 0
    /** AES key for the race step data (see AESUtil). */
    var stepSalt: String = ""
}
