/*
 * Shows a daily step race with three targets (1000, 3000 and 8000 steps): it fetches the user's
 * entry record for the chosen target, then renders its statuses together with pool, income and
 * participant figures computed locally from the time of day. initView binds the views, registers
 * the click handlers and creates the presenter. onResume decides whether to refetch: on a token
 * change, on a new local date, or when no record exists yet. Every fetch stores the RaceBean and
 * calls updateViews, which redraws all panels, restarts the midnight countdown and can trigger a
 * pending join. stepTarget is the shared state that selects every amount and count, and a feed ad
 * is loaded into adContainer under a 30-second throttle.
 */
package com.jallenia.walke.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.cssf.chargerelaxed.R
import com.jallenia.base.ad.util.InterstitialAdUtil
import com.jallenia.base.base.AdBaseFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.RaceBean
import com.jallenia.base.listener.SQFeedAdListener
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.RaceActivityPresenter
import com.jallenia.base.step.StepRequest
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.AESUtil
import com.jallenia.base.util.PointUtils
import com.jallenia.base.util.Utils
import com.jallenia.base.util.ViewUtil
import com.jallenia.base.util.clickDelay
import com.jallenia.walke.databinding.FragmentRaceMainBinding
import com.jallenia.walke.ui.activity.RaceRuleActivity
import com.jallenia.walke.ui.main.MainActivity
import java.text.DecimalFormat
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask
import kotlin.math.pow
import unnamed.EarnGoldEvent
import org.greenrobot.eventbus.EventBus

/**
 * All view access goes through mDataBinding, which must be bound before bindViews runs.
 */
class RaceFragment : AdBaseFragment<BaseViewModel<*>, FragmentRaceMainBinding>() {

    // UI组件
    private lateinit var tvRaceStep: TextView
    private lateinit var llGold: LinearLayout
    private lateinit var tv1000: TextView
    private lateinit var tv3000: TextView
    private lateinit var tv8000: TextView
    private lateinit var ivRule: ImageView
    private lateinit var ivRaceRule: ImageView
    private lateinit var tvAfterDay: TextView
    private lateinit var tvAfterDayDes: TextView
    private lateinit var tvFreeEnrollGold: TextView
    private lateinit var rlFreeEnroll: RelativeLayout
    private lateinit var rlYesterday: RelativeLayout
    private lateinit var rlToday: RelativeLayout
    private lateinit var tvHour: TextView
    private lateinit var tvMin: TextView
    private lateinit var tvMill: TextView
    /**
     * Replaced on every updateViews call and cancelled in onDestroy; a java.util.Timer runs its
     * tasks on its own background thread, so the task switches to the UI thread before it touches
     * views.
     */
    private var timer: Timer? = null
    private var countdownTask: TimerTask? = null
    private lateinit var tvGoingCompleteNum: TextView
    private lateinit var tvGoingJoinNum: TextView
    private lateinit var tvOngoingIncome: TextView
    private lateinit var tvOngoingRedWall: TextView
    private lateinit var tvCurrentDay: TextView
    private lateinit var tvBeforeDay: TextView
    private lateinit var tvBeforeTotalIncome: TextView
    private lateinit var tvBeforeJoinNum: TextView
    private lateinit var tvGetReward: TextView
    /**
     * Readable from outside but assigned only in bindViews; loadAd returns early while it is still
     * null.
     */
    var adContainer: LinearLayout? = null
        private set

    // 数据成员
    private var stepTarget = 1000
    /**
     * Holds TimeUtil.getLocalData() as of the last onResume; a different value on the next resume
     * is treated as a new day.
     */
    private var localDate = ""
    /**
     * Also refreshed in onStop, so a login or logout done on another screen while this one is
     * hidden appears as a mismatch in onResume and forces a reload.
     */
    private var userToken = ""
    private var initialized = false
    /**
     * Null until the first getEntryRecord callback; updateViews dereferences it with !!, so it is
     * only called from that callback.
     */
    private var raceBean: RaceBean? = null
    /**
     * Checked at the end of updateViews; joinRaceIfPending clears it only when the 1000 target is
     * selected and a record exists.
     */
    private var pendingJoin = false
    /**
     * After the first request, loadAd is throttled to one request per 30 seconds measured from
     * lastAdLoadTime; onResume clears this flag on a new day.
     */
    private var adRequested = false
    private var lastAdLoadTime = 0L

