/*
 * Shows a step-count race screen with three step targets (1000, 3000 and 8000) and fills in
 * sections for today, yesterday and the next day for whichever target is selected. initView binds
 * the views, wires the listeners, creates the presenter and requests the entry record. Each record
 * load passes the returned RaceBean to updateRaceUi. updateRaceUi redraws every section and
 * restarts a one-second countdown timer. Record loads happen at start, on a tab change, after
 * joining and after claiming a reward. The participant and pool figures are not taken from the
 * record: calcJoinCount works them out locally from the time of day, a day number and the selected
 * target.
 */
package com.jallenia.walke.ui.activity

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
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.RaceBean
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.RaceActivityPresenter
import com.jallenia.base.step.StepRequest
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.AESUtil
import com.jallenia.base.util.PointUtils
import com.jallenia.base.util.clickDelay
import com.jallenia.walke.databinding.ActivityRaceBinding
import java.text.DecimalFormat
import java.util.Timer
import java.util.TimerTask
import kotlin.math.pow

/**
 * The first type argument of the base activity is the plain BaseViewModel, and initDataObserver is
 * empty, so all data arrives through the presenter callbacks and not through observers.
 */
class RaceActivity : AdBaseActivity<BaseViewModel<*>, ActivityRaceBinding>() {
    private lateinit var runAnimation: LottieAnimationView
    private lateinit var rootView: View

    private lateinit var goldLayout: LinearLayout
    private lateinit var todayLayout: RelativeLayout
    private lateinit var yesterdayLayout: RelativeLayout
    private lateinit var ruleIcon: ImageView
    private lateinit var tab1000Text: TextView
    private lateinit var tab3000Text: TextView
    private lateinit var tab8000Text: TextView
    private lateinit var afterDayText: TextView
    private lateinit var afterDayDescText: TextView
    private lateinit var hourText: TextView
    private lateinit var minuteText: TextView
    private lateinit var secondText: TextView
    private lateinit var freeEnrollGoldText: TextView
    private lateinit var freeEnrollLayout: RelativeLayout
    private lateinit var currentDayText: TextView
    private lateinit var goingCompleteNumText: TextView
    private lateinit var ongoingIncomeText: TextView
    private lateinit var goingJoinNumText: TextView
    private lateinit var ongoingTotalRedWallText: TextView
    private lateinit var beforeDayText: TextView
    private lateinit var beforeTotalIncomeText: TextView
    private lateinit var beforeJoinNumText: TextView
    private lateinit var rewardText: TextView
    private lateinit var adContainer: LinearLayout
    /**
     * Holds the current countdown task and its timer. updateRaceUi replaces them on every refresh,
     * and onDestroy cancels them.
     */
    private var clockTask: TimerTask? = null
    private var clockTimer: Timer? = null
    private lateinit var presenter: RaceActivityPresenter
    /**
     * Set only in the getEntryRecord callback, so updateRaceUi must never run before the first
     * record has arrived.
     */
    private lateinit var raceBean: RaceBean
    private lateinit var raceStepText: TextView
    /**
     * The selected step target. Every when block in this class only handles 1000, 3000 and 8000;
     * any other value gives 0 points, 0 counts and no tab selected.
     */
    private var selectedStep = 1000

    override fun getLayoutId(): Int = R.layout.activity_race

    /**
     * bindViews must run before initListener because the listeners are attached to the bound
     * views. The presenter must exist before loadRaceRecord, which calls it at once.
     */
    override fun initView() {
        findViewById<ImageView>(com.jallenia.base.R.id.iv_back).setOnClickListener { finish() }
        rootView = findViewById(com.jallenia.ad.R.id.root)
        bindViews(rootView)
        initListener()
        presenter = RaceActivityPresenter()
        loadRaceRecord()
    }

    override fun initDataObserver() {}

