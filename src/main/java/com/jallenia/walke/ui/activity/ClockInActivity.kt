/*
 * Shows the daily morning or night clock-in screen and lets the user claim the clock-in reward.
 * Each resume fetches the clock-in detail through ClockInActivityPresenter, stores it in
 * clockInInfo and redraws the screen from it in updateClockInView. When the detail reports access
 * 1, the button claims points via receivePoint and then reloads. Otherwise a one-second Timer
 * counts timeSlot down on the UI thread and reloads once it drops below zero. At most one timer is
 * kept: stopCountdown cancels it before a new one starts and on destroy.
 */
package com.jallenia.walke.ui.activity

import android.annotation.SuppressLint
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.cssf.chargerelaxed.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.ClockInInfoBean
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.ClockInActivityPresenter
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.DialogHelper
import com.jallenia.base.util.PointUtils
import com.jallenia.base.util.clickDelay
import com.jallenia.walke.databinding.ActivityClockInBinding

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import unnamed.AppVariant

class ClockInActivity : AdBaseActivity<BaseViewModel<*>, ActivityClockInBinding>() {

    /**
     * Created in initView. loadClockInDetail and the button handler both call it, so it must be
     * assigned before either runs.
     */
    private lateinit var presenter: ClockInActivityPresenter
    /**
     * Latest detail from the presenter, null until the first load returns. The view update and the
     * button handler do nothing while it is null, and the countdown decrements timeSlot on this
     * same object.
     */
    private var clockInInfo: ClockInInfoBean? = null
    /**
     * Timer and task are non-null only while a countdown runs. stopCountdown cancels and clears
     * both together.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_clock_in
    }

    override fun initView() {
        presenter = ClockInActivityPresenter()

        // 规则说明弹窗
        findViewById<TextView>(R.id.tv_gz)?.setOnClickListener {
            DialogHelper.showDaKaGuiZeDialog(this)
        }

        initListener()
    }

    override fun initDataObserver() {
    }

    override fun onResume() {
        super.onResume()
        // Opening or returning to the screen only refreshes it; passing false keeps it from
        // claiming the reward without a tap.
        loadClockInDetail(autoReceiveAfterLoad = false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any running countdown so its task stops posting updates once the screen is
        // destroyed.
        stopCountdown()
    }

    /**
     * 拉取打卡详情。autoReceiveAfterLoad=true 时若检测到 access==1 则立即领取。
     */
    private fun loadClockInDetail(autoReceiveAfterLoad: Boolean) {
        // The callback replaces clockInInfo and redraws before any claim, so the screen shows the
        // new state first.
        presenter.getClockInDetail(this) { result ->
            clockInInfo = result
            updateClockInView()
            if (result.access == 1 && autoReceiveAfterLoad) {
                presenter.receivePoint(this) {
                    // 领取成功后重新拉取详情
                    loadClockInDetail(autoReceiveAfterLoad = true)
                }
            }
        }
    }

    /** 停止本地倒计时 + 清理定时器引用 */
    private fun stopCountdown() {
        // Works when no countdown is running, since both calls use ?., and nulling the references
        // drops the cancelled objects.
        timerTask?.cancel()
        timer?.cancel()
        timerTask = null
        timer = null
    }

    private fun initListener() {
        mDataBinding.backImage.clickDelay {
            finish()
        }
        mDataBinding.buttonLayout.clickDelay {
            // Taps before the first detail arrives are ignored. Taps while access is not 1 are
            // also ignored; in that state the button shows the countdown.
            val current = clockInInfo ?: return@clickDelay
            if (current.access == 1) {
                // 领取 → 成功后刷新
                presenter.receivePoint(this) {
                    loadClockInDetail(autoReceiveAfterLoad = true)
                }
            }
        }
    }

    /** 秒换算成 HH:mm:ss（前导零补齐） */
    private fun formatSeconds(seconds: Int): String {
        // Integer division splits the total. For example, 3725 gives hour 1, minute 62 % 60 = 2
        // and second 5, returned as 01:02:05. Parts that are already two or more characters long,
        // such as 100 hours, are left as they are.
        var hour: String = (seconds / 3600).toString()
        var minute: String = ((seconds / 60) % 60).toString()
        var second: String = (seconds % 60).toString()
        if (hour.length == 1) hour = "0$hour"
        if (minute.length == 1) minute = "0$minute"
        if (second.length == 1) second = "0$second"
        return "$hour:$minute:$second"
    }

