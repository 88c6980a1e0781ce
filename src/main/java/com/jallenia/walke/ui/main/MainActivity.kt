/*
 * Builds the main screen as a ViewPager2 of fragment pages driven by a custom bottom tab bar
 * instead of swiping. initTabs picks the tab icons, titles and fragments from the channel, the ad
 * flag and the simple-mode check, and fills the adapter with them. initView then inflates one tab
 * view per fragment and wires the pager, so the three parallel tab lists must stay the same length
 * and order. Every tab switch goes through selectTab, which moves the pager and refreshes the
 * highlight. The activity also registers a battery receiver, handles double-back exit and, when
 * none is stored yet, fetches a withdrawal countdown limit in the background.
 */
package com.jallenia.walke.ui.main

import android.app.Dialog
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.cssf.chargerelaxed.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.net.getApi
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.MyAnimationUtils
import com.jallenia.walke.App
import com.jallenia.walke.config.BatteryBroadCastReceiver
import com.jallenia.walke.databinding.ActivityMainBinding
import com.jallenia.walke.ui.adapter.FragmentAdapter
import com.jallenia.walke.ui.fragment.EarnFragment
import com.jallenia.walke.ui.fragment.LuckFragment
import com.jallenia.walke.ui.fragment.MainFragment
import com.jallenia.walke.ui.fragment.MyFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.DeviceInfoUtil
import unnamed.EventReporter
import unnamed.StartupInitializer
import unnamed.TabModeChecker
import unnamed.ToastUtil

/**
 * 主界面
 */
class MainActivity : AdBaseActivity<BaseViewModel<*>, ActivityMainBinding>() {

    /**
     * Kept in a field so that the simple-mode rebuild in initTabs reuses the same first-page
     * instance instead of creating another.
     */
    private lateinit var mainFragment: MainFragment
    /**
     * Nullable, but initTabs always creates it before initView hands it to the pager.
     */
    private var fragmentAdapter: FragmentAdapter? = null

    // Tab图标资源列表
    private lateinit var tabIconResIds: MutableList<Int>
    // Tab文字标题列表
    private lateinit var tabTitles: MutableList<String>

    /**
     * Position i here matches icon i, title i, adapter page i and child view i of tabContainer;
     * switchToLuckTab and switchToEarnTab search this list to find a tab's index.
     */
    private lateinit var tabFragments: MutableList<Fragment>

    /**
     * These dialogs are only dismissed in onDestroy here.
     */
    private var permissionDialog: Dialog?=null

    private var downCountDialog: Dialog?=null
    private var exitDialog: Dialog?=null
    private var adDialog: Dialog?=null

    /**
     * Starts at 0, so the first back press always falls outside the two-second window, because
     * elapsed time since boot is far above 2000 ms.
     */
    private var lastBackPressTime: Long = 0

    private val batteryReceiver = BatteryBroadCastReceiver()
    /**
     * 添加导航栏
     */
    private fun initTabs() {

        // 创建首页Fragment
        mainFragment = MainFragment.newInstance()

        // 初始化Fragment适配器，聚合所有子Fragment
        fragmentAdapter = FragmentAdapter(this)
        // These channels get only the charging and "my" tabs and never reach the simple-mode check
        // below.
        if (AppInfo.channel == "003" || AppInfo.channel == "004") {
            tabIconResIds = arrayListOf(
                R.drawable.bg_yundong,
                R.drawable.bg_my
            )
            tabTitles = arrayListOf("充电", "我的")
            tabFragments = arrayListOf(
                mainFragment,
                MyFragment.newInstance()
            )

            // The third argument is index * 100, so two tabs pass 0 and 100, and four tabs pass 0,
            // 100, 200 and 300.
            tabFragments.forEachIndexed { index, fragment ->
                fragmentAdapter?.addFragment(fragment, index, index * 100L)
            }
        } else {
            if (ProjectConfig.config.isShowAd) {
                tabIconResIds = arrayListOf(
                    R.drawable.bg_yundong,
                    R.drawable.bg_getgold,
                    R.drawable.bg_zhuanpan,
                    R.drawable.bg_my
                )
                tabTitles = arrayListOf("充电", "赚金币", "大转盘", "我的")
                tabFragments = arrayListOf(
                    mainFragment,
                    EarnFragment.newInstance(),
                    LuckFragment.newInstance(),
                    MyFragment.newInstance()
                )

                tabFragments.forEachIndexed { index, fragment ->
                    fragmentAdapter?.addFragment(fragment, index, index * 100L)
                }
            } else {
                tabIconResIds = arrayListOf(
                    R.drawable.bg_yundong,
                    R.drawable.bg_getgold,
                    R.drawable.bg_zhuanpan,
                    R.drawable.bg_my
                )
                tabTitles = arrayListOf("充电", "赚金币", "大转盘", "我的")
                tabFragments = arrayListOf(
                    mainFragment,
                    EarnFragment.newInstance(),
                    LuckFragment.newInstance(),
                    MyFragment.newInstance()
                )

                tabFragments.forEachIndexed { index, fragment ->
                    fragmentAdapter?.addFragment(fragment, index, index * 100L)
                }
            }

            // 满足条件时只保留"充电"和"我的"两个Tab
            if (TabModeChecker.isSimpleMode(this)) {
                // The adapter is emptied before re-adding so it ends with two pages, not six, and
                // its page count matches the two rebuilt lists.
                tabIconResIds.clear()
                tabTitles.clear()
                tabFragments.clear()
                fragmentAdapter?.removeAllFragments()

                tabIconResIds = arrayListOf(
                    R.drawable.bg_yundong,
                    R.drawable.bg_my
                )
                tabTitles = arrayListOf("充电", "我的")

                tabFragments = arrayListOf(
                    mainFragment,
                    MyFragment.newInstance()
                )

                tabFragments.forEachIndexed { index, fragment ->
                    fragmentAdapter?.addFragment(fragment, index, index * 100L)
                }

            }
        }

    }

