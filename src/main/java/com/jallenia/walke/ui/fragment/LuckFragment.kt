/*
 * Drives a lucky-draw wheel screen: eight prize cells around a draw button, a scrolling winner
 * ticker, a phone-fragment progress bar and a feed ad. Prize definitions come from a local JSON
 * list parsed in initView. Draw counts, countdown seconds and results come from
 * LuckFragmentPresenter callbacks, which replace or update luckBean and then call updateLuckUi and
 * bindPrizeItems. A tap on the draw button does one of three things: it requests a result, spins
 * the highlight to that index and shows the reward; or it grants one draw through a rewarded
 * video; or it refuses until timeSlot counts down to zero. The countdown runs on a java.util.Timer
 * thread and posts each second to the UI thread, so luckBean, isDrawing and the timer fields are
 * shared between these paths.
 */
package com.jallenia.walke.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import com.cssf.chargerelaxed.R
import com.jallenia.base.ad.util.InterstitialAdUtil
import com.jallenia.base.base.AdBaseFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.AppConfig
import com.jallenia.base.data.bean.GetLuckBean
import com.jallenia.base.data.bean.LuckBean
import com.jallenia.base.listener.SQFeedAdListener
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.LuckFragmentPresenter
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.MyAnimationUtils
import com.jallenia.base.util.PointUtils
import com.jallenia.base.util.ViewUtil
import com.jallenia.base.util.clickDelay
import com.jallenia.walke.databinding.FragmentLuckyBinding
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.view.weight.MyTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import unnamed.EarnGoldEvent
import unnamed.NicknameUtil
import unnamed.ToastUtil
import org.greenrobot.eventbus.EventBus

class LuckFragment : AdBaseFragment<BaseViewModel<*>, FragmentLuckyBinding>() {

    private lateinit var scrollView: ScrollView
    private lateinit var tvExchange: TextView
    private lateinit var tvLuckPeople: MyTextView
    private lateinit var ivRule: ImageView
    private lateinit var tvProgress: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var luckNumText: TextView         //剩余抽奖次数
    private lateinit var luckButton: View              //抽奖按钮
    /**
     * Cell currently highlighted, from 0 until spinStepCount; set to the server result before a
     * spin and rewritten on every animation frame.
     */
    private var currentIndex = 0
    /**
     * Cell where the previous spin stopped; the next animator counts from here, so the highlight
     * continues instead of jumping.
     */
    private var lastIndex = 0
    private var adContainer: LinearLayout? = null
    private var luckBean: LuckBean? = null
    private var luckNames = ""  //中奖播报文字
    private var userToken = ""
    private var lastCheckDate = ""  //上次校验日期
    /**
     * Only used to turn todayLeftNumber into a count of draws used, e.g. 10 - 6 = 4 draws used
     * today.
     */
    private var maxDailyChances = 10  //每日最大次数
    private var hasInitialized = false  //标记是否已初始化过
    /**
     * Set when a draw request starts; cleared on request failure or when the reward flow begins,
     * so taps during the spin are ignored.
     */
    private var isDrawing = false  //防止重复点击抽奖

    /**
     * Eight prize cells in bindViews order; position i shows turntableParams[i] and matches the
     * draw index returned by the presenter.
     */
    private val luckViews = ArrayList<View>()
    private var turntableParams: List<AppConfig.TurntableDrawParams>? = null //转盘奖品配置

    /**
     * Must equal the number of cells in luckViews and of entries in the prize config, because
     * indices are taken modulo it and passed to get() on both lists.
     */
    private val spinStepCount = 8            // 大转盘条目数
    private val spinRounds = 3               // 转几圈
    private val spinDurationMs = 2000L       // 旋转总时长
    private lateinit var presenter: LuckFragmentPresenter
    private var isAdLoading = false // 防止重复加载广告
    /**
     * Timestamp read by loadAd for its 30-second throttle; stays 0 until the first retry or
     * successful load.
     */
    private var lastAdLoadTime: Long = 0 // 上次广告加载时间
    private var countdownTimer: Timer? = null
    private var countdownTask: TimerTask? = null

