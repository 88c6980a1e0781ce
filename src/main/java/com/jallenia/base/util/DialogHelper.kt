/*
 * Builds and shows the app's dialogs and returns them, so callers can dismiss them. The agreement
 * dialog's message is a SpannableStringBuilder whose links open WebViewActivity. The login-fail
 * and invite-code dialogs replace the positive button's listener after show(), so a click runs the
 * action without closing the dialog. The rule dialogs share showRules.
 */
package com.jallenia.base.util

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.jallenia.base.R
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.view.activity.WebViewActivity

/** The app's plain dialogs. */
object DialogHelper {

    /**
     * The user agreement and privacy dialog; the two flags add the terms and privacy links.
     * It cannot be cancelled: the user agrees or declines.
     */
    fun showNewAgreementDialog(
        activity: Activity,
        withServiceTerm: Boolean,
        withPrivacy: Boolean,
        onAgree: () -> Unit,
        onDisagree: () -> Unit
    ): Dialog {
        // With both flags, the text reads "…阅读《用户协议》和《隐私政策》，…". With one flag, only that link
        // appears and there is no "和".
        val text = SpannableStringBuilder("欢迎使用！我们非常重视您的个人信息和隐私保护。使用前请仔细阅读")
        if (withServiceTerm) appendLink(text, activity, "《用户协议》", ApplicationEnum.getServiceTermUrl(activity.packageName))
        if (withServiceTerm && withPrivacy) text.append("和")
        if (withPrivacy) appendLink(text, activity, "《隐私政策》", ApplicationEnum.getPrivacyAgreeUrl(activity.packageName))
        text.append("，点击“同意”即表示您已阅读并同意。")
        val dialog = AlertDialog.Builder(activity)
            .setTitle("用户协议与隐私政策")
            .setMessage(text)
            .setCancelable(false)
            .setPositiveButton("同意") { _, _ -> onAgree() }
            .setNegativeButton("不同意") { _, _ -> onDisagree() }
            .show()
        // Without LinkMovementMethod the links ignore taps. It is set after show(), because the
        // message TextView exists only once the dialog is shown; the safe call skips it if the
        // view is not found.
        dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
        return dialog
    }

    /** Login failed; "重试" runs onRetry and leaves the dialog up for the caller to dismiss. */
    fun showLoginFailDialog(activity: Activity, onRetry: () -> Unit): Dialog {
        // The null listener is replaced below, since AlertDialog's own handling would close the
        // dialog on the click.
        val dialog = AlertDialog.Builder(activity)
            .setTitle("登录失败")
            .setMessage("登录失败，请检查网络后重试")
            .setCancelable(false)
            .setPositiveButton("重试", null)
            .show()
        // getButton returns the button only after show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { onRetry() }
        return dialog
    }

    /** Clock-in rules. */
    fun showDaKaGuiZeDialog(activity: Activity): Dialog = showRules(
        activity, "打卡规则",
        "1. 早起打卡：06:00-09:00，错过可在09:00-20:00补卡；\n" +
                "2. 早睡打卡：20:00-23:00，错过可在23:00-06:00补卡；\n" +
                "3. 每次打卡可领取金币奖励。"
    )

    /** Turntable rules. */
    fun showLuckRuleDialog(activity: Activity): Dialog = showRules(
        activity, "转盘规则",
        "1. 每日最多可抽奖10次；\n" +
                "2. 当日抽奖超过3次后，需等待倒计时结束才能再次抽奖；\n" +
                "3. 抽奖次数用完时，观看视频可获得1次抽奖机会；\n" +
                "4. 集齐100个手机碎片可兑换手机一台。"
    )

    /** Invite code input; "确定" hands the dialog and the trimmed code to onConfirm, which dismisses it. */
    fun showInviteCodeDialog(activity: Activity, onConfirm: (Dialog, String) -> Unit): Dialog {
        // Inflated without a parent; setView attaches it.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_invite_code, null)
        val input = view.findViewById<EditText>(R.id.base_invite_code_input)
        val dialog = AlertDialog.Builder(activity)
            .setTitle("填写邀请码")
            .setView(view)
            .setPositiveButton("确定", null)
            .setNegativeButton("取消", null)
            .show()
        // Replacing the listener keeps the dialog open when the code is empty.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
            // Trimmed, so input of only spaces counts as empty.
            val code = input.text.toString().trim()
            if (code.isEmpty()) {
                Toast.makeText(activity, "请输入邀请码", Toast.LENGTH_SHORT).show()
            } else {
                onConfirm(dialog, code)
            }
        }
        return dialog
    }

    /**
     * Rule dialogs can be cancelled; the button only closes them.
     */
    private fun showRules(activity: Activity, title: String, message: String): Dialog =
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("我知道了", null)
            .show()

    private fun appendLink(text: SpannableStringBuilder, activity: Activity, label: String, url: String) {
        // The span covers exactly the appended label, from its start to the new end of the text.
        val start = text.length
        text.append(label)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // AppInfo.channel is appended to the url. The title drops the book-title marks, so
                // "《用户协议》" becomes "用户协议".
                activity.startActivity(
                    Intent(activity, WebViewActivity::class.java)
                        .putExtra("url", url + AppInfo.channel)
                        .putExtra("title", label.trim('《', '》'))
                )
            }
        }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
