/*
 * Rules screen whose only logic is the back icon, looked up by id from the base module's resources
 * and wired to finish the activity.
 */
package com.jallenia.walke.ui.activity

import android.widget.ImageView
import com.cssf.chargerelaxed.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.walke.databinding.ActivityRaceRuleBinding

class RaceRuleActivity:AdBaseActivity<BaseViewModel<*>, ActivityRaceRuleBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_race_rule
    override fun initView() {
        findViewById<ImageView>(com.jallenia.base.R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    override fun initDataObserver() {

    }
}