    /**
     * 按 currentClockInType/isOvertime 刷新 UI：早起/早睡/补卡四种态 + 倒计时本地递减。
     */
    @SuppressLint("SetTextI18n")
    private fun updateClockInView() {
        // Shadows the field with a non-null local, so the countdown task below keeps referring to
        // the object it was started with.
        val clockInInfo = clockInInfo ?: return
        mDataBinding.scrollView.visibility = View.VISIBLE
        mDataBinding.userNameText.text =
            UserInfoManager.getUserInfo(this).nickname

        // Type 2 draws the night state and type 1 the morning state. isOvertime 0 selects the
        // regular window text and any other value the make-up window. Other types leave these
        // views unchanged.
        if (clockInInfo.currentClockInType == 2) {
            if (clockInInfo.isOvertime == 0) {
                mDataBinding.titleText.text = "早睡打卡"
                mDataBinding.clockInTimeText.text = "早睡打卡 20:00-23:00"
            } else {
                mDataBinding.titleText.text = "早睡补卡"
                mDataBinding.clockInTimeText.text = "早睡补卡 23:00-06:00"
            }
            mDataBinding.productImage.setImageResource(R.drawable.img_clockin_night)

            // The calendar style keeps its own text colour and scroll background and instead sets
            // the rl_bg background and the date texts below.
            if (!AppVariant.isCalendarStyle()) {
                mDataBinding.clockInTimeText.setTextColor(resources.getColor(R.color.cc3ccee))
                mDataBinding.scrollView.setBackgroundResource(R.color.c6786A6)
            }
            mDataBinding.nightLayout.visibility = View.VISIBLE
            mDataBinding.morningLayout.visibility = View.GONE
            mDataBinding.descText.text = "再忙也要记得早睡哦"

            if (AppVariant.isCalendarStyle()) {
                mDataBinding.userNameText.text = "宜"
                mDataBinding.descText.text = "顺其自然"

                val tvDay = mDataBinding.root.findViewById<TextView>(R.id.tv_dey)
                tvDay.text = SimpleDateFormat(
                    "MM/dd",
                    Locale.getDefault()
                ).format(System.currentTimeMillis())

                mDataBinding.ymText.text = SimpleDateFormat(
                    "yyyy",
                    Locale.getDefault()
                ).format(System.currentTimeMillis())
                val rlBg = findViewById<LinearLayout>(com.jallenia.base.R.id.rl_bg)
                rlBg?.setBackgroundResource(R.drawable.bg_clock_in_night)
            } else {
                mDataBinding.centerLayout.setBackgroundResource(R.drawable.bg_clockin_center_night)
            }
            mDataBinding.productImageDesc.setImageResource(R.drawable.icon_clockin_goodnight)
        } else if (clockInInfo.currentClockInType == 1) {
            if (clockInInfo.isOvertime == 0) {
                mDataBinding.titleText.text = "早起打卡"
                mDataBinding.clockInTimeText.text = "早起打卡 06:00-09:00"
            } else {
                mDataBinding.titleText.text = "早起补卡"
                mDataBinding.clockInTimeText.text = "早起补卡 09:00-20:00"
            }
            mDataBinding.productImage.setImageResource(R.drawable.img_clockin_morning)

            if (!AppVariant.isCalendarStyle()) {
                mDataBinding.clockInTimeText.setTextColor(resources.getColor(com.jallenia.ad.R.color.white))
                mDataBinding.scrollView.setBackgroundResource(R.color.c9ED1DF)
            }
            mDataBinding.nightLayout.visibility = View.GONE
            mDataBinding.morningLayout.visibility = View.VISIBLE
            mDataBinding.descText.text = "真开心又在清晨遇见你"

            if (AppVariant.isCalendarStyle()) {
                mDataBinding.userNameText.text = "宜"
                mDataBinding.descText.text = "顺其自然"

                val tvDay = mDataBinding.root.findViewById<TextView>(R.id.tv_dey)
                tvDay.text = SimpleDateFormat(
                    "MM/dd",
                    Locale.getDefault()
                ).format(System.currentTimeMillis())

                mDataBinding.ymText.text = SimpleDateFormat(
                    "yyyy",
                    Locale.getDefault()
                ).format(System.currentTimeMillis())
                val rlBg = findViewById<LinearLayout>(com.jallenia.base.R.id.rl_bg)
                rlBg?.setBackgroundResource(R.drawable.bg_clock_in)
            } else {
                mDataBinding.centerLayout.setBackgroundResource(R.drawable.bg_clockin_center_morning)
            }
            mDataBinding.productImageDesc.setImageResource(R.drawable.icon_clockin_goodmorning)
        }
        mDataBinding.dayText.text = TimeUtil.currentDay.toString()
        mDataBinding.ymText.text = TimeUtil.currentYM

        if (UserInfoManager.isStartDoublePoint(this)) {
            mDataBinding.doubleIcon.visibility = View.VISIBLE
        } else {
            mDataBinding.doubleIcon.visibility = View.GONE
        }

        // access 1 means the reward can be claimed now, and the button shows the amount from
        // PointUtils.filterPoint. That amount is computed from the user's point, startDoublePoint
        // and the entry's point. Otherwise the button shows a countdown.
        if (clockInInfo.access == 1) {
            // The calendar and ad-aware styles show the badge only when ProjectConfig enables ads;
            // other styles always show it.
            when {
                AppVariant.isCalendarStyle() -> {
                    mDataBinding.triangleIcon.setImageResource(R.drawable.icon_clockin_ad)
                    mDataBinding.triangleIcon.visibility = if (ProjectConfig.config.isShowAd) View.VISIBLE else View.GONE
                }
                AppVariant.isAdAwareStyle() -> {
                    mDataBinding.triangleIcon.visibility = if (ProjectConfig.config.isShowAd) View.VISIBLE else View.GONE
                }
                else -> {
                    mDataBinding.triangleIcon.visibility = View.VISIBLE
                }
            }
            if (clockInInfo.isOvertime == 0) {
                mDataBinding.buttonDescText.text = "打卡+" +
                        PointUtils.filterPoint(
                            UserInfoManager.getUserInfo(this).point,
                            UserInfoManager.getUserInfo(this).startDoublePoint,
                            clockInInfo.point
                        ) + "金币"
            } else {
                mDataBinding.buttonDescText.text = "补卡+" +
                        PointUtils.filterPoint(
                            UserInfoManager.getUserInfo(this).point,
                            UserInfoManager.getUserInfo(this).startDoublePoint,
                            clockInInfo.point
                        ) + "金币"
            }
        } else {
            if (AppVariant.isCalendarStyle()) {
                mDataBinding.triangleIcon.setImageResource(R.drawable.icon_clockin_trigonum)
                mDataBinding.triangleIcon.visibility = View.VISIBLE
            } else {
                mDataBinding.triangleIcon.visibility = View.GONE
            }
            // Cancels any earlier countdown first, so repeated refreshes never leave two timers
            // writing the same text.
            stopCountdown()
            // 启动倒计时：timeSlot 每秒递减，小于 0 时重新拉一次详情
            timerTask = object : TimerTask() {
                // Timer runs on its own thread, so each tick posts to the text view. The text
                // update, the decrement and the check therefore all happen on the UI thread.
                override fun run() {
                    mDataBinding.buttonDescText.post {
                        // The label names the next window: during night (type 2) it counts to the
                        // morning clock-in, otherwise to the night one.
                        if (clockInInfo.currentClockInType == 2) {
                            mDataBinding.buttonDescText.text =
                                "距离早起打卡 ${formatSeconds(clockInInfo.timeSlot)}"
                        } else {
                            mDataBinding.buttonDescText.text =
                                "距离早睡打卡 ${formatSeconds(clockInInfo.timeSlot)}"
                        }
                        // The value is shown before it is decremented. A timeSlot of 2 displays 2,
                        // 1 and 0 over three ticks, and the reload happens on the tick that shows
                        // 0.
                        clockInInfo.timeSlot--
                        if (clockInInfo.timeSlot < 0) {
                            // 倒计时结束：停定时器并重新拉取详情
                            stopCountdown()
                            // Reloads with true, so if the window has opened, the reward is
                            // claimed without a tap.
                            loadClockInDetail(autoReceiveAfterLoad = true)
                        }
                    }
                }
            }
            timer = Timer()
            // A delay of 0 shows the first value at once, followed by one tick every 1000 ms.
            timer?.schedule(timerTask!!, 0, 1000)
        }
    }
}