    private fun bindViews(view: View) {
        raceStepText = view.findViewById(R.id.tv_race_step)
        goldLayout = view.findViewById(R.id.ll_gold)
        todayLayout = view.findViewById(R.id.rl_today)
        yesterdayLayout = view.findViewById(R.id.rl_yesterday)
        ruleIcon = view.findViewById(R.id.iv_rule)
        tab1000Text = view.findViewById(R.id.tv_1000)
        tab3000Text = view.findViewById(R.id.tv_3000)
        tab8000Text = view.findViewById(R.id.tv_8000)
        afterDayText = view.findViewById(R.id.tv_race_after_day)
        afterDayDescText = view.findViewById(R.id.tv_race_after_day_des)
        hourText = view.findViewById(R.id.tv_hour)
        minuteText = view.findViewById(R.id.tv_min)
        secondText = view.findViewById(R.id.tv_mill)
        freeEnrollGoldText = view.findViewById(R.id.tv_free_enroll_gold)
        freeEnrollLayout = view.findViewById(R.id.rl_free_enroll)
        currentDayText = view.findViewById(R.id.tv_race_current_day)
        goingCompleteNumText = view.findViewById(R.id.tv_race_going_complete_num)
        ongoingIncomeText = view.findViewById(R.id.tv_ongoing_income)
        goingJoinNumText = view.findViewById(R.id.tv_race_going_join_num)
        ongoingTotalRedWallText = view.findViewById(R.id.tv_ongoing_total_red_wall)
        beforeDayText = view.findViewById(R.id.tv_race_before_day)
        beforeTotalIncomeText = view.findViewById(R.id.tv_before_total_income)
        beforeJoinNumText = view.findViewById(R.id.tv_before_join_num)
        rewardText = view.findViewById(R.id.tv_get_reward)
        runAnimation = view.findViewById(R.id.lav_run)
        // Loads the bundled Lottie file and loops it forever for as long as the screen is shown.
        runAnimation.setAnimation("racejson.json")
        runAnimation.setRepeatCount(LottieDrawable.INFINITE)
        runAnimation.playAnimation()
        adContainer = view.findViewById(com.jallenia.base.R.id.ll_ad_content)
        // When ads are off, the gold, today and yesterday sections, the next-day description and
        // the ad container are all hidden. updateRaceUi skips the description text in that case
        // too.
        if (ProjectConfig.config.isShowAd) {
            goldLayout.visibility = View.VISIBLE
            todayLayout.visibility = View.VISIBLE
            yesterdayLayout.visibility = View.VISIBLE
            afterDayDescText.visibility = View.VISIBLE
            adContainer.visibility = View.VISIBLE
            loadFeedAd(this.adContainer)
        } else {
            goldLayout.visibility = View.GONE
            todayLayout.visibility = View.GONE
            yesterdayLayout.visibility = View.GONE
            afterDayDescText.visibility = View.GONE
            adContainer.visibility = View.GONE
        }
    }

