/*
 * Shows the stored coin and money balances, and its withdraw button calls
 * SplashController.openWithdrawPage.
 */
package com.jallenia.walke.ui.activity

import com.cssf.chargerelaxed.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.clickDelay
import com.jallenia.walke.databinding.ActivityWithdrawBinding
import unnamed.SplashController

/** The user's coins and money, with the entry to the withdraw page. */
class WithDrawActivity : AdBaseActivity<BaseViewModel<*>, ActivityWithdrawBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_withdraw

    override fun initView() {
        mDataBinding.backImage.clickDelay { finish() }
        // This screen passes only itself to SplashController; the withdraw page is opened from
        // there.
        mDataBinding.withdrawButton.clickDelay { SplashController.openWithdrawPage(this) }
    }

    override fun initDataObserver() {
    }

    // Balances are reread on every return, e.g. after earning coins elsewhere.
    override fun onResume() {
        super.onResume()
        val user = UserInfoManager.getUserInfo(this)
        // Both values are put into the text through their own string form, with a yuan suffix
        // after the money, so any number formatting must happen before they are stored.
        mDataBinding.goldText.text = "我的金币：${user.point}"
        mDataBinding.moneyText.text = "可提现余额：${user.money}元"
    }
}
