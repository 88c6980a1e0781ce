/*
 * Drives the home screen of a charging-reward app: it shows live battery readings, turns time
 * spent charging into a per-second gold balance, and renders the top reward slots, a seven-stage
 * reward ladder, a new-user withdrawal countdown, a double-gold countdown and a feed ad. initView
 * builds the presenter, binds views into index-aligned lists and registers one battery listener,
 * whose charging transitions start or stop the step timer. The presenter reports back through the
 * MainFragmentViewInterface overrides, and EventBus events restart the withdrawal and double
 * countdowns. The step counters live in the companion object and in the "power" preferences under
 * the keys second, last and data, so they are shared by every instance. initDisplay must run
 * before the other init steps, because they read the lateinit views it assigns.
 */
package com.jallenia.walke.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.BatteryManager
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cssf.chargerelaxed.R
import com.jallenia.base.base.BaseTaskChainFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.constants.Constants
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.data.bean.RandomDataBean
import com.jallenia.base.listener.SQFeedAdListener
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.MainFragmentPresenter
import com.jallenia.base.util.MyAnimationUtils
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.PointUtils
import com.jallenia.base.util.Utils
import com.jallenia.base.util.ViewUtil
import com.jallenia.base.util.clickDelay
import com.jallenia.base.viewinterface.MainFragmentViewInterface
import com.jallenia.tools.activity.DeviceDetailsActivity
import com.jallenia.tools.fragment.FestivalFragment
import com.jallenia.walke.config.BatteryBroadCastReceiver
import com.jallenia.walke.databinding.FragmentMainBinding
import com.jallenia.walke.ui.activity.ClockInActivity
import com.jallenia.walke.ui.activity.GuaGuaActivity
import com.jallenia.walke.ui.activity.IntelligentRegulationActivity
import com.jallenia.walke.ui.activity.PowerCoolingAnimationActivity
import com.jallenia.walke.ui.activity.PowerInspectActivity
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.ui.main.AdapterPhoneFunction
import com.jallenia.walke.ui.main.MainActivity
import com.didichuxing.doraemonkit.util.BatteryUtils
import com.didichuxing.doraemonkit.util.SPUtils
import com.didichuxing.doraemonkit.util.TimeUtils
import com.didichuxing.doraemonkit.util.ToastUtils
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import unnamed.EarnGoldEvent
import unnamed.NewUserWithdrawHelper
import unnamed.NumberUtils
import unnamed.PhoneFunctionItem
import unnamed.SplashController
import unnamed.StartDoubleEvent
import unnamed.StartUseEvent
import unnamed.ToastHelper
import org.greenrobot.eventbus.EventBus

/**
 * Acts as the presenter's view through getMainFragmentViewInterface and as a Handler.Callback. Its
 * own Timers call back on background threads, so every UI change from them is posted to the main
 * thread.
 */
