/*
 * Shows a screen with a back button and a feed-ad container, then on its first resume may start
 * one more ad, picked by an integer extra set in startActivity. initView sets up the status bar
 * and back button, loadData fills the container, and onResume reads the extra once.
 */
package com.jallenia.tools.wifi.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import com.jallenia.tools.R
import com.jallenia.tools.base.BaseLibActivity
import com.jallenia.tools.base.BaseViewModel
import com.jallenia.tools.util.clickDelay
import com.gyf.immersionbar.ImmersionBar

class WiFiSafeActivity : BaseLibActivity<BaseViewModel<*>>() {

    /**
     * Set on the first onResume, so the ad chosen by the extra starts only once for this activity
     * instance, not each time it returns to the foreground.
     */
    private var isAdResume = false

    override fun getLayoutId(): Int = R.layout.activity_wifi_safe

    override fun getViewModel(): Class<BaseViewModel<*>> = BaseViewModel::class.java

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarDarkFont(getDarkFront())
            .titleBar(R.id.rl_must_top)
            .init()


        val ivBack = findViewById<View>(R.id.iv_back)
        ivBack.clickDelay {
            finish()
        }
    }



    override fun initDataObserver() {

    }


    override fun loadData() {
        // If the layout has no must_ad_fl view, the lookup gives null and no feed ad is started.
        findViewById<FrameLayout>(R.id.must_ad_fl)?.let {
            adStartFeed(it)
        }

        super.loadData()
    }


    override fun onResume() {
        super.onResume()

        if (!isAdResume) {
            isAdResume = true
            // A missing extra reads as 0, which matches no branch, so nothing extra is shown; 1
            // starts an interstitial and 2 a reward video.
            when (intent.getIntExtra(AD_TYPE, 0)) {
                1 -> {
                    adStartInterstitial()
                }

                2 -> {
                    startRewardVideoAD()
                }
            }
        }
    }

    companion object {
        private const val AD_TYPE = "ad_type"

        /**
         * adType defaults to 0, so callers that leave it out get no ad on resume.
         */
        fun startActivity(context: Context, darkID: Boolean? = false, adType: Int = 0) {
            val intent = Intent(context, WiFiSafeActivity::class.java)
            intent.putExtra("darkID", darkID)
            intent.putExtra(AD_TYPE, adType)
            context.startActivity(intent)
        }
    }

}
