/*
 * Shows a toast and stops when WeChat is not installed; otherwise sends an auth request with the
 * userinfo scope, passing from along, and toasts only when sendAuth returns false.
 */
package unnamed

import com.jallenia.base.util.Utils
import com.jallenia.wechat.WechatSdk

/** Binds the account to WeChat through a WeChat sign-in request. */
class WechatBindHelper {
    fun startBind(from: String) {
        val context = Utils.getApp()
        if (!WechatSdk.isInstalled(context)) {
            ToastUtil.show("您还未安装微信客户端")
            return
        }
        if (!WechatSdk.sendAuth(context, "snsapi_userinfo", from)) ToastUtil.show("微信授权失败")
    }
}