    override fun onResume() {
        super.onResume()
        // The stored token is the one saved at the last onResume or onStop, so a different value
        // means another user is signed in and the wheel data must be fetched again.
        val sameUser = userToken == UserInfoManager.getUserToken(requireActivity())
        if (!sameUser) {
            presenter.getTurntableData(activity) {
                this.luckBean = it
                updateLuckUi()
                bindPrizeItems()
            }
        }
        //更新user_token
        userToken = UserInfoManager.getUserToken(requireActivity())
        // lastCheckDate holds the date of the previous resume, so a different value means the day
        // changed while the fragment was away.
        if (lastCheckDate != TimeUtil.getLocalData()) {
            //如果日期不一致，表示是新的一天,重置广告加载状态
            isAdLoading = false
            //加载广告
            loadAd()
            //刷新转盘数据
            presenter.getTurntableData(activity) {
                this.luckBean = it
                updateLuckUi()
                bindPrizeItems()
            }

            //更新签到信息
            presenter.startSign(activity) {
                val event = EarnGoldEvent()
                event.earnGold = it
                EventBus.getDefault().post(event)
            }
            //插屏广告重置
            InterstitialAdUtil.reset()
        } else {
            //如果日期一致，尝试加载广告
            loadAd()
            //倒计时已结束时不再重新获取转盘数据
            if (luckBean != null && luckBean!!.timeSlot <= 0) {
                lastCheckDate = TimeUtil.getLocalData()
                return
            }
            presenter.getTurntableData(activity) {
                this.luckBean = it
                updateLuckUi()
                bindPrizeItems()
            }
        }
        //记录本次校验日期
        lastCheckDate = TimeUtil.getLocalData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_lucky
    }

    override fun onStop() {
        super.onStop()
        // Saving the token on stop means a token change that happens while the fragment is visible
        // is absorbed here. Only a change made while the fragment is stopped triggers the refetch
        // in onResume.
        userToken = UserInfoManager.getUserToken(requireActivity())
    }

    /**
     * Set by triggerPendingDraw when an automatic draw is requested but cannot run yet;
     * updateLuckUi checks it after each refresh.
     */
    private var autoDrawPending = false // 是否等待自动抽奖

    /**
     * Order matters here. The prize config must be parsed before buildLuckNames and bindPrizeItems
     * read it, and the views must be bound before initLuckViews writes to them. presenter is
     * created after initListener, which works because the click lambdas only read it when tapped.
     */
    override fun initView() {
        /**
         * 奖品配置说明：
         * type: 1=金币，2=手机碎片
         * number: 奖品数量
         */
        val prizeConfigJson = "[{\"type\":1,\"number\":1000,\"weight\":0.3,\"twoWeight\":0.96}," +
                "{\"type\":2,\"number\":1,\"weight\":0.3,\"twoWeight\":0}," +
                "{\"type\":1,\"number\":2000,\"weight\":0.1,\"twoWeight\":0.02}," +
                "{\"type\":2,\"number\":2,\"weight\":0.15,\"twoWeight\":0}," +
                "{\"type\":1,\"number\":3000,\"weight\":0.05,\"twoWeight\":0.015}," +
                "{\"type\":2,\"number\":5,\"weight\":0.05,\"twoWeight\":0}," +
                "{\"type\":1,\"number\":4000,\"weight\":0.03,\"twoWeight\":0.01}," +
                "{\"type\":2,\"number\":10,\"weight\":0.02,\"twoWeight\":0}]"
        turntableParams = Gson().fromJson<List<AppConfig.TurntableDrawParams>?>(
            prizeConfigJson,
            object : TypeToken<List<AppConfig.TurntableDrawParams>?>() {}.type
        )
        bindViews()
        buildLuckNames()
        initLuckViews()          //初始化多个View
        initListener()
        presenter = LuckFragmentPresenter()
        hasInitialized = true
        userToken = UserInfoManager.getUserToken(requireActivity())

        lastCheckDate = TimeUtil.getLocalData()
    }

