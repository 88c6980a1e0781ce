/*
 * Two-step phone login: the server sends an SMS code to the number, then the number and code log
 * in and the returned user is saved.
 */
package com.jallenia.base.presenter

import android.app.Activity
import unnamed.ToastUtil

/** Phone login / binding: sends the SMS code, then logs in with it. */
class PhoneLoginActivityPresenter {
    fun sendMobileCode(activity: Activity, phone: String, fail: () -> Unit = {}, callback: () -> Unit) {
        // On error, request toasts the server's message before fail runs.
        request(activity, { sendCode(hashMapOf("mobile" to phone)) }, fail) {
            ToastUtil.show("验证码已发送")
            callback()
        }
    }

    /** [callback] runs only when the login succeeded. */
    fun phoneLogin(activity: Activity, phone: String, code: String, callback: () -> Unit) {
        // No fail is passed, so a failed login only toasts the server's message.
        request(activity, { mobileLogin(hashMapOf("mobile" to phone, "code" to code)) }) {
            saveUser(it)
            ToastUtil.show("登录成功")
            callback()
        }
    }
}