    private lateinit var presenter: RaceActivityPresenter
    private lateinit var lavRun: LottieAnimationView


    override fun getLayoutId() = R.layout.fragment_race_main

    override fun initDataObserver() {
    }




    @SuppressLint("SetTextI18n")
    private fun bindViews() {
        tvRaceStep = mDataBinding.tvRaceStep
        llGold = mDataBinding.llGold
        rlToday = mDataBinding.rlToday
        rlYesterday = mDataBinding.rlYesterday
        ivRule = mDataBinding.ivRule
        ivRaceRule = mDataBinding.ivRaceRule
        tv1000 = mDataBinding.tv1000
        tv3000 = mDataBinding.tv3000
        tv8000 = mDataBinding.tv8000
        tv1000.text = "1000步赛"
        tv3000.text = "3000步赛"
        tv8000.text = "8000步赛"
        tvAfterDay = mDataBinding.tvRaceAfterDay
        tvAfterDayDes = mDataBinding.tvRaceAfterDayDes
        tvHour = mDataBinding.tvHour
        tvMin = mDataBinding.tvMin
        tvMill = mDataBinding.tvMill
        tvFreeEnrollGold = mDataBinding.tvFreeEnrollGold
        rlFreeEnroll = mDataBinding.rlFreeEnroll
        tvCurrentDay = mDataBinding.tvRaceCurrentDay
        tvGoingCompleteNum = mDataBinding.tvRaceGoingCompleteNum
        tvOngoingIncome = mDataBinding.tvOngoingIncome
        tvGoingJoinNum = mDataBinding.tvRaceGoingJoinNum
        tvOngoingRedWall = mDataBinding.tvOngoingTotalRedWall
        tvBeforeDay = mDataBinding.tvRaceBeforeDay
        tvBeforeTotalIncome = mDataBinding.tvBeforeTotalIncome
        tvBeforeJoinNum = mDataBinding.tvBeforeJoinNum
        tvGetReward = mDataBinding.tvGetReward
        lavRun = mDataBinding.lavRun
        lavRun.setAnimation("racejson.json")
        // The animation from the racejson.json asset loops forever because the repeat count is
        // INFINITE.
        lavRun.repeatCount = LottieDrawable.INFINITE
        lavRun.playAnimation()


        adContainer = mDataBinding.llAdContainer
        // With ads off, the gold row, the today and yesterday panels and the description are
        // hidden, and updateViews also skips writing the description text.
        if (ProjectConfig.config.isShowAd()) {
            llGold.visibility = View.VISIBLE
            rlToday.visibility = View.VISIBLE
            rlYesterday.visibility = View.VISIBLE
            tvAfterDayDes.visibility = View.VISIBLE
        } else {
            llGold.visibility = View.GONE
            rlToday.visibility = View.GONE
            rlYesterday.visibility = View.GONE
            tvAfterDayDes.visibility = View.GONE

        }

    }

    override fun initView() {
        // bindViews must run before initListener, because the handlers capture lateinit views;
        // presenter is created here, so loadEntryRecord needs initView to have run.
        bindViews()
        initListener()
        presenter = RaceActivityPresenter()
        initialized = true
        // Token and date are captured here, so the first onResume sees no change and takes its
        // else branch, which loads the record because raceBean is still null.
        userToken = UserInfoManager.getUserToken(Utils.getApp())
        localDate = TimeUtil.getLocalData()
    }