    /**
     * 随机生成一条中奖播报文字
     */
    private fun randomPrizeText(): String {
        // Picks one of the configured prizes uniformly from the first spinStepCount entries.
        // turntableParams must hold at least that many entries or get throws; a null config yields
        // an empty string.
        val index = Random().nextInt(spinStepCount)
        val params = turntableParams?.get(index)
        params?.let {
            if (it.type == 2) {
                return "恭喜用户${NicknameUtil.randomNickname()}集齐手机碎片成功兑换华为P50一台"
            } else {
                return "恭喜${NicknameUtil.randomNickname()}获得${it.number}金币"
            }
        }
        return ""
    }

    /**
     * For each cell, fills the label and icon from the matching prize config and shows the
     * selection marker only on currentIndex. The return inside forEach leaves the whole function,
     * so a null config leaves every cell untouched. Coin amounts pass through
     * PointUtils.filterPoint with the user's point and startDoublePoint, so the shown number can
     * differ from the configured one.
     */
    @SuppressLint("SetTextI18n")
    private fun bindPrizeItems() {
        val size = luckViews.size
        (0 until size).forEach { i ->
            val params = turntableParams?.get(i) ?: return
            val view = luckViews[i]
            val descView = view.findViewById<TextView>(R.id.tv_des_item0)
            val iconView = view.findViewById<ImageView>(R.id.iv_icon_item0)
            val selectedView = view.findViewById<ImageView>(R.id.iv_luck)
            if (params.type == 2) {
                descView.text = "手机碎片X" + params.number
                iconView.setImageResource(R.drawable.icon_luck_huawei_item)
            } else {
                val point = UserInfoManager.getUserInfo(requireActivity()).point
                val startDoublePoint =
                    UserInfoManager.getUserInfo(requireActivity()).startDoublePoint
                descView.text =
                    "金币" + PointUtils.filterPoint(point, startDoublePoint, params.number)
                iconView.setImageResource(R.drawable.icon_luck_gold)
            }
            selectedView.visibility = if (i == currentIndex) View.VISIBLE else View.GONE
        }
    }

    /**
     * Joins 21 random announcements with seven spaces between them and none after the last,
     * producing one long line for the marquee text view.
     */
    private fun buildLuckNames() {
        val names = StringBuffer()
        for (i in 0..20) { // 共21条播报
            names.append(randomPrizeText())
            // 条目之间用空格分隔
            if (i != 20) {
                names.append("       ")
            }
        }
        luckNames = names.toString()
    }