    /**
     * 更新底部导航栏选中状态
     */
    private fun updateTabSelection(position: Int) {
        // Assumes tabContainer holds only the tab views, added in tabFragments order by initView,
        // so child i is tab i.
        for (i in tabFragments.indices) {
            val tabView = mDataBinding.tabContainer.getChildAt(i)
            val ivIcon = tabView.findViewById<ImageView>(com.jallenia.ad.R.id.iv_icon)
            val tvTitle = tabView.findViewById<TextView>(com.jallenia.ad.R.id.tv_title)
            // An out-of-range position leaves every tab unselected.
            ivIcon.setSelected(i == position)
            tvTitle.setSelected(i == position)
        }
    }

    private fun createTabView(position: Int): View {
        // Inflated without a parent, so the root's layout params are lost and are set by hand
        // below.
        val tabView = layoutInflater.inflate(R.layout.main_layout_tab, null)
        tabView.layoutParams = LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.MATCH_PARENT // 让Tab高度填满
        ).apply {
            // With zero width and weight 1 each, two tabs take half the bar and four tabs a
            // quarter each.
            weight = 1f // 让各Tab平分宽度
        }

        val ivIcon = tabView.findViewById<ImageView>(com.jallenia.ad.R.id.iv_icon)
        // 设置Tab图标
        ivIcon.setImageResource(tabIconResIds[position])

        val tvTitle = tabView.findViewById<TextView>(com.jallenia.ad.R.id.tv_title)
        tvTitle.text = tabTitles[position]

        // 初始化选中状态
        if (position == 0) {
            // Needed because the pager starts on page 0, so the first selectTab(0) returns early
            // and never highlights this tab.
            ivIcon.isSelected = true
            tvTitle.isSelected = true
        }

        // 为Tab添加点击事件
        tabView.setOnClickListener {
            selectTab(position)
        }