    private fun initListener() {
        // A click on the tab that is already selected does nothing; otherwise the selection moves
        // and the record for the new target is fetched.
        tv1000.clickDelay {
            if (stepTarget != 1000) {
                stepTarget = 1000
                tv1000.isSelected = true
                tv3000.isSelected = false
                tv8000.isSelected = false
                loadEntryRecord()
            }
        }
        tv3000.clickDelay {
            if (stepTarget != 3000) {
                stepTarget = 3000
                tv1000.isSelected = false
                tv3000.isSelected = true
                tv8000.isSelected = false
                loadEntryRecord()
            }
        }
        tv8000.clickDelay {
            if (stepTarget != 8000) {
                stepTarget = 8000
                tv1000.isSelected = false
                tv3000.isSelected = false
                tv8000.isSelected = true
                loadEntryRecord()
            }
        }
        // Sends the target as an Int stepNumber; the callback reloads the record, so the
        // free-enroll row hides once tomorrowStatus becomes 1.
        rlFreeEnroll.clickDelay {
            val paramsMap: HashMap<String, Int> = HashMap()
            paramsMap.put("stepNumber", stepTarget)
            presenter.joinRace(activity, paramsMap) {
                loadEntryRecord()
            }
        }
        // Yesterday's local step count is encrypted with AESUtil using the user's stepSalt before
        // it is sent, while the target goes out as plain text; the callback refreshes the record.
        tvGetReward.clickDelay {
            val paramsMap: HashMap<String, String> = HashMap()
            paramsMap.put(
                "stepData", AESUtil.encrypt(
                    StepRequest.getYesterdayStepNumber(Utils.getApp()).toString(),
                    UserInfoManager.getUserInfo(Utils.getApp()).stepSalt
                )
            )
            paramsMap.put("targetStepNumber", stepTarget.toString())
            presenter.receiveTaskReward(activity, paramsMap) {
                loadEntryRecord()
            }
        }
        // Both rule icons open the same RaceRuleActivity.
        ivRule.clickDelay {
            startActivity(
                Intent(
                    requireActivity(),
                    RaceRuleActivity::class.java
                )
            )
        }
        ivRaceRule.clickDelay {
            startActivity(
                Intent(
                    requireActivity(),
                    RaceRuleActivity::class.java
                )
            )
        }
    }