    /**
     * Animates an integer from lastIndex up to three full rounds plus the target cell. onSpinFrame
     * maps each value modulo 8 to a cell, so the final value lands on the target: lastIndex 2 and
     * target 5 run from 2 to 29, and 29 % 8 = 5. lastIndex 7 with target 0 runs from 7 to 24, only
     * 17 steps.
     */
    private fun animateSpin(onEnd: () -> Unit) {
        val totalSteps = spinStepCount * spinRounds + currentIndex
        val animator = ValueAnimator.ofInt(lastIndex, totalSteps).setDuration(spinDurationMs)
        animator.addUpdateListener { onSpinFrame(this, it) }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                lastIndex = currentIndex
                onEnd()
            }
        })
        animator.start()
    }

    /**
     * 广播形式，自动跑马灯显示
     */
    private fun initLuckViews() {
        // Starts the button's scale animation and fills the marquee before the first cell binding;
        // luckNames must already be built.
        MyAnimationUtils.scaleAnimationLuck(luckButton)
        tvLuckPeople.text = luckNames
        bindPrizeItems()
    }

    /**
     * Hides the marker on the cell that was current, then shows it on step % spinStepCount. Only
     * these two cells change per frame, even when the animator skips integer values.
     */
    private fun onSpinFrame(
        fragment: LuckFragment,
        animator: ValueAnimator
    ) {
        val step = animator.animatedValue as Int
        luckViews[fragment.currentIndex].findViewById<ImageView>(R.id.iv_luck).visibility = View.GONE
        fragment.currentIndex = step % spinStepCount
        luckViews[fragment.currentIndex].findViewById<ImageView>(R.id.iv_luck).visibility = View.VISIBLE
    }

    /**
     * 关闭倒计时定时器（可重复调用）
     */
    private fun stopCountdown() {
        countdownTask?.cancel()
        countdownTask = null
        countdownTimer?.cancel()
        countdownTimer = null
    }

    /**
     * 初始化事件监听
     */
    private fun initListener() {
        //点击抽奖
        luckButton.clickDelay {
            if (luckBean == null) {
                ToastUtil.show("当前网络不稳定，请重新操作")
                return@clickDelay
            }
            if (luckBean!!.todayLeftNumber <= 0) {
                ToastUtil.show("次数已用完")
                return@clickDelay
            }
            //防抖拦截：如果正在抽奖中，直接返回
            if (isDrawing) {
                return@clickDelay
            }
            if (luckBean!!.remainNumber > 0) {
                //标记开始抽奖，防止重复点击
                isDrawing = true
                presenter.turntableDraw(activity, { getLuckBean: GetLuckBean ->
                    // 抽奖接口返回数据，开始动画并在结束后领取奖励
                    currentIndex = getLuckBean.index
                    luckBean!!.todayLeftNumber--
                    luckBean!!.remainNumber--
                    luckBean!!.timeSlot = getLuckBean.timeSlot
                    luckBean!!.mobileFragment = getLuckBean.mobileFragment
                    if (luckBean!!.todayLeftNumber < 0) luckBean!!.todayLeftNumber = 0
                    if (luckBean!!.remainNumber < 0) luckBean!!.remainNumber = 0
                    // The spin targets the currentIndex set above; the reward dialog appears only
                    // after the animation ends.
                    animateSpin {
                        //如果开启广告，则先展示插屏广告，否则直接领取
                        if (ProjectConfig.getConfig().isShowAd) {
                            (activity as MainActivity).startInterstitial(false) {
                                isDrawing = false //领取完成，立即解除拦截
                                presenter.showReceivePoint(
                                    activity,
                                    getLuckBean.receivePoint,
                                    getLuckBean.point,
                                    getLuckBean.money.toFloat(),
                                    getLuckBean.receiveMobileFragment
                                ) {
                                    updateLuckUi() //更新UI
                                    bindPrizeItems()
                                }
                            }
                        } else {
                            isDrawing = false //领取完成，立即解除拦截
                            presenter.showReceivePoint(
                                activity,
                                getLuckBean.receivePoint,
                                getLuckBean.point,
                                getLuckBean.money.toFloat(),
                                getLuckBean.receiveMobileFragment
                            ) {
                                updateLuckUi() //更新UI
                                bindPrizeItems()
                            }
                        }
                    }
                }, {
                    // 抽奖失败，解除拦截
                    isDrawing = false
                })
            } else {
                //今日已抽超过3次且倒计时未结束时，需等待倒计时
                if (maxDailyChances - luckBean!!.todayLeftNumber > 3 && luckBean!!.timeSlot > 0) {
                    ToastUtil.show("请倒计时结束后再来")
                    return@clickDelay
                }
                //播放广告，播放完成后，发放1次抽奖次数
                (activity as MainActivity).startVideo {
                    //设置剩余抽奖次数
                    luckBean!!.remainNumber = 1
                    updateLuckUi() //更新UI
                    bindPrizeItems()
                    ToastUtil.show("抽奖次数已发放")
                }
            }
        }

        //查看规则
        ivRule.clickDelay {
            DialogHelper.showLuckRuleDialog(requireActivity())
        }
    }


    /**
     * Rebuilds the progress bar and the counter cell from luckBean, which must be non-null here.
     * The branches are: no draws left today; no remaining draw with ads off; waiting on the
     * countdown (more than 3 used and timeSlot > 0); offering a video; or showing the remaining
     * count. The two "used up" branches return early, so a pending auto draw is retried only in
     * the last three cases.
     */
    @SuppressLint("SetTextI18n")
    private fun updateLuckUi() {
        //清除上一个定时器
        countdownTask?.cancel()
        countdownTask = null
        countdownTimer?.cancel()
        countdownTimer = null
        //更新碎片进度
        val sb = StringBuilder()
        // Renders text such as 37/100 with the collected count in red, matching the bar max fixed
        // at 100.
        sb.append("<font color='#FF3115'>")
        sb.append(luckBean?.mobileFragment)
        sb.append("</font>/100")
        tvProgress.text = Html.fromHtml(sb.toString())
        progressBar.max = 100
        luckBean!!.let {
            progressBar.progress = it.mobileFragment
            //设置抽奖当前状态
            if (it.todayLeftNumber <= 0) {
                luckNumText.text = "次数已用完"
                return
            }

            if (it.remainNumber <= 0) {
                if (!ProjectConfig.getConfig().isShowAd) {
                    luckNumText.text = "次数已用完"
                    return
                }

                //今日已抽超过3次且仍需等待时，开始倒计时
                if (maxDailyChances - it.todayLeftNumber > 3 && it.timeSlot > 0) {
                    luckNumText.setCompoundDrawables(null, null, null, null)
                    startCountdown(luckNumText)
                } else {
                    val drawable =
                        resources.getDrawable(R.drawable.icon_luck_watch_video)
                    // setCompoundDrawables draws nothing for a drawable with empty bounds, so the
                    // bounds are set to its minimum size first.
                    drawable.setBounds(
                        0,
                        0,
                        drawable.minimumWidth,
                        drawable.minimumHeight
                    )
                    luckNumText.text = "获取次数"
                    luckNumText.setCompoundDrawables(drawable, null, null, null)
                }

            } else {
                luckNumText.text = "剩余" + it.remainNumber + "次"
                luckNumText.setCompoundDrawables(
                    null,
                    null,
                    null,
                    null
                )
            }
            if (autoDrawPending) {
                triggerPendingDraw()
            }

        }
    }

    /**
     * Ticks every second, starting immediately, on the Timer's own thread. Each tick formats
     * luckBean.timeSlot as zero-padded minutes and seconds (125 becomes "02" and "05") and posts
     * the update to the UI thread. A tick is skipped when the fragment has no context or no
     * activity.
     */
    private fun startCountdown(textView: TextView) {
        if (!ProjectConfig.getConfig().isShowAd) {
            luckNumText.text = "次数用完"
            return
        }
        stopCountdown() // 停止之前的定时器
        countdownTimer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                val context = this@LuckFragment.context ?: return
                val secondCount = luckBean?.timeSlot ?: 0
                var minute = (secondCount / 60).toString()
                if (minute.length == 1) {
                    minute = "0$minute"
                }
                var second = (secondCount % 60).toString()
                if (second.length == 1) {
                    second = "0$second"
                }
                activity?.runOnUiThread {
                    updateCountdownText(
                        secondCount,
                        textView,
                        minute,
                        second,
                        context
                    )
                }
            }
        }
        countdownTask = task
        //开始定时器
        countdownTimer?.schedule(task, 0, 1000)
    }

    /**
     * Runs on the UI thread. While secondCount is positive it decrements timeSlot and shows the
     * value read before the decrement. At zero it stops the timer and rerenders; with timeSlot now
     * 0, updateLuckUi falls through to the video offer and retries any pending auto draw.
     */
    private fun updateCountdownText(
        secondCount: Int,
        textView: TextView,
        min: String,
        second: String,
        ctx: Context
    ) {
        luckBean?.let {
            if (secondCount > 0) {
                it.timeSlot -= 1
                textView.text = "$min:$second 后可抽奖"
            } else {
                val drawable = ctx.resources.getDrawable(R.drawable.icon_luck_watch_video)
                drawable.setBounds(
                    0, 0,
                    drawable.minimumWidth, drawable.minimumHeight
                )
                luckNumText.setCompoundDrawables(drawable, null, null, null)
                stopCountdown() //停止倒计时
                updateLuckUi() //更新UI
                bindPrizeItems()
            }
        }

    }

    /**
     * Without this the Timer thread would keep ticking after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopCountdown()
    }

    /**
     * Records the request before checking, so if data is missing or the countdown is still
     * running, a later updateLuckUi calls this again. Otherwise it taps the draw button
     * programmatically, going through the same checks as a user tap, and clears the flag.
     */
    fun triggerPendingDraw() {
        autoDrawPending = true
        val bean = luckBean ?: return
        //倒计时未结束时等待，结束后自动抽奖
        if (bean.timeSlot > 0) return
        luckButton.performClick()
        autoDrawPending = false
    }

    private fun onExchangeClick(view: View) {
        ToastUtil.show("碎片不足")
    }

    override fun initDataObserver() {

    }

    private fun bindViews() {
        // Clearing luckViews first keeps the list at eight entries if this runs again. The add
        // order fixes which cell matches each prize index.
        mDataBinding.let {
            scrollView = it.scrollView
            tvLuckPeople = it.tvLuckPeople
            ivRule = it.ivRule
            tvProgress = it.tvProgress
            progressBar = it.pbMotionProcess
            tvExchange = it.tvDuihuan
            tvExchange.setOnClickListener { view -> onExchangeClick(view) }
            val luckView = it.ilLuckView
            luckViews.clear()
            luckNumText = luckView.findViewById<TextView>(R.id.tv_des_item8)
            luckViews.add(luckView.findViewById<View>(R.id.rl_item0))
            luckViews.add(luckView.findViewById<View>(R.id.rl_item1))
            luckViews.add(luckView.findViewById<View>(R.id.rl_item2))
            luckViews.add(luckView.findViewById<View>(R.id.rl_item3))
            luckViews.add(luckView.findViewById<View>(R.id.rl_item4))
            luckViews.add(luckView.findViewById<View>(R.id.rl_item5))
            luckViews.add(luckView.findViewById<View>(R.id.rl_item6))
            luckViews.add(luckView.findViewById<View>(R.id.rl_item7))
            // The ninth cell of the wheel layout is the draw button rather than a prize.
            luckButton = luckView.findViewById<View>(R.id.rl_item8)
            adContainer = it.adContainer
        }
    }

    fun getAdContainer(): LinearLayout? {
        return adContainer
    }

    /**
     * 加载广告
     */
    private fun loadAd() {
        if (!ProjectConfig.getConfig().isShowAd) {
            return
        }

        // 防止重复加载
        if (isAdLoading) {
            val curTime = System.currentTimeMillis()
            //距上次加载不足30秒则不重新加载
            if (curTime - lastAdLoadTime < 30 * 1000) {
                return
            } else {
                lastAdLoadTime = curTime
            }
        }
        val container = adContainer
        if (isAdded && container != null) {
            isAdLoading = true
            (activity as MainActivity).loadFeedAd(container, "", false,
                object : SQFeedAdListener {
                    override fun onAdLoadedFail() {
                        // 广告加载失败，重新加载
                        loadAd()
                    }

                    override fun onSingleLoaded(ad: View) {
                        // 记录广告加载成功时间
                        lastAdLoadTime = System.currentTimeMillis()
                        // 清空之前的广告内容
                        adContainer?.removeAllViews()
                        // 先从原父容器中移除
                        ViewUtil.removeFromParent(ad)
                        // 将广告布局添加到adContainer中
                        adContainer?.addView(ad)
                        // 确保广告容器可见
                        this@LuckFragment.adContainer?.let { ViewUtil.show(it) }
                    }
                })
        }
    }

    companion object {
        /**
         * Fragment实例创建
         */
        fun newInstance(): LuckFragment {
            val args = Bundle()
            val fragment = LuckFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