    private fun initListener() {
        // Each tab ignores a tap on the target that is already selected. Otherwise it updates the
        // selection and reloads the record for the new target.
        tab1000Text.clickDelay {
            if (selectedStep != 1000) {
                selectedStep = 1000
                tab1000Text.setSelected(true)
                tab3000Text.setSelected(false)
                tab8000Text.setSelected(false)
                loadRaceRecord()
            }
        }
        tab3000Text.clickDelay {
            if (selectedStep != 3000) {
                selectedStep = 3000
                tab1000Text.setSelected(false)
                tab3000Text.setSelected(true)
                tab8000Text.setSelected(false)
                loadRaceRecord()
            }
        }
        tab8000Text.clickDelay {
            if (selectedStep != 8000) {
                selectedStep = 8000
                tab1000Text.setSelected(false)
                tab3000Text.setSelected(false)
                tab8000Text.setSelected(true)
                loadRaceRecord()
            }
        }
        // Joins the race for the selected target, then reloads the record so that tomorrowStatus
        // and the enroll button are refreshed.
        freeEnrollLayout.clickDelay {
            val map = HashMap<String, Int>()
            map["stepNumber"] = selectedStep
            presenter.joinRace(this, map) {
                loadRaceRecord()
            }
        }
        rewardText.clickDelay {
            val map = HashMap<String, String>()
            // Encrypts yesterday's step count as a string, using the user's stepSalt as the key.
            // The reward request therefore carries the encrypted count together with the target as
            // a plain string.
            val encryptSteps = AESUtil.encrypt(
                StepRequest.getYesterdayStepNumber(this).toString(),
                UserInfoManager.getUserInfo(this).stepSalt
            )
            map["stepData"] = encryptSteps
            map["targetStepNumber"] = selectedStep.toString()
            presenter.receiveTaskReward(this, map) {
                loadRaceRecord()
            }
        }
        ruleIcon.clickDelay {
            val intent = Intent()
            intent.setClass(this, RaceRuleActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * This is the one path that refreshes the screen: it asks the presenter for the record of the
     * selected target and redraws only once it arrives.
     */
    private fun loadRaceRecord() {
        val map = HashMap<String, Int>()
        map["stepNumber"] = selectedStep
        presenter.getEntryRecord(this, map) {
            raceBean = it
            updateRaceUi()
        }
    }

    private fun updateRaceUi() {
        // Repeats the tab selection so that the tabs match selectedStep even on the first load,
        // before any tap.
        when (selectedStep) {
            1000 -> {
                tab1000Text.setSelected(true)
                tab3000Text.setSelected(false)
                tab8000Text.setSelected(false)
            }

            3000 -> {
                tab1000Text.setSelected(false)
                tab3000Text.setSelected(true)
                tab8000Text.setSelected(false)
            }

            8000 -> {
                tab1000Text.setSelected(false)
                tab3000Text.setSelected(false)
                tab8000Text.setSelected(true)
            }
        }
        val userInfoBean = UserInfoManager.getUserInfo(this)
        // Both amounts come from PointUtils.filterPoint, which is given the user's point and
        // startDoublePoint values together with the base points for the target, and are truncated
        // to Int.
        val goldNumber = PointUtils.filterPoint(
            userInfoBean.point,
            userInfoBean.startDoublePoint,
            getRewardPoint()
        ).toInt()
        val freeEnrollGold = PointUtils.filterPoint(
            userInfoBean.point,
            userInfoBean.startDoublePoint,
            getFreeEnrollPoint()
        ).toInt()
        // tomorrowStatus 1 hides the free-enroll button. Every other value, 0 included, shows it.
        if (raceBean.tomorrowStatus == 1) {
            freeEnrollLayout.visibility = View.GONE
        } else {
            freeEnrollLayout.visibility = View.VISIBLE
        }
        raceStepText.text = StepRequest.getTodayStepNumber(this).toString()
        afterDayText.text = TimeUtil.afterDayString
        // The icon is the not-joined one only for status 0; any other value shows the joined icon.
        // setBounds is needed because setCompoundDrawables draws nothing without bounds.
        if (raceBean.tomorrowStatus == 0) {
            val drawable = resources.getDrawable(R.drawable.icon_race_not_join)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            afterDayText.setCompoundDrawables(null, null, drawable, null)
        } else {
            val drawable = resources.getDrawable(R.drawable.icon_race_join)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            afterDayText.setCompoundDrawables(null, null, drawable, null)
        }
        if (ProjectConfig.config.isShowAd) {
            val afterDayCount = getAfterDayCount()
            // Points are shown as yuan at 10000 points each; for example, 5000 points becomes
            // "0.5".
            val rewardYuan = (goldNumber / 10000.0).toString()
            val freeEnrollText =(freeEnrollGold / 10000.0).toString()
            // Builds an HTML string: the target and the pool size are coloured, and the pool is
            // the next-day count times the reward per person.
            afterDayDescText.text = Html.fromHtml(
                "达到<font color='#4753EC'>$selectedStep</font>步即可瓜分红包" +
                        "<br>红包池=报名人数<font color='#4753EC'>（$afterDayCount）" +
                        "*$rewardYuan" +
                        "元</font><br>免费报名<font color='#4753EC'>" +
                        "+$freeEnrollText" +
                        "</font>元，预估收入<font color='#4753EC'>" +
                        "+$rewardYuan" +
                        "</font>元"
            )
        }
        // Cancelling the old timer and task first makes sure that only one countdown ticks after
        // each refresh.
        clockTimer?.cancel()
        clockTimer = null
        clockTask?.cancel()
        clockTask = null
        clockTimer = Timer()
        // Countdown to midnight, refreshed every second
        val task = object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own background thread, so the text updates are
                // posted to the UI thread.
                runOnUiThread {
                    // Worked example: at 14:05:30 the texts read 09, 54 and 30; at 14:05:00, 09, 55 and 00.
                    val left = 86400 - TimeUtil.secondOfDay
                    val hourValue = (left / 3600).toString()
                    val minuteValue = (left / 60 % 60).toString()
                    val secondValue = (left % 60).toString()
                    // Pads single-digit values with a leading zero so that each field always shows
                    // two digits.
                    hourText.text = if (hourValue.length == 1) "0$hourValue" else hourValue
                    minuteText.text = if (minuteValue.length == 1) "0$minuteValue" else minuteValue
                    secondText.text =
                        if (secondValue.length == 1) "0$secondValue" else secondValue
                }
            }
        }
        this.clockTask = task
        // A delay of 0 fills the countdown at once instead of one second later.
        clockTimer?.schedule(task, 0, 1000)
        freeEnrollGoldText.text = "+$freeEnrollGold"
        currentDayText.text = TimeUtil.currDayString
        if (raceBean.todayStatus == 0) {
            val drawable = resources.getDrawable(R.drawable.icon_race_not_join)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            currentDayText.setCompoundDrawables(null, null, drawable, null)
        } else {
            val drawable = resources.getDrawable(R.drawable.icon_race_join)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            currentDayText.setCompoundDrawables(null, null, drawable, null)
        }
        // The "#,###" pattern adds grouping separators; for example, 17363 becomes "17,363".
        goingCompleteNumText.text = (DecimalFormat("#,###")).format(
            getTodayCompleteCount()
        )
        // The first division is integer division and happens before the division by 10000.0.
        // Example: with 1000 steps, 20920 joined and 1820 completed, 20920*5000/1820 is 57472,
        // which is shown as "5.75元". adjustPeopleCount never returns 0, so the divisor is never
        // zero.
        ongoingIncomeText.text = (DecimalFormat("#,###.##")).format(
            getTodayJoinCount() * getRewardPoint() / getTodayCompleteCount() / 10000.0
        ) + "元"
        goingJoinNumText.text = getTodayJoinCount().toString()
        // The pool is the full-day join count times the reward points per person, converted to
        // yuan.
        ongoingTotalRedWallText.text =
            (DecimalFormat("#,###.##")).format(
                getTodayJoinCount() * getRewardPoint() / 10000.0
            ) + "元"
        // This drawable is kept so that it can be applied to beforeDayText again after that text
        // is set, further down.
        val drawable: Drawable
        if (raceBean.yesterdayStatus == 0) {
            drawable = resources.getDrawable(R.drawable.icon_race_not_join)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            beforeDayText.setCompoundDrawables(null, null, drawable, null)
        } else {
            drawable = resources.getDrawable(R.drawable.icon_race_join)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            beforeDayText.setCompoundDrawables(null, null, drawable, null)
        }
        val yesterday = StepRequest.getYesterdayStepNumber(this)
        // The claim button is shown only when yesterday's step count reached the selected target
        // and yesterdayStatus is exactly 1.
        when (selectedStep) {
            1000 -> {
                if (yesterday >= 1000 && raceBean.yesterdayStatus == 1) {
                    rewardText.visibility = View.VISIBLE
                } else {
                    rewardText.visibility = View.GONE
                }
            }

            3000 -> {
                if (yesterday >= 3000 && raceBean.yesterdayStatus == 1) {
                    rewardText.visibility = View.VISIBLE
                } else {
                    rewardText.visibility = View.GONE
                }
            }

            8000 -> {
                if (yesterday >= 8000 && raceBean.yesterdayStatus == 1) {
                    rewardText.visibility = View.VISIBLE
                } else {
                    rewardText.visibility = View.GONE
                }
            }
        }
        beforeDayText.text = TimeUtil.beforeDayString
        // Sets the same yesterday icon again, right after the text has been replaced.
        beforeDayText.setCompoundDrawables(null, null, drawable, null)
        // Uses the full-day count for the day before, computed with 86400 seconds, times the
        // reward points, shown in yuan.
        beforeTotalIncomeText.text =
            (DecimalFormat("#,###.##")).format(
                getBeforeDayCount() * getRewardPoint() / 10000.0
            ) + "元"
        beforeJoinNumText.text = getBeforeDayCount().toString()
        // The 1000-step race for the next day is entered automatically
        if (selectedStep == 1000 && raceBean.tomorrowStatus == 0) {
            val map = HashMap<String, Int>()
            map["stepNumber"] = selectedStep
            presenter.joinRace(this, map) {
                loadRaceRecord()
            }
        }
    }

    /**
     * Base points for a free entry for each target. They are passed through PointUtils.filterPoint
     * before they are shown.
     */
    private fun getFreeEnrollPoint(): Int {
        return when (selectedStep) {
            1000 -> 300
            3000 -> 380
            8000 -> 460
            else -> 0
        }
    }

    /**
     * Base reward points per person for each target. They are also the multiplier for every pool
     * and income figure.
     */
    private fun getRewardPoint(): Int {
        return when (selectedStep) {
            1000 -> 5000
            3000 -> 6000
            8000 -> 7000
            else -> 0
        }
    }

    /**
     * The next-day count grows with the seconds elapsed today. The today and day-before counts use
     * the full 86400 seconds, so they stay fixed for the whole day.
     */
    private fun getAfterDayCount(): Int {
        return calcJoinCount(TimeUtil.secondOfDay, TimeUtil.afterDay)
    }

    private fun getTodayJoinCount(): Int {
        return calcJoinCount(86400, TimeUtil.currentDay)
    }

    private fun getBeforeDayCount(): Int {
        return calcJoinCount(86400, TimeUtil.beforeDay)
    }

    private fun getTodayCompleteCount(): Int {
        // The completed count is the partial-day join count for today, reduced by
        // adjustPeopleCount.
        return adjustPeopleCount(calcJoinCount(TimeUtil.secondOfDay, TimeUtil.currentDay))
    }

    // Grows with the elapsed time and the day number, scaled down for the higher step targets
    private fun calcJoinCount(time: Int, day: Int): Int {
        // Above 25000 seconds the slope triples, from 0.1 to 0.3 per second. Example: 20000 gives
        // 2000, and 86400 gives 61400*0.2+8640, which is 20920.
        val timeFactor =
            if (time <= 25000) 0.1 * time else (time - 25000) * 0.2 + 0.1 * time
        // A 2% compound rise per day number. With day 0 the factor is 1, so raw equals timeFactor.
        val dayFactor = 1.02.pow(day)
        val raw = (timeFactor * dayFactor).toInt()
        // Scales the count down for the higher targets. With raw 20920, 3000 steps gives 17363 and
        // 8000 steps gives 14016, each truncated.
        return when (selectedStep) {
            1000 -> raw
            3000 -> (raw * 0.83).toInt()
            8000 -> (raw * 0.67).toInt()
            else -> 0
        }
    }

    private fun adjustPeopleCount(peopleCount: Int): Int {
        // The factors are multiplied from left to right and the result is truncated. With 2000
        // people, 1000 steps gives 1820 and 3000 steps gives 1620*0.87, which truncates to 1409.
        val adjusted = when (selectedStep) {
            1000 -> (peopleCount * 0.91).toInt()
            3000 -> (peopleCount * 0.81 * 0.87).toInt()
            8000 -> (peopleCount * 0.61 * 0.81).toInt()
            else -> 0
        }
        // Zero is raised to 1, so the income division in updateRaceUi always has a nonzero
        // divisor.
        return if (adjusted == 0) 1 else adjusted
    }

    /**
     * Stops the countdown so that the timer thread no longer posts updates to a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        clockTask?.cancel()
        clockTimer?.cancel()
        clockTask = null
        clockTimer = null
    }
}
