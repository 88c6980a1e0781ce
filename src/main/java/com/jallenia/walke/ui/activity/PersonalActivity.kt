/*
 * Fills the profile screen once, in initView, from the user info stored by UserInfoManager.
 * Changes made while the screen is open do not show until it is recreated.
 */
package com.jallenia.walke.ui.activity

import com.bumptech.glide.Glide
import com.cssf.chargerelaxed.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.clickDelay
import com.jallenia.walke.databinding.ActivityPersonalBinding

/** The signed-in user's profile: avatar, nickname and invite code. */
class PersonalActivity : AdBaseActivity<BaseViewModel<*>, ActivityPersonalBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_personal

    override fun initView() {
        mDataBinding.backImage.clickDelay { finish() }
        val user = UserInfoManager.getUserInfo(this)
        // A null or empty address falls back to the bundled default head, so Glide is only asked
        // to load a non-empty address.
        if (user.headimgurl.isNullOrEmpty()) {
            mDataBinding.headImage.setImageResource(R.drawable.icon_my_default_head)
        } else {
            Glide.with(this).load(user.headimgurl).into(mDataBinding.headImage)
        }
        mDataBinding.nameText.text = user.nickname ?: ""
        mDataBinding.inviteCodeText.text = "邀请码：" + user.inviteCode
    }

    override fun initDataObserver() {
    }
}