class MainFragment : BaseTaskChainFragment<BaseViewModel<*>, FragmentMainBinding>(), Handler.Callback,
    MainFragmentViewInterface {

    //充电计步定时器
    private var stepTimer: Timer? = null
    //充电计步任务
    private var stepTask: TimerTask? = null
    //风暴关卡布局
    private lateinit var stormCheckLayout: View

    /**
     * 顶部 flTop 布局的list
     */
    private var topFrames = ArrayList<FrameLayout>()
    //翻倍倒计时定时器
    private var timer: Timer? = null
    //翻倍倒计时任务
    private var task: TimerTask? = null
    //翻倍剩余秒数
    var countDown = 0

    //提现倒计时布局
    private lateinit var timerLayout: View
    //信息流广告容器
    private lateinit var adContainer: LinearLayout
    private var adTimer: Timer? = null
    private var adTask: TimerTask? = null
    //广告是否已经加载
    private var adLoaded = false
    //上一次加载广告的时间
    private var lastAdTime = 0L
    /**
     * The swinging phone image; initDisplay starts its animation and initListener makes it switch
     * to the luck tab.
     */
    private lateinit var lottery: ImageView
    //倒计时内容
    private lateinit var timerText: TextView
    private lateinit var flH5: FrameLayout
    //新用户提现倒计时Task
    private var countDownTask: TimerTask? = null
    //新用户提现倒计时
    private var countDownTimer: Timer? = null
    //新用户提现剩余秒数
    private var newUserSecond: Long = 0

    //翻倍倒计时的文字
    private var doubleTimeText: TextView? = null
    private lateinit var scrollView: ScrollView
    private lateinit var storm: LinearLayout
    private lateinit var topGold1: TextView
    private lateinit var topGold2: TextView
    private lateinit var topGold3: TextView
    private lateinit var topTurntable: TextView
    /**
     * Claim button whose text is rewritten with the running gold balance on every step tick.
     */
    private lateinit var getGold: TextView

    //随机布局信息
    private var randomData: List<RandomDataBean>? = null

    //关卡布局1-7
    private var coverView: ArrayList<View> = ArrayList()
    //存储金币的list
    private var topGolds = ArrayList<TextView>()

    //各关卡的金币数
    private var stormGoldArray = arrayOf(600, 1000, 2000, 3000, 5000, 7000, 10000)

    /**
     * Token seen at the last initView, onResume or onStop; onResume compares against it to detect
     * a login change and rebuild the task chain.
     */
    private var userToken = ""

    /**
     * Day string seen at the last initView or onResume; a different value in onResume means the
     * day rolled over, which rebuilds tasks and forces an ad reload.
     */
    private var localDate = ""

    /**
     * Created first in initView; randomData and all click handlers depend on it.
     */
    lateinit var presenter: MainFragmentPresenter

    /**
     * These counters are static, so they survive the fragment being recreated and are read by the
     * anonymous step TimerTask through the accessors below.
     */
    companion object {
        private var stepSeconds = 0
        private var batteryLevel = 0
        private var lastClaimed = 0
        private var goldBalance = 0
        /**
         * Preference file holding the step state: "second" is the persisted step seconds, "last"
         * the balance at the last claim, and "data" the time of the last save in milliseconds.
         */
        private val sp = SPUtils.getInstance("power")

        fun setStepSeconds(seconds: Int) {
            stepSeconds = seconds
        }

        fun getStepSeconds(): Int {
            return stepSeconds
        }

        fun setBalance(balance: Int) {
            goldBalance = balance
        }

        fun getGoldBalance(): Int {
            return goldBalance
        }

        fun setLast(last: Int) {
            lastClaimed = last
        }

        fun getLastClaimed(): Int {
            return lastClaimed
        }

        /**
         * Written only by the battery listener; the step task stops adding gold once it reads 100.
         */
        fun getBatteryLevel(): Int {
            return batteryLevel
        }

        fun getPrefs(): SPUtils {
            return sp
        }

        /**
         * Uses an empty argument bundle, so nothing is passed in through arguments.
         */
        fun newInstance(): MainFragment {
            val bundle = Bundle()
            val mFragment = MainFragment()
            mFragment.arguments = bundle
            return mFragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_main

    override fun getMainFragmentViewInterface(): MainFragmentViewInterface = this

    override fun regEvent(): Boolean = true

    override fun initDataObserver() {
    }

    /**
     * Matches no message codes and returns false, so no message is treated as handled here.
     */
    override fun handleMessage(msg: Message): Boolean {
        try {
            when (msg.what) {
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    //电池状态变化监听
    private var mOnBatteryStatusChangedListener: BatteryUtils.OnBatteryStatusChangedListener? = null

    /**
     * Creates the listener on first call and returns the same instance afterwards. The register,
     * isRegistered and unregister calls in initView and onDestroyView therefore all refer to one
     * object. The listener does nothing while the fragment is hidden or detached.
     */
    private fun getmOnBatteryStatusChangedListener(): BatteryUtils.OnBatteryStatusChangedListener {
        if (mOnBatteryStatusChangedListener == null)
            mOnBatteryStatusChangedListener =
                BatteryUtils.OnBatteryStatusChangedListener { status ->
                    if (!isHidden && context != null && activity != null) {
                        /**
                         * 剩余电量
                         */
                        mDataBinding.tvCapacity.text =
                            SplashController.getRemainingCapacity(requireContext())
                        /**
                         * 手机温度
                         */
                        mDataBinding.tvTem.text =
                            "${BatteryBroadCastReceiver.instance.temperature()}" + "°C"
                        /**
                         * 手机电压
                         */
                        mDataBinding.tvVoltage.text =
                            "${NumberUtils.round(BatteryBroadCastReceiver.instance.voltage(), 3)}" + "V"

                        /**
                         * 刷新电量图片
                         */
                        when {
                            // Maps level to an image bucket: below 21 uses the 20 image, 21 to 49
                            // the 50 image, 50 to 80 the 80 image, 81 to 99 the 99 image, and
                            // anything else (100) the full image. For example, level 85 shows the
                            // 99 image.
                            status.level < 21 -> mDataBinding.ivBatteryLevel.setImageResource(
                                R.drawable.bg_main_battery_20
                            )

                            status.level in 21..49 ->
                                mDataBinding.ivBatteryLevel.setImageResource(R.drawable.bg_main_battery_50)

                            status.level in 50..80 ->
                                mDataBinding.ivBatteryLevel.setImageResource(R.drawable.bg_main_battery_80)

                            status.level in 81..99 -> mDataBinding.ivBatteryLevel.setImageResource(
                                R.drawable.bg_main_battery_99
                            )

                            else -> mDataBinding.ivBatteryLevel.setImageResource(
                                R.drawable.bg_main_battery_100
                            )

                        }
                        mDataBinding.tvNow.text = "${status.level}" + "%"
                        // Stored so that the step task and the claim button can check for a full
                        // battery.
                        batteryLevel = status.level

                        // The charging flag lets a repeated CHARGING report start the step timer
                        // only once. DISCHARGING and NOT_CHARGING stop it on every report. FULL
                        // and unknown states leave the timer as it is, so at 100% it keeps
                        // counting seconds while the balance stops growing.
                        when (status.status) {
                            BatteryManager.BATTERY_STATUS_CHARGING -> {
                                if (!charging) {
                                    setCharging(true)
                                    charging = true
                                }
                            }

                            BatteryManager.BATTERY_STATUS_DISCHARGING,
                            BatteryManager.BATTERY_STATUS_NOT_CHARGING -> {
                                charging = false
                                setCharging(false)
                            }

                            else -> {

                            }
                        }
                    }
                }
        return mOnBatteryStatusChangedListener!!

    }

    //是否正在充电
    private var charging = false

    /**
     * Pairs the charge animation with the step timer: true starts both, false stops both and hides
     * the three charge-animation images.
     */
    fun setCharging(charging: Boolean) {
        if (charging) {
            //开始充电计步
            mDataBinding.chargeView.startCharge()
            startStepTimer()
        } else {
            //停止充电计步
            mDataBinding.chargeView.stopCharge()
            stopStepping()
        }
    }

    /**
     * Unregisters before super.onDestroyView so the listener stops writing to the binding once the
     * view goes away.
     */
    override fun onDestroyView() {
        // 解除注册监听
        if (BatteryUtils.isRegistered(getmOnBatteryStatusChangedListener())) {
            BatteryUtils.unregisterBatteryStatusChangedListener(getmOnBatteryStatusChangedListener())
        }
        super.onDestroyView()

    }

    /**
     * Order matters: the presenter must exist before randomData is read, and initDisplay must
     * assign the lateinit views before initChannelViews, initListener, refreshWithdrawTimer and
     * refreshTopGold use them.
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        presenter = MainFragmentPresenter(this@MainFragment)
        //随机信息
        randomData = presenter.getRandomPositionData()
        //初始化控件
        initDisplay()
        //按渠道设置控件的显示
        initChannelViews()
        //初始化监听
        initListener()
        /**
         * 初始化广告
         */
        loadAd()
        //提现倒计时
        refreshWithdrawTimer()
        //获取并填充顶部信息
        refreshTopGold()

        // On this channel group the gold widgets are hidden and replaced by a three-entry
        // phone-function list.
        if (SplashController.isLucrativePackageChannel(requireContext())) {
            //隐藏旧控件
            mDataBinding.ivPhoneLottery.visibility = View.GONE
            mDataBinding.tvTopGold1.visibility = View.GONE
            mDataBinding.tvTopGold2.visibility = View.GONE
            mDataBinding.tvTopGold3.visibility = View.GONE
            mDataBinding.ivTopTurntable.visibility = View.GONE
            mDataBinding.rlTopGold.visibility = View.GONE
            mDataBinding.llGoldBank.visibility = View.GONE
            mDataBinding.flScratchCard.visibility = View.GONE
            mDataBinding.tvGetgold.visibility = View.GONE
            // 手机功能
            mDataBinding.tvPhoneFunction.visibility = View.VISIBLE
            mDataBinding.rvPhoneFunction.visibility = View.VISIBLE
            // Order of entries: check-up, power tuning, then cooling, which also shows the current
            // temperature as its value.
            val phoneFunctions: MutableList<PhoneFunctionItem> =
                mutableListOf(
                    //电池体检
                    PhoneFunctionItem(
                        R.drawable.ic_power_check,
                        "电池体检",
                        "电池状态分析，提高续航",
                        btnText = "立即体检",
                    ),
                    //智能调节
                    PhoneFunctionItem(
                        R.drawable.ic_power_settings,
                        "智能调节手机用电",
                        "使手机用电达到最佳状态",
                        btnText = "用电优化",
                        btnBackground = R.drawable.shape_phone_function_orange
                    ),
                    //电池降温
                    PhoneFunctionItem(
                        R.drawable.ic_power_temp, "电池温度", "温度过高影响手机性能",
                        value = BatteryBroadCastReceiver.instance.temperature(), btnText = "立即降温"
                    )
                )
            val adapter: BaseQuickAdapter<*, *> =
                AdapterPhoneFunction(
                    requireContext(),
                    phoneFunctions,
                    R.layout.item_phone_function,
                )

            //设置item
            mDataBinding.rvPhoneFunction.adapter = adapter
            //adapter点击事件
            adapter.setOnItemClickListener { _, _, position ->
                when (phoneFunctions[position].name) {
                    "电池体检" -> {
                        startActivity(
                            Intent(
                                requireContext(),
                                PowerInspectActivity::class.java
                            )
                        )
                    }

                    "智能调节手机用电" -> {
                        startActivity(
                            Intent(
                                requireContext(),
                                IntelligentRegulationActivity::class.java
                            )
                        )
                    }

                    else -> {
                        startActivity(
                            Intent(
                                requireContext(),
                                PowerCoolingAnimationActivity::class.java
                            )
                        )
                    }
                }
            }
        }

        //注册电池监听
        if (!BatteryUtils.isRegistered(getmOnBatteryStatusChangedListener())) {
            // Guarded so that a second initView on a recreated view does not register the cached
            // listener twice.
            BatteryUtils.registerBatteryStatusChangedListener(getmOnBatteryStatusChangedListener())
        }

        //初始化task
        initTaskChain()
        EventBus.getDefault().register(this@MainFragment)
        initializedFlag = true
        // Snapshots taken after setup so the first onResume only reacts to later changes.
        userToken = UserInfoManager.getUserToken(Utils.app)
        localDate = TimeUtil.getLocalData()
    }

    override fun noticeGoldClick() {
    }

    /**
     * Cancels every Timer so no scheduled task keeps running once the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        adTask?.cancel()
        adTask = null
        adTimer?.cancel()
        adTimer = null
        countDownTask?.cancel()
        countDownTask = null
        countDownTimer?.cancel()
        countDownTimer = null
        task?.cancel()
        timer?.cancel()
        task = null
        timer = null
        stepTimer?.cancel()
    }

    /**
     * Only the withdrawal countdown is paused. A cancelled java.util.Timer cannot be rescheduled,
     * so onResume relies on refreshWithdrawTimer creating a fresh one.
     */
    override fun onPause() {
        super.onPause()
        countDownTimer?.cancel()
        countDownTask?.cancel()
    }

    /**
     * On resume the withdrawal timer is always rebuilt. A day change clears adLoaded, which skips
     * the 30-second ad throttle in loadAd; on the same day the ad reload is throttled and the top
     * slots and stage views are redrawn. getProgress is requested either way.
     */
    override fun onResume() {
        super.onResume()
        //token变化时刷新任务
        if (UserInfoManager.getUserToken(Utils.app) != userToken) {
            initTaskChain()
        }
        userToken = UserInfoManager.getUserToken(Utils.app)
        refreshWithdrawTimer()
        if (localDate != TimeUtil.getLocalData()) {
            initTaskChain()
            adLoaded = false
            loadAd()
        } else {
            loadAd()
            refreshTopGold()
            updateCoverViews()
        }
        localDate = TimeUtil.getLocalData()
        presenter.getProgress()
    }

    /**
     * Records the token on stop so a login change made while the fragment is in the background
     * shows up as a mismatch in onResume.
     */
    override fun onStop() {
        super.onStop()
        userToken = UserInfoManager.getUserToken(Utils.app)
    }

    /**
     * Sticky, so a StartUseEvent posted before this fragment registered is still delivered when it
     * registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(startUse: StartUseEvent) {
        refreshWithdrawTimer()
    }

    /**
     * 新用户提现倒计时Task
     */
    inner class CountdownTask : TimerTask() {
        override fun run() {
            activity?.apply {
                runOnUiThread {
                    if (newUserSecond > 0) {
                        var minute = "${newUserSecond / 60}"
                        var second = "${newUserSecond % 60}"
                        if (minute.length == 1) minute = "0$minute"
                        if (second.length == 1) second = "0$second"
                        timerText.text = "新用户${minute}:${second}后可提现0.3元"
                    } else {
                        timerText.text = "请及时绑定微信提现0.3元"
                        this@CountdownTask.cancel()
                        countDownTimer?.cancel()
                    }
                    newUserSecond--
                }
            }
        }
    }

    /**
     * 随机布局的监听点击回调事件
     */
    override fun randomPositionClick(index: Int, data: RandomDataBean) {
        randomData!![index].point = data.point
        randomData!![index].h5Type = data.h5Type
        randomData!![index].randomType = data.randomType
        randomData!![index].status = data.status
        refreshTopGold()
    }

    /**
     * Pairs topGolds[i] with topFrames[i] and randomData[i] for i from 0 to 3, so randomData must
     * hold at least four entries. Status 1 hides both views. Type 1 shows the filtered gold
     * amount, type 2 shows a star icon, and type 3 chooses an icon by h5Type. For types 1 and 2
     * the frame's visibility is left unchanged.
     */
    override fun refreshTopGold() {
        when (AppInfo.channel) {
            "003", "004" -> return
        }
        for (i in 0 until topGolds.size) {
            val item = randomData!![i]
            val mTextView = topGolds[i]
            val mFrameLayout = topFrames[i]
            if (item.status == 1) {
                mTextView.visibility = View.GONE
                mFrameLayout.visibility = View.GONE
            } else {
                when (item.randomType) {
                    1 -> {
                        mTextView.visibility = View.VISIBLE
                        mTextView.setBackgroundResource(R.drawable.bg_main_fragment_top_gold)
                        mTextView.text = PointUtils.filterPoint(
                            UserInfoManager.getUserInfo(Utils.app).point,
                            UserInfoManager.getUserInfo(Utils.app).startDoublePoint,
                            item.point
                        ).toString()
                    }

                    2 -> {
                        mTextView.visibility = View.VISIBLE
                        mTextView.text = ""
                        mTextView.setBackgroundResource(if (ProjectConfig.config.isShowAd) R.drawable.icon_main_top_star_ad else R.drawable.icon_main_top_star)
                    }

                    3 -> {
                        mTextView.text = ""

                        // For h5Type 6, 7 or 8 the frame is shown instead of the text view; every
                        // other type hides the frame.
                        if (item.h5Type == 6 || item.h5Type == 7 || item.h5Type == 8) {
                            mFrameLayout.visibility = View.VISIBLE
                            mTextView.visibility = View.GONE
                        } else {
                            mFrameLayout.visibility = View.GONE
                            mTextView.visibility = View.VISIBLE
                        }

                        when (item.h5Type) {
                            1 -> {
                                mTextView.setBackgroundResource(R.drawable.ic_get_red)
                            }
                            5 -> {
                                mTextView.setBackgroundResource(
                                    if (ProjectConfig.config.isShowAd) R.drawable.ic_clock_ad else com.jallenia.base.R.drawable.ic_clock
                                )
                            }
                            else -> {
                                mTextView.setBackgroundResource(R.drawable.bg_main_fragment_top_gold)
                            }
                        }

                    }
                }
            }
        }
    }

    /**
     *  根据渠道和提现状态展示提现倒计时
     */
    private fun refreshWithdrawTimer() {
        when (AppInfo.channel) {
            "003", "004" -> {
                timerLayout.visibility = View.GONE
                return
            }
        }
        //关闭之前的倒计时
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
        if (countDownTask != null) {
            countDownTask?.cancel()
            countDownTask = null
        }
        //初始化倒计时
        countDownTimer = Timer()
        countDownTask = CountdownTask()
        if (UserInfoManager.getUserInfo(Utils.app).hasWithdraw == 0) {
            if (!NewUserWithdrawHelper.isCountdownFinished()) {
                newUserSecond = NewUserWithdrawHelper.getRemainingMillis() / 1000
                countDownTimer!!.schedule(countDownTask, 0, 1000)
            } else {
                countDownTimer?.cancel()
                countDownTask?.cancel()
                timerText.text = "请及时绑定微信提现0.3元"
            }
            // The layout is only ever made visible here when the helper allows it; otherwise its
            // current visibility is kept.
            if (NewUserWithdrawHelper.isTimerVisible()) {
                timerLayout.visibility = View.VISIBLE
            }
        } else {
            countDownTimer?.cancel()
            countDownTask?.cancel()
            //隐藏倒计时条
            timerLayout.visibility = View.GONE
        }
    }

    /**
     * Runs once per charging start. If more than 86,400,000 ms (24 hours) have passed since the
     * last save, the saved seconds and the last-claim mark are reset. Each tick adds one second
     * and, while the battery is below 100 and seconds are under Constants.dailyStepNumberLimit,
     * one gold. The seconds are saved only when they reach a multiple of 60, so 59 becomes 60 and
     * is written; counts between saves live only in memory. The balance itself is never written to
     * preferences.
     */
    fun startStepTimer() {
        //超过一天则重置计步数据
        if (TimeUtils.getNowMills() - sp.getLong("data") > 86400000L) {
            sp.put("second", 0)
            sp.put("last", 0)
        }
        stepSeconds = sp.getInt("second")
        stepTask = object : TimerTask() {
            override fun run() {
                setStepSeconds(getStepSeconds() + 1)
                if (getBatteryLevel() < 100 && getStepSeconds() < Constants.dailyStepNumberLimit) {
                    setBalance(getGoldBalance() + 1)
                }
                if (getStepSeconds() % 60 == 0) {
                    getPrefs().put("second", getStepSeconds())
                    getPrefs().put("data", TimeUtils.getNowMills())
                }
                // The tick runs on the Timer thread, so the button text is updated through a
                // main-dispatcher coroutine.
                launch(Dispatchers.Main) {
                    mDataBinding.tvGetgold.text =
                        "领取${getGoldBalance()}金币"
                }
            }
        }
        // A new Timer is created on each start; the charging flag in the battery listener keeps
        // two from running at once.
        stepTimer = Timer()
        stepTimer!!.schedule(stepTask, 0, 1000)
    }

    /**
     * Keeps stepSeconds and goldBalance in the companion so a later charging session continues
     * from them.
     */
    fun stopStepping() { // 停止计步
        stepTimer?.cancel()
        stepTask?.cancel()
        mDataBinding.ivChargeAnim1.clearAnimation()
        mDataBinding.ivChargeAnim2.clearAnimation()
        mDataBinding.ivChargeAnim3.clearAnimation()
        mDataBinding.ivChargeAnim1.visibility = View.INVISIBLE
        mDataBinding.ivChargeAnim2.visibility = View.INVISIBLE
        mDataBinding.ivChargeAnim3.visibility = View.INVISIBLE
    }

    /**
     * Builds the index-aligned lists. topFrames is ordered frame 3, 1, 2, 4 and topGolds is
     * ordered gold 3, 1, 2, turntable, so slot i of randomData always maps to a matching text and
     * frame pair.
     */
    private fun initDisplay() {
        val binding = mDataBinding

        topFrame1 = binding.flTop1
        topFrame2 = binding.flTop2
        topFrame3 = binding.flTop3
        topFrame4 = binding.flTop4

        topFrames.clear()
        topFrames.add(topFrame3)
        topFrames.add(topFrame1)
        topFrames.add(topFrame2)
        topFrames.add(topFrame4)

        flH5 = binding.flH5
        lottery = binding.ivPhoneLottery
        //设置倒计时布局
        timerLayout = binding.rlTimer
        //设置倒计时
        timerText = binding.tvTimer
        //翻倍倒计时
        doubleTimeText = binding.tvDownload
        scrollView = binding.scrollView
        storm = binding.llMisc
        //设置金额
        topGold1 = binding.tvTopGold1
        topGold2 = binding.tvTopGold2
        topGold3 = binding.tvTopGold3

        topTurntable = binding.ivTopTurntable

        stormCheckLayout = binding.llStormCheck
        /**
         * 设置顶部金币 list
         */
        topGolds.clear()

        topGolds.add(topGold3)
        topGolds.add(topGold1)
        topGolds.add(topGold2)

        topGolds.add(topTurntable)
        //获取金币
        getGold = binding.tvGetgold

        //设置关卡
        seizeGoldItem1 = binding.seizeGoldItem1
        seizeGoldItem2 = binding.seizeGoldItem2
        seizeGoldItem3 = binding.seizeGoldItem3
        seizeGoldItem4 = binding.seizeGoldItem4
        seizeGoldItem5 = binding.seizeGoldItem5
        seizeGoldItem6 = binding.seizeGoldItem6
        seizeGoldItem7 = binding.seizeGoldItem7

        /**
         * 设置关卡的list
         */
        coverView.clear()
        coverView.add(seizeGoldItem1)
        coverView.add(seizeGoldItem2)
        coverView.add(seizeGoldItem3)
        coverView.add(seizeGoldItem4)
        coverView.add(seizeGoldItem5)
        coverView.add(seizeGoldItem6)
        coverView.add(seizeGoldItem7)

        //设置双倍金币布局
        lavDoubleGold = binding.lavDoubleGold

        //设置广告容器
        adContainer = binding.llAdContent

        setViewClickable()
        //设置手机摆动
        MyAnimationUtils.phoneAnimation(lottery)
        //设置广告的显示
        if (ProjectConfig.config.isShowAd) {
            adContainer.visibility = View.VISIBLE
        } else {
            adContainer.visibility = View.GONE
            binding.flAdBottom.visibility = View.GONE
        }
    }

    /**
     * Channels 003 and 004 hide every gold and entry widget and show the filler views. Channels
     * 001, 002, 005, 011 and 021 only hide the scratch card. The float animations then start for
     * every channel.
     */
    private fun initChannelViews() {
        when (AppInfo.channel) {
            "003", "004" -> {
                mDataBinding.rlTopGold.visibility = View.GONE
                lottery.visibility = View.GONE
                getGold.visibility = View.GONE
                mDataBinding.flClockIn.visibility = View.GONE
                mDataBinding.flLuckyEntry.visibility = View.GONE
                mDataBinding.flEarnEntry.visibility = View.GONE
                mDataBinding.viewGone1.visibility = View.VISIBLE
                mDataBinding.viewGone2.visibility = View.VISIBLE
                mDataBinding.viewGone3.visibility = View.VISIBLE
                mDataBinding.viewGone4.visibility = View.VISIBLE
                mDataBinding.viewGone5.visibility = View.VISIBLE
                mDataBinding.viewGone6.visibility = View.VISIBLE
                mDataBinding.viewGone7.visibility = View.GONE
                mDataBinding.viewGone8.visibility = View.GONE
                mDataBinding.viewGone9.visibility = View.GONE
                mDataBinding.flScratchCard.visibility = View.GONE
                stormCheckLayout.visibility = View.GONE
            }

            "001", "002", "005", "011", "021" -> {
                mDataBinding.flScratchCard.visibility = View.GONE
            }
        }
        MyAnimationUtils.translationY(topGold1)
        MyAnimationUtils.translationY(topGold2)
        MyAnimationUtils.translationY(topFrame1)
        MyAnimationUtils.translationY(topFrame2)
        //延迟启动另一组的浮动动画
        topGold3.postDelayed({
            MyAnimationUtils.translationY(topGold3)
            MyAnimationUtils.translationY(topTurntable)
            MyAnimationUtils.translationY(topFrame3)
            MyAnimationUtils.translationY(topFrame4)
        }, 1000)
        // Replaces rather than adds, so a repeated initView leaves a single festival fragment in
        // the container.
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_main_festival, FestivalFragment.newInstance(null, null))
            .commit()
    }

    /**
     * Assumes the host is MainActivity, because the tab switches and the video gate are called on
     * it directly.
     */
    private fun setViewClickable() {
        if (ProjectConfig.config.isShowAd) {
            mDataBinding.llAdTitle.visibility = View.VISIBLE
        }
        mDataBinding.flScratchCard.visibility = View.GONE
        mDataBinding.flLuckyEntry.setOnClickListener {
            (activity as MainActivity).switchToLuckTab()
        }

        // Clock-in opens only from the callback of startVideo(true), after the video step
        // finishes.
        mDataBinding.flClockIn.setOnClickListener {
            (activity as MainActivity).startVideo(true) {
                startActivity(
                    Intent(
                        activity,
                        ClockInActivity::class.java
                    )
                )
            }
        }
        mDataBinding.flScratchCard.setOnClickListener {
            startActivity(Intent(activity, GuaGuaActivity::class.java))
        }

        mDataBinding.flEarnEntry.setOnClickListener {
            (activity as MainActivity).switchToEarnTab()
        }
        mDataBinding.clSbxq.setOnClickListener {
            DeviceDetailsActivity.startActivity(
                requireContext(),
                "设备详情",
                null
            )

        }
    }

    private lateinit var topFrame1: FrameLayout
    private lateinit var topFrame2: FrameLayout
    private lateinit var topFrame3: FrameLayout
    private lateinit var topFrame4: FrameLayout

    private lateinit var seizeGoldItem1: View
    private lateinit var seizeGoldItem2: View
    private lateinit var seizeGoldItem3: View
    private lateinit var seizeGoldItem4: View
    private lateinit var seizeGoldItem5: View
    private lateinit var seizeGoldItem6: View
    private lateinit var seizeGoldItem7: View

    //生命周期判断
    private var initializedFlag = false

    /**
     * Every handler uses clickDelay, and the index i is captured per view; randomData[i] is read
     * when the click happens, not when the handler is set.
     */
    private fun initListener() {
        lottery.clickDelay {
            (activity as MainActivity).switchToLuckTab()
        }

        lavDoubleGold.clickDelay {
            presenter.startDoubleMode(activity)
        }


        /**
         *  关卡点击事件
         */

        for (i in 0 until coverView.size) {
            coverView[i].clickDelay {
                presenter.clickBarrier(activity)
            }
        }

        /**
         * 顶部金币点击事件
         */
        for (i in 0 until topGolds.size) {
            topGolds[i].clickDelay {
                val item = randomData!![i]
                // For the clock-in type, both the screen launch and the presenter's reward call
                // wait for the video callback, and the early return skips the normal path.
                if (item.h5Type == 5) {
                    (activity as MainActivity).startVideo(true) {
                        startActivity(
                            Intent(
                                activity,
                                ClockInActivity::class.java
                            )
                        )
                        presenter.clickRandom(activity, i, item)
                    }
                    return@clickDelay
                }
                // The scratch-card type opens its screen and then falls through to the same
                // clickRandom call as every other type.
                if (item.h5Type == 6) {
                    startActivity(Intent(activity, GuaGuaActivity::class.java))
                }
                presenter.clickRandom(activity, i, item)
            }
        }
        // Reloads the last-claim mark first, because a claim or the 24-hour reset may have changed
        // it in preferences.
        getGold.clickDelay { // 领取金币
            setLast(getPrefs().getInt("last", 0))
            if (getBatteryLevel() >= 100 && getGoldBalance() == 0) {
                ToastHelper.show("当前电量已满")
                return@clickDelay
            }
            // A claim needs at least 100 new gold since the last claim, and the amount sent is
            // doubled. For example, balance 150 and last 40 gives a difference of 110, so 300 is
            // sent. On success last becomes 150 and the balance 0, so the next claim needs a
            // balance of at least 250 until the 24-hour reset clears last.
            if (getGoldBalance() - getLastClaimed() >= 100 && getGoldBalance() >= 100) {
                presenter.clickStep(
                    requireActivity(),
                    getPrefs().getInt("second"),
                    getGoldBalance() * 2
                ) {
                    ToastUtils.showLong("领取成功！")
                    getPrefs().put("last", getGoldBalance())
                    setLast(getGoldBalance())
                    setBalance(0)
                    getGold.text = "领取${getGoldBalance()}金币"
                }
                return@clickDelay
            }
            ToastUtils.showLong("多多充电，赚取更多金币~")
        }

        //点击提现倒计时
        timerLayout.clickDelay {
            startActivity(Intent(context, WithDrawActivity::class.java))
        }

    }

    /**
     * 加载信息流广告
     */
    private fun loadAd() {
        if (!ProjectConfig.config.isShowAd) return
        if (adLoaded) {
            if (System.currentTimeMillis() - lastAdTime < 30 * 1000) {
                return
            }
            lastAdTime = System.currentTimeMillis()
        }
        if (isAdded) {
            adLoaded = true
            (activity as MainActivity).loadFeedAd(
                adContainer,
                "",
                false,
                object : SQFeedAdListener {
                    // Clears the container and detaches the ad view from any previous parent
                    // before adding it; attaching a view that already has a parent would throw.
                    override fun onSingleLoaded(ad: View) {
                        lastAdTime = System.currentTimeMillis()
                        adContainer.removeAllViews()
                        ViewUtil.removeFromParent(ad)
                        adContainer.addView(ad)
                        ViewUtil.show(adContainer)
                    }

                    // A failure leaves the previous ad, if any, in place.
                    override fun onAdLoadedFail() {
                    }
                }
            )
        }

    }

    /**
     * Draws each stage from stormIndex: stages below it are grey and marked claimed, the stage at
     * it is highlighted as doublable, and later stages show their filtered amount and a day label.
     * For example, stormIndex 2 greys stages 0 and 1, highlights stage 2 and labels stages 3 to 6
     * as "4天" to "7天". Stage 6 is always the mystery gift.
     */
    @SuppressLint("SetTextI18n")
    private fun updateCoverViews() {
        for (i in 0 until stormGoldArray.size) {
            val item = coverView[i]
            val tvSuspension = item.findViewById<TextView>(R.id.tv_suspension)
            val ivIcon = item.findViewById<ImageView>(R.id.iv_seize_gold_icon)
            val tvSeizeGoldNum = item.findViewById<TextView>(R.id.tv_seize_gold_num)
            val tvSeizeGoldDes = item.findViewById<TextView>(R.id.tv_seize_gold_des)
            val ivAd = item.findViewById<ImageView>(R.id.iv_seize_gold_ad)

            MyAnimationUtils.translationYsuspension(tvSuspension)

            if (i < 6) {
                tvSuspension.text = "+${
                    PointUtils.filterPoint(
                        UserInfoManager.getUserInfo(Utils.app).point,
                        UserInfoManager.getUserInfo(Utils.app).startDoublePoint,
                        stormGoldArray[i]
                    )
                }" + "金币"
                tvSeizeGoldNum.text =
                    PointUtils.filterPoint(
                        UserInfoManager.getUserInfo(Utils.app).point,
                        UserInfoManager.getUserInfo(Utils.app).startDoublePoint,
                        stormGoldArray[i]
                    ).toString()
            } else {
                tvSuspension.text = "神秘礼物"
                tvSeizeGoldNum.text = "神秘\n礼物"
            }

            if (i < stormIndex) {
                // 已完成
                ivAd.visibility = View.GONE
                item.setBackgroundResource(R.drawable.bg_seize_gold_gray)
                tvSeizeGoldNum.visibility = View.GONE
                ivIcon.setImageResource(R.drawable.icon_main_storm_gold_gray)
                tvSuspension.visibility = View.INVISIBLE
                tvSeizeGoldDes.text = "已领"
                tvSeizeGoldDes.setTextColor(Color.parseColor("#AAAAAA"))
                // When all seven stages are done, every claimed stage is relabelled as cleared.
                if (stormIndex == 7) {
                    tvSeizeGoldDes.text = "通关"
                }
            } else if (i == stormIndex) {
                // 当前关卡
                if (ProjectConfig.config.isShowAd) ivAd.visibility = View.VISIBLE
                item.setBackgroundResource(R.drawable.bg_seize_gold_light)
                tvSeizeGoldNum.visibility = View.GONE
                if (i == stormGoldArray.size - 1) {//最后一个
                    ivIcon.setImageResource(R.drawable.icon_storm_chest)
                } else {
                    ivIcon.setImageResource(R.drawable.icon_double_star)
                }
                tvSuspension.visibility = View.VISIBLE
                tvSeizeGoldDes.text = "可翻倍"
                tvSeizeGoldDes.setTextColor(Color.parseColor("#FF5418"))
            } else {
                // 未完成
                if (ProjectConfig.config.isShowAd) ivAd.visibility = View.VISIBLE
                item.setBackgroundResource(R.drawable.bg_seize_gold_light)
                if (i == stormGoldArray.size - 1) {//最后一个
                    tvSeizeGoldNum.visibility = View.GONE
                    ivIcon.setImageResource(R.drawable.icon_main_storm_chest)
                } else {
                    tvSeizeGoldNum.visibility = View.VISIBLE
                    ivIcon.setImageResource(R.drawable.icon_main_storm_gold_light)
                }

                tvSuspension.visibility = View.INVISIBLE
                tvSuspension.text =
                    "${
                        PointUtils.filterPoint(
                            UserInfoManager.getUserInfo(Utils.app).point,
                            UserInfoManager.getUserInfo(Utils.app).startDoublePoint,
                            stormGoldArray[i]
                        )
                    }"
                if (stormIndex == 7) {
                    tvSeizeGoldDes.text = "BOSS战"
                } else {
                    tvSeizeGoldDes.text = "${i + 1}" + "天"
                }
                tvSeizeGoldDes.setTextColor(resources.getColor(R.color.c333333))
            }
        }
    }

    /**
     * Count of completed stages as reported by the presenter; 7 means all seven are done.
     */
    private var stormIndex = 0

    private lateinit var lavDoubleGold: LottieAnimationView

    /**
     * Every index update from the presenter redraws all seven stages right away.
     */
    override fun stormIndex(index: Int) {
        stormIndex = index
        updateCoverViews()
    }

    /**
     * Forwards the bean over EventBus unchanged, even when it is null, so the subscriber handles
     * the empty case.
     */
    override fun renderEarnPage(bean: EarnGoldBean?) {
        val event = EarnGoldEvent()
        event.earnGoldBean = bean
        EventBus.getDefault().post(event)
    }

    /**
     * 开始翻倍倒计时
     */
    override fun doubleStart(seconds: Int) {
        timer?.cancel()
        task?.cancel()
        countDown = seconds
        task = object : TimerTask() {
            override fun run() {
                // Kept so the UI-thread block can cancel this task once the countdown ends.
                val currentTask = this
                activity?.runOnUiThread {
                    lavDoubleGold.visibility = View.VISIBLE
                    if (countDown > 0) {
                        // The count drops before it is shown, so seconds = 90 first displays "01:29"
                        // and the last tick shows "00:00".
                        countDown--
                        var minutesCount = (countDown / 60).toString()
                        var secondCount = (countDown % 60).toString()
                        if (minutesCount.length == 1) minutesCount = "0$minutesCount"
                        if (secondCount.length == 1) secondCount = "0$secondCount"
                        doubleTimeText?.text = "${minutesCount}:${secondCount}"
                        if (doubleTimeText?.visibility != View.VISIBLE) {
                            doubleTimeText?.visibility = View.VISIBLE
                        }
                        doubleTimeText?.setBackgroundResource(R.drawable.shape_double_gold_2)
                        doubleTimeText?.setTextColor(resources.getColor(android.R.color.white))
                        // The bottom ad frame stays hidden for the whole double countdown and is
                        // shown again at the end only when ads are on.
                        if (mDataBinding.flAdBottom.visibility != View.GONE) {
                            mDataBinding.flAdBottom.visibility = View.GONE
                        }
                    } else {
                        // 时间到了之后
                        if (doubleTimeText?.visibility != View.GONE) {
                            doubleTimeText?.visibility = View.GONE
                        }
                        if (mDataBinding.flAdBottom.visibility != View.VISIBLE && ProjectConfig.config.isShowAd) {
                            mDataBinding.flAdBottom.visibility = View.VISIBLE
                        }
                        lavDoubleGold.visibility = View.VISIBLE
                        // 关闭倍数的时候还原成普通模式
                        UserInfoManager.getUserInfo(Utils.app).startDoublePoint = 0
                        UserInfoManager.saveUserBean(Utils.app, UserInfoManager.getUserInfo(Utils.app))
                        timer?.cancel()
                        currentTask.cancel()
                    }
                }
            }
        }
        timer = Timer()
        timer!!.schedule(task, 0, 1000)
    }

    /**
     * Not sticky, so a start event only reaches this fragment while it is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(startDoubleEvent: StartDoubleEvent) {
        doubleStart(startDoubleEvent.doubleTime)
    }
}
