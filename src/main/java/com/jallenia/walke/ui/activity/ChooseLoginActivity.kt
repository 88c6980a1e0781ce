/*
 * Offers phone and WeChat sign-in and a link to the agreement page. The phone route opens
 * PhoneLoginActivity, and the WeChat route hands off to WechatBindHelper with the "login" tag.
 * Neither route waits for a result; instead, onResume checks the stored user on each return and
 * closes the screen once a login has been saved.
 */
package com.jallenia.walke.ui.activity

import android.content.Intent
import com.cssf.chargerelaxed.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.clickDelay
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.databinding.ActivityChooseLoginBinding
import unnamed.WechatBindHelper

/** Login choice: phone number or WeChat; closes itself once the user is signed in. */
class ChooseLoginActivity : AdBaseActivity<BaseViewModel<*>, ActivityChooseLoginBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_choose_login

    override fun initView() {
        mDataBinding.closeIcon.clickDelay { finish() }
        mDataBinding.phoneLoginLayout.clickDelay {
            startActivity(Intent(this, PhoneLoginActivity::class.java))
        }
        mDataBinding.wechatLoginLayout.clickDelay { WechatBindHelper().startBind("login") }
        mDataBinding.agreementText.clickDelay {
            val intent = Intent(this, WebViewActivity::class.java)
            // The page address is the agreement URL for this package with the app's channel
            // appended directly; no separator is added here.
            intent.putExtra("url", ApplicationEnum.getPrivacyAgreeUrl(packageName) + AppInfo.channel)
            startActivity(intent)
        }
    }

    override fun initDataObserver() {
    }

    // valid == 0 is a guest; any other value means a login finished while this screen waited.
    override fun onResume() {
        super.onResume()
        if (UserInfoManager.getUserInfo(this).valid != 0) finish()
    }
}
