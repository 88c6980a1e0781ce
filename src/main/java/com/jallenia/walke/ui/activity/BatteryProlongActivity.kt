/*
 * A static screen: it inflates activity_battery_prolong, sets the back image to finish the
 * activity, and observes no data, so initDataObserver stays empty.
 */
package com.jallenia.walke.ui.activity

import com.cssf.chargerelaxed.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.clickDelay
import com.jallenia.walke.databinding.ActivityBatteryProlongBinding

/** Tips for making the battery last longer, opened from the power inspection screen. */
class BatteryProlongActivity : AdBaseActivity<BaseViewModel<*>, ActivityBatteryProlongBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_battery_prolong

    override fun initView() {
        mDataBinding.backImage.clickDelay { finish() }
    }

    override fun initDataObserver() {
    }
}