        return tabView
    }

    override fun initDataObserver() {
    }

    override fun initVar() {
        StartupInitializer.initialize()
    }

    override fun initView() {
        //注册电量变化广播
        registerReceiver(
            batteryReceiver,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )

        // Formats the current charge percentage, e.g. capacity 85 becomes "85% ", with a trailing
        // space.
        BatteryBroadCastReceiver.getInstance().setBatteryLevel(
            App.batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).toString() + "% "
        )
        //打点
        EventReporter.report(this, "launch_main")
        // 初始化底部导航栏
        initTabs()
        // Stays false while this activity lives; onDestroy sets it back to true.
        App.adEnabled = false
        // 初始化自定义底部导航栏UI
        for (i in tabFragments.indices) {
            // initTabs must run first, since this loop reads the tab lists it fills.
            val tabView = createTabView(i)
            mDataBinding.tabContainer.addView(tabView)
        }
        // 将适配器设置到ViewPager2
        if (tabFragments.isNotEmpty()) {
            // Keeps every tab page alive once created. The guard matters because ViewPager2
            // rejects a limit below 1 other than its default, which an empty list would give.
            mDataBinding.viewPager.offscreenPageLimit = tabFragments.size
        }
        mDataBinding.viewPager.adapter = fragmentAdapter
        // 禁止ViewPager滑动，通过自定义Tab的点击来切换
        mDataBinding.viewPager.isUserInputEnabled = false
        mDataBinding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Keeps the highlight in step with any page change, including ones not started from
            // selectTab.
            override fun onPageSelected(position: Int) {
                updateTabSelection(position)
            }
        })
    }

    override fun loadData() {
        val isNewUser = MMKVUtil.get("is_new_user", true) as Boolean
        val isAcceptAgreement = MMKVUtil.get("is_accept_agreement", false) as Boolean
        // Both branches open the first tab; the only difference is clearing the new-user flag.
        if (isNewUser || !isAcceptAgreement) {
            // 新用户状态处理
            MMKVUtil.save("is_new_user", false)
            selectTab(0)
        } else {
            selectTab(0)
        }

        // 尚未保存提现倒计时限制时从接口获取
        val limitCountDownTime = MMKVUtil.get("countdown_limit_time",0) as Int
        // 0 is the default when nothing is stored, and fetchDownCount stores only positive values,
        // so this refetches on each load until a positive limit arrives.
        if (limitCountDownTime == 0) {
            fetchDownCount()
        }
    }

    /**
     * 获取提现方式中的倒计时限制并保存
     */
    private fun fetchDownCount() {
        // Runs on the IO dispatcher; runCatching swallows any network or parsing error, so a
        // failure just leaves the stored limit at 0.
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                val params = HashMap<String, String>()
                params["oaid"] = DeviceInfoUtil.getOaid()
                params["deviceStartTime"] = DeviceInfoUtil.getDeviceStartTime().toString()
                params["model"] = DeviceInfoUtil.getModel()
                getApi().getWithdrawMethod(params)
            }.onSuccess { response ->
                if (response.code == 200 && response.data.testWithdrawCountdown > 0) {
                    MMKVUtil.save("countdown_limit_time", response.data.testWithdrawCountdown)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Elapsed time since boot is used because it does not jump when the wall clock is changed.
        val currentSystemTime = SystemClock.elapsedRealtime() // 使用SystemClock.elapsedRealtime()更准确

        // Example: a press at 10000 ms shows the toast and records 10000; a press at 11500 is 1500
        // ms later and finishes the activity, while one at 12500 shows the toast again.
        if (currentSystemTime - lastBackPressTime > 2000) { // 间隔超过2秒则提示，2秒内再按则退出
            ToastUtil.showToast("再按一次退出应用")
            lastBackPressTime = currentSystemTime
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registerReceiver call in initView.
        unregisterReceiver(batteryReceiver)
        downCountDialog?.dismiss()
        exitDialog?.dismiss()
        adDialog?.dismiss()
        permissionDialog?.dismiss()
        App.adEnabled = true
        MyAnimationUtils.removeAllAnimation()
    }

    /**
     * Activity已存在时收到新的Intent会回调此方法
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the new extras.
        setIntent(intent)
        // 重新获取传递过来的Tab索引，并跳转过去
        val fragmentIndex =
            intent.getIntExtra("business_data_tab",0)
        // A missing extra gives 0, the first tab; ViewPager2 clamps an out-of-range index to its
        // last page.
        selectTab(fragmentIndex)
    }

    override fun onResume() {
        super.onResume()
    }


    fun selectTab(position: Int) {
        // Skips reselecting the current page, so closePopShowInsertAd runs only on a real switch.
        if (position == mDataBinding.viewPager.getCurrentItem()) {
            return
        }
        // false switches pages without the scroll animation.
        mDataBinding.viewPager.setCurrentItem(position, false)
        updateTabSelection(position)
        closePopShowInsertAd()
    }


    fun switchToLuckTab() {
        // The first LuckFragment found is shown; with the two-tab layouts there is none, so
        // nothing happens. The return leaves the whole method, not just the lambda.
        tabFragments.forEachIndexed { index, fragment ->
            if (fragment is LuckFragment) {
                selectTab(index)
                fragment.triggerPendingDraw()
                return
            }
        }
    }

    fun switchToEarnTab(){
        // Same search as switchToLuckTab; scrollToBottom runs only when an EarnFragment tab
        // exists.
        tabFragments.forEachIndexed { index, fragment ->
            if (fragment is EarnFragment) {
                selectTab(index)
                fragment.scrollToBottom()
                return
            }
        }
    }

    override fun regEvent(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        // The layout comes from the base module's resources, not from this module's own R class.
        return com.jallenia.base.R.layout.activity_main
    }

    companion object

}