    /**
     * Assigns raceBean and drives updateViews; the request carries whichever target is selected at
     * the time of the call.
     */
    private fun loadEntryRecord() {
        presenter.getEntryRecord(activity, hashMapOf<String, Int>().apply {
            put("stepNumber", stepTarget)
        }) {
            raceBean = it
            updateViews()
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    private fun updateViews() {
        // Reapplies the tab selection so that it matches stepTarget even when the reload came from
        // onResume; on the first load this selects the 1000 tab.
        when (stepTarget) {
            1000 -> {
                tv1000.isSelected = true
                tv3000.isSelected = false
                tv8000.isSelected = false
            }

            3000 -> {
                tv1000.isSelected = false
                tv3000.isSelected = true
                tv8000.isSelected = false
            }

            8000 -> {
                tv1000.isSelected = false
                tv3000.isSelected = false
                tv8000.isSelected = true
            }
        }
        // Both amounts are passed through filterPoint with the user's point and startDoublePoint,
        // then truncated to Int; the pool totals further down use the unfiltered getRedPacketBase
        // value.
        val redPacketBase = PointUtils.filterPoint(
            UserInfoManager.getUserInfo(Utils.getApp()).point,
            UserInfoManager.getUserInfo(Utils.getApp()).startDoublePoint,
            getRedPacketBase()
        ).toInt()
        val freeEnrollGold = PointUtils.filterPoint(
            UserInfoManager.getUserInfo(Utils.getApp()).point,
            UserInfoManager.getUserInfo(Utils.getApp()).startDoublePoint,
            getFreeEnrollGold()
        ).toInt()
        val afterDayParticipants = getAfterDayParticipants()
        // tomorrowStatus 1 hides the free-enroll row and any other value shows it.
        raceBean!!.let {
            if (it.tomorrowStatus == 1) rlFreeEnroll.visibility =
                View.GONE else rlFreeEnroll.visibility = View.VISIBLE
        }
        tvRaceStep.text =
            StepRequest.getTodayStepNumber(Utils.getApp()).toString()
        tvAfterDay.text = TimeUtil.getAfterDayString()
        raceBean!!.let {
            // Status 0 shows the in-progress icon and any other value shows the join icon.
            // setBounds is required because setCompoundDrawables draws a drawable only within the
            // bounds it already has.
            if (it.tomorrowStatus == 0) {
                val rightDrawable: Drawable =
                    resources.getDrawable(R.drawable.icon_race_have_in_hand)
                rightDrawable.setBounds(
                    0,
                    0,
                    rightDrawable.minimumWidth,
                    rightDrawable.minimumHeight
                )
                tvAfterDay.setCompoundDrawables(null, null, rightDrawable, null)
            } else {
                val rightDrawable: Drawable = resources.getDrawable(R.drawable.icon_race_join)
                rightDrawable.setBounds(
                    0,
                    0,
                    rightDrawable.minimumWidth,
                    rightDrawable.minimumHeight
                )
                tvAfterDay.setCompoundDrawables(null, null, rightDrawable, null)
            }
        }
        if (ProjectConfig.config.isShowAd()) {
            // Amounts are divided by 10000.0 for display, so a filtered redPacketBase of 5000
            // prints as 0.5.
            tvAfterDayDes.text = Html.fromHtml(
                "达到<font color='#FF2F49'>${stepTarget}</font>步即可瓜分红包<br>" +
                        "红包池=报名人数<font color='#FF2F49'>（$afterDayParticipants）*${(redPacketBase / 10000.0)}元</font><br>" +
                        "免费报名<font color='#FF2F49'>+${(freeEnrollGold / 10000.0)}</font>元，预估收入<font color='#FF2F49'>+${(redPacketBase / 10000.0)}</font>元",
            )
        }
        // Cancelling the old timer and task first stops repeated updateViews calls from leaving
        // several timers ticking at once.
        timer?.cancel()
        timer = null
        countdownTask?.cancel()
        countdownTask = null
        timer = Timer()
        countdownTask = object : TimerTask() {
            override fun run() {
                requireActivity().runOnUiThread {
                    // 更新UI的操作
                    // The countdown to midnight splits the seconds left in the day, so the seconds
                    // part counts 59 down to 00. At 14:05:30 it shows 09:54:30.
                    val left = 86400 - TimeUtil.getSecondOfDay()
                    var hour = (left / 3600).toString()
                    var min = (left / 60 % 60).toString()
                    var sec = (left % 60).toString()
                    if (hour.length == 1) hour = "0$hour"
                    if (min.length == 1) min = "0$min"
                    if (sec.length == 1) sec = "0$sec"
                    tvHour.text = hour
                    tvMin.text = min
                    tvMill.text = sec

                }
            }
        }


        // The first tick fires immediately (delay 0) and later ticks follow every 1000 ms.
        timer?.schedule(countdownTask, 0, 1000)
        tvFreeEnrollGold.text = "+$freeEnrollGold"
        tvCurrentDay.text = TimeUtil.getCurrDayString()
        raceBean!!.let {
            // Same icon rule as tomorrow, driven by todayStatus.
            if (it.todayStatus == 0) {
                val rightDrawable: Drawable = resources.getDrawable(R.drawable.icon_race_have_in_hand)
                rightDrawable.setBounds(
                    0,
                    0,
                    rightDrawable.minimumWidth,
                    rightDrawable.minimumHeight
                )
                tvCurrentDay.setCompoundDrawables(null, null, rightDrawable, null)
            } else {
                val rightDrawable: Drawable = resources.getDrawable(R.drawable.icon_race_join)
                rightDrawable.setBounds(
                    0,
                    0,
                    rightDrawable.minimumWidth,
                    rightDrawable.minimumHeight
                )
                tvCurrentDay.setCompoundDrawables(null, null, rightDrawable, null)
            }
        }
        // The completed count uses the seconds elapsed so far today, so it grows during the day;
        // #,### adds grouping, so 19037 shows as 19,037.
        tvGoingCompleteNum.text =
            DecimalFormat("#,###").format(getTodayCompleteCount())
        // The first division is between Ints and truncates before the scaling by 10000.0. The
        // numerator uses the full-day count while the divisor uses the count at
        // TimeUtil.getSecondOfDay().
        tvOngoingIncome.text = "" + (DecimalFormat("#,###.##")
            .format(
                getTodayParticipants() *
                        getRedPacketBase() /
                        getTodayCompleteCount() / 10000.0
            )) + "元"
        // The joined count and the pool use the full-day count: for the 1000 target and day index
        // 0 that is 20920 people, giving a pool of 20920 * 5000 / 10000.0, shown as 10,460元.
        tvGoingJoinNum.text = DecimalFormat("#,###").format(getTodayParticipants())
        tvOngoingRedWall.text = "" + (DecimalFormat("#,###.##")
            .format(
                getTodayParticipants() * getRedPacketBase() / 10000.0
            )) + "元"
        val rightDrawable: Drawable
        // yesterdayStatus 0 shows the ended icon and any other value shows the join icon; the same
        // drawable is applied again after the text is set below.
        if (raceBean!!.yesterdayStatus == 0) {
            rightDrawable = resources.getDrawable(R.drawable.icon_race_end)
            rightDrawable.setBounds(
                0,
                0,
                rightDrawable.minimumWidth,
                rightDrawable.minimumHeight
            )
            tvBeforeDay.setCompoundDrawables(null, null, rightDrawable, null)
        } else {
            rightDrawable = resources.getDrawable(R.drawable.icon_race_join)
            rightDrawable.setBounds(
                0,
                0,
                rightDrawable.minimumWidth,
                rightDrawable.minimumHeight
            )
            tvBeforeDay.setCompoundDrawables(null, null, rightDrawable, null)
        }
        // The claim button shows only when yesterday's steps reach the target and yesterdayStatus
        // is 1; with the 3000 target, 2999 steps hide it whatever the status.
        val yesterdayStepNumber = StepRequest.getYesterdayStepNumber(Utils.getApp())
        when (stepTarget) {
            1000 -> {
                if (yesterdayStepNumber >= 1000) {
                    raceBean!!.let {
                        if (it.yesterdayStatus == 1) {
                            tvGetReward.visibility = View.VISIBLE
                        } else {
                            tvGetReward.visibility = View.GONE
                        }
                    }
                } else tvGetReward.visibility = View.GONE
            }

            3000 -> {
                if (yesterdayStepNumber >= 3000) {
                    raceBean!!.let {
                        if (it.yesterdayStatus == 1) {
                            tvGetReward.visibility = View.VISIBLE
                        } else {
                            tvGetReward.visibility = View.GONE
                        }
                    }
                } else tvGetReward.visibility = View.GONE
            }

            8000 -> {
                if (yesterdayStepNumber >= 8000) {
                    raceBean!!.let {
                        if (it.yesterdayStatus == 1) {
                            tvGetReward.visibility = View.VISIBLE
                        } else {
                            tvGetReward.visibility = View.GONE
                        }
                    }
                } else tvGetReward.visibility = View.GONE
            }

            else -> {}
        }
        tvBeforeDay.text = TimeUtil.getBeforeDayString()
        tvBeforeDay.setCompoundDrawables(null, null, rightDrawable, null)
        // Yesterday's pool uses the full-day count with yesterday's day index, computed the same
        // way as today's pool.
        tvBeforeTotalIncome.text =
            "" + (DecimalFormat("#,###.##").format(
                getYesterdayParticipants() * getRedPacketBase() / 10000.0
            )) + "元"
        tvBeforeJoinNum.text =
            DecimalFormat("#,###").format(getYesterdayParticipants())
        // Runs after the redraw, so the join decision sees the tomorrowStatus that was just
        // loaded.
        if (pendingJoin) joinRaceIfPending()
    }

    /**
     * Joins only when tomorrowStatus is 0, and its callback reloads the record. With another
     * target, or with no record, the flag stays set for a later updateViews.
     */
    private fun joinRaceIfPending() {
        if (stepTarget == 1000 && raceBean != null) {
            if (raceBean!!.tomorrowStatus == 0) {
                val paramsMap: HashMap<String, Int> = HashMap()
                paramsMap.put("stepNumber", stepTarget)
                presenter.joinRace(requireActivity(), paramsMap) {
                    loadEntryRecord()
                }
            }
            pendingJoin = false
        }
    }

    /**
     * Per-target base amounts, in the same units that are divided by 10000.0 for display.
     */
    private fun getRedPacketBase() = when (stepTarget) {
        1000 -> 5000
        3000 -> 6000
        8000 -> 7000
        else -> 0
    }

    /**
     * Per-target free-enroll amounts, shown raw with a plus sign and divided by 10000.0 inside the
     * description.
     */
    private fun getFreeEnrollGold() = when (stepTarget) {
        1000 -> 300
        3000 -> 380
        8000 -> 460
        else -> 0
    }

    // Simulated participant count for the elapsed seconds and day index, scaled by the race target
    private fun getParticipants(seconds: Int, day: Int): Int {
        // Up to 25000 s the count grows by 0.1 per second and after that by a further 0.2 per
        // extra second, with 2% compounding per day index. With 10000 s it is 1000. With 86400 s
        // on day 0 it is 8640 + 61400 * 0.2 = 20920.
        val participants = if (seconds <= 25000) {
            (seconds * 0.1 * 1.02.pow(day)).toInt()
        } else {
            ((seconds * 0.1 + (seconds - 25000) * 0.2) * 1.02.pow(day)).toInt()
        }
        // Continuing the full-day example, the 3000 target gives 17363 and the 8000 target gives
        // 14016.
        return when (stepTarget) {
            1000 -> participants
            3000 -> (participants * 0.83).toInt()
            8000 -> (participants * 0.67).toInt()
            else -> 0
        }
    }

    // Share of participants that completed the target; never 0 so it can be used as a divisor
    private fun getCompleteCount(participants: Int): Int {
        // From the counts above: 20920 at the 1000 target gives 19037 and 17363 at the 3000 target
        // gives 12235.
        val count = when (stepTarget) {
            1000 -> (participants * 0.91).toInt()
            3000 -> (participants * 0.81 * 0.87).toInt()
            8000 -> (participants * 0.61 * 0.81).toInt()
            else -> 0
        }
        // For example, a single participant at the 1000 target yields 0, which is returned as 1.
        if (count == 0) return 1
        return count
    }

    private fun getTodayParticipants(): Int {
        // Uses a fixed 86400 seconds, so the value stays constant through the day and changes only
        // with the day index.
        return getParticipants(24 * 60 * 60, TimeUtil.getCurrentDay())
    }

    private fun getAfterDayParticipants(): Int {
        // Combines today's elapsed seconds with tomorrow's day index, so the figure in the
        // description rises as the day passes.
        return getParticipants(TimeUtil.getSecondOfDay(), TimeUtil.getAfterDay())
    }

    /**
     * Uses the same elapsed seconds and day index as the partial count.
     */
    private fun getTodayCompleteCount(): Int {
        return getCompleteCount(getParticipants(TimeUtil.getSecondOfDay(), TimeUtil.getCurrentDay()))
    }

    private fun getYesterdayParticipants(): Int {
        return getParticipants(24 * 60 * 60, TimeUtil.getBeforeDay())
    }

    /**
     * Throttling trace: the first call skips the time check and leaves lastAdLoadTime at 0. A
     * failure then retries at once because more than 30 s have passed since 0, which stamps the
     * time, and a second failure within 30 s stops the retries.
     */
    private fun loadAd() {
        if (!ProjectConfig.config.isShowAd()) return
        if (adRequested) {
            val now = System.currentTimeMillis()
            if (now - lastAdLoadTime < 30_000) return
            lastAdLoadTime = now
        }
        val container = adContainer
        // A detached fragment or a missing container skips the request without setting
        // adRequested.
        if (!this.isAdded || container == null) return
        // Set before the request, so any call made while it is in flight already goes through the
        // throttle.
        adRequested = true
        (activity as MainActivity).loadFeedAd(
            container, "", false,
            object : SQFeedAdListener {
                override fun onAdLoadedFail() {
                    loadAd()
                }

                // A View can have only one parent, so adView is detached before it is added; the
                // container is emptied first so that only one ad is shown.
                override fun onSingleLoaded(adView: View) {
                    lastAdLoadTime = System.currentTimeMillis()
                    adContainer?.removeAllViews()
                    ViewUtil.removeFromParent(adView)
                    adContainer?.addView(adView)
                    adContainer?.let { ViewUtil.show(it) }
                }
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so that no further ticks are scheduled after the fragment is
        // destroyed.
        countdownTask?.cancel()
        timer?.cancel()
        countdownTask = null
        timer = null
    }

    override fun onResume() {
        super.onResume()
        // Reloads when the token differs from the one captured in initView or onStop, then stores
        // the current token.
        if (UserInfoManager.getUserToken(Utils.getApp()) != userToken) loadEntryRecord()
        userToken = UserInfoManager.getUserToken(Utils.getApp())
        // A new local date resets the ad throttle, reloads the ad and the record, requests sign-in
        // data and resets InterstitialAdUtil.
        if (localDate != TimeUtil.getLocalData()) {
            adRequested = false
            loadAd()
            loadEntryRecord()
            // The sign-in result is posted as an EarnGoldEvent on the default EventBus for
            // whichever subscribers are registered.
            presenter.startSign(activity) { startSignBean ->
                EventBus.getDefault().post(EarnGoldEvent().apply {
                    this.bean = startSignBean
                })
            }
            InterstitialAdUtil.reset()
        } else {
            loadAd()
            // On the same day the record is fetched only if none is loaded yet, although the token
            // check above may already have requested one.
            if (raceBean == null) loadEntryRecord()
        }
        // Stored after the branch, so the next resume on the same date takes the else path.
        localDate = TimeUtil.getLocalData()
    }

    override fun onStop() {
        super.onStop()
        // Captures the token at stop time, so onResume can detect a change made while this screen
        // was hidden.
        userToken = UserInfoManager.getUserToken(Utils.getApp())
    }
}
