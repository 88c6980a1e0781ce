// Stands in for the WeChat sign-in SDK: WeChat is never installed here, so no request is sent.
package com.jallenia.wechat

import android.content.Context

object WechatSdk {
    fun isInstalled(context: Context): Boolean = false

    /** Sends a sign-in request to WeChat; false when it could not be sent. */
    fun sendAuth(context: Context, scope: String, state: String): Boolean = false
}
