/*
 * Shows an earn-gold page: the gold balance, a seven-day sign-in row, a row of newbie tasks, a
 * list of sport check-in tasks and a feed ad slot. Page data arrives as an EarnGoldBean either
 * from the presenter through initEarnPageData or from an InitEarnPageEvent on the EventBus. Both
 * paths store the bean and call refreshAllViews, which redraws the sign-in row and rebuilds every
 * task row. onResume decides what to fetch again: an account change refetches the page, a new day
 * starts sign-in, and otherwise only the balance, ad and tasks are refreshed. Task clicks call the
 * presenter, and its success callbacks change the bean in place and rebuild the rows, so the
 * screen updates without a refetch.
 */
package com.jallenia.walke.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.cssf.chargerelaxed.R
import com.jallenia.base.base.AdBaseFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.EarnGoldBean
import com.jallenia.base.enums.NewbieTaskEnum
import com.jallenia.base.listener.SQFeedAdListener
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.EarnFragmentPresenter
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.CacheUtil
import com.jallenia.base.util.PointUtils
import com.jallenia.base.util.SizeUtil
import com.jallenia.base.util.Utils
import com.jallenia.base.util.clickDelay
import com.jallenia.base.util.ViewUtil
import com.jallenia.base.viewinterface.EarnFragmentViewInterface
import com.jallenia.walke.databinding.FragmentEarnGoldBinding
import com.jallenia.walke.ui.activity.PhoneLoginActivity
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.base.util.DialogHelper

import java.util.HashMap
import java.util.UUID

import org.greenrobot.eventbus.ThreadMode

import unnamed.InitEarnPageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.ToastHelper
import unnamed.WechatBindHelper

/**
 * Acts as the view side of EarnFragmentPresenter, which it creates in initView and passes itself
 * to. The lateinit views and the presenter are set only in initView, so every path that touches
 * them relies on initView having run first.
 */
class EarnFragment : AdBaseFragment<BaseViewModel<*>, FragmentEarnGoldBinding>(), EarnFragmentViewInterface {

    /**
     * Holds the latest page data and is null until the first load. Most drawing code dereferences
     * it with !!, so the refresh and rebuild methods must only run after it has been set.
     */
    private var earnGoldBean: EarnGoldBean? = null
    /**
     * Holds the seven sign-in item views in day order. refreshSignViews uses a position in this
     * list as a day index.
     */
    private val signViews = arrayListOf<View>()
    private var pageIndex = 0
    /**
     * Stays false until loadAd sends its first request, and from then on loadAd enforces the
     * 30-second reload window. A day change sets it back to false, so the first ad request of a
     * new day is not delayed.
     */
    private var adRequested = false
    private var scrollView: ScrollView? = null
    private lateinit var tvTotalGold: TextView
    private lateinit var tvMoney: TextView
    private lateinit var tvDailyTask: TextView
    private lateinit var tvSportTask: TextView
    private lateinit var ivWithdraw: ImageView

    private lateinit var signLayout: LinearLayout
    private lateinit var tvTotalSignDay: TextView
    private lateinit var signItem1: View
    private lateinit var signItem2: View
    private lateinit var signItem3: View
    private lateinit var signItem4: View
    private lateinit var signItem5: View
    private lateinit var signItem6: View
    private lateinit var signItem7: View
    private lateinit var llMotion: LinearLayout
    private lateinit var dataDetailLayout: RelativeLayout
    private lateinit var presenter: EarnFragmentPresenter
    private var viewInitialized = false
    private var needRefresh = false
    /**
     * Records when an ad request last passed the throttle or an ad last loaded, in milliseconds.
     * loadAd measures the 30-second window from this value.
     */
    private var lastAdTime = 0L
    /**
     * Makes the checkAccessNewInvite callback rebuild the task rows only once. An account change
     * clears it, so the new account gets one rebuild too.
     */
    private var inviteAccessChecked = false

    /**
     * Base gold rewards for sign-in days 1 to 7, indexed like signViews. Each number passes
     * through PointUtils.filterPoint before it is shown. The last slot is drawn as a gift box
     * instead of a number.
     */
    private val signRewards = arrayOf(666, 888, 1888, 2888, 3888, 5888, 8888)

    private lateinit var llTask: LinearLayout
    private lateinit var llNewTaskFrame: LinearLayout
    private lateinit var llTaskNew: LinearLayout
    private lateinit var llAdContent: LinearLayout

    /**
     * buildTaskViews sets this to true before it adds any rows. addNewbieTaskView then skips the
     * spacer in front of the first row it adds.
     */
    private var isFirstTaskItem = true
    private var requestId: String = UUID.randomUUID().toString()
    /**
     * Snapshot of the user token. onResume compares it with the current token to detect an account
     * switch.
     */
    private var lastUserToken: String = ""
    /**
     * Snapshot of TimeUtil.getLocalData(). When the value differs on the next onResume, the day
     * has changed since the fragment was last resumed.
     */
    private var lastLocalDate: String = ""

    companion object {
        /**
         * Creates the fragment with an empty arguments Bundle. No argument is read back in this
         * class.
         */
        fun newInstance(): EarnFragment {
            val args = Bundle()
            val fragment = EarnFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_earn_gold

    /**
     * Binds the views, creates the presenter and takes the token and date snapshots. Because the
     * snapshots match the current values, an onResume that follows at once finds neither a token
     * change nor a day change. With no bean loaded yet, it then calls getEarnGoldData.
     */
    override fun initView() {
        bindViews()
        presenter = EarnFragmentPresenter(this)
        viewInitialized = true
        lastUserToken = UserInfoManager.getUserToken(Utils.getApp())
        lastLocalDate = TimeUtil.getLocalData()
    }

    /**
     * Copies the binding's views into fields. signViews is cleared before the seven items are
     * added, so binding again leaves exactly seven entries in day order.
     */
    private fun bindViews() {
        scrollView = mDataBinding.scrollView
        tvTotalGold = mDataBinding.tvTotalGold
        tvMoney = mDataBinding.tvMoney
        tvDailyTask = mDataBinding.tvDailyTask
        tvSportTask = mDataBinding.tvSportTask
        ivWithdraw = mDataBinding.ivWithdraw

        signLayout = mDataBinding.llSign
        tvTotalSignDay = mDataBinding.tvTotalSignDay
        signItem1 = mDataBinding.signItem1
        signItem2 = mDataBinding.signItem2
        signItem3 = mDataBinding.signItem3
        signItem4 = mDataBinding.signItem4
        signItem5 = mDataBinding.signItem5
        signItem6 = mDataBinding.signItem6
        signItem7 = mDataBinding.signItem7

        signViews.clear()
        signViews.add(signItem1)
        signViews.add(signItem2)
        signViews.add(signItem3)
        signViews.add(signItem4)
        signViews.add(signItem5)
        signViews.add(signItem6)
        signViews.add(signItem7)

        llMotion = mDataBinding.llMotion
        dataDetailLayout = mDataBinding.rlDataDetail
        llTask = mDataBinding.llTask
        llNewTaskFrame = mDataBinding.llNewTaskFrame
        llTaskNew = mDataBinding.llTaskNew
        llAdContent = mDataBinding.llAdContent
        // Opens the withdrawal screen from the withdraw image.
        ivWithdraw.clickDelay {
            startActivity(Intent(activity, WithDrawActivity::class.java))
        }
    }

    override fun initDataObserver() {}

    /**
     * Picks a refresh path each time the fragment resumes. On an account change, the per-account
     * state is reset and the page data is requested again. On a day change, sign-in starts through
     * the presenter instead of a page fetch, and the task rows are not rebuilt here. On an
     * ordinary resume, the ad is reloaded and either the first fetch runs or only the balance
     * texts are refreshed, and then the task rows are rebuilt.
     */
    override fun onResume() {
        super.onResume()
        val tokenChanged = UserInfoManager.getUserToken(Utils.getApp()) != lastUserToken
        if (tokenChanged) {
            pageIndex = 0
            inviteAccessChecked = false
            needRefresh = false
            requestId = UUID.randomUUID().toString()
            presenter.getEarnGoldData()
        }
        // The token snapshot is updated after the check, so the same change triggers only one
        // refetch.
        lastUserToken = UserInfoManager.getUserToken(Utils.getApp())

        val dayChanged = lastLocalDate != TimeUtil.getLocalData()
        if (dayChanged) {
            // Clearing the flag first means the loadAd call just below is not held back by the
            // previous day's 30-second window.
            adRequested = false
            loadAd()
            needRefresh = false
            requestId = UUID.randomUUID().toString()
            presenter.startSign(activity)
        } else {
            loadAd()
            // A null bean means no page data has arrived yet, so it is fetched. Otherwise only the
            // balance and money texts are refreshed from the cached user info.
            if (earnGoldBean == null) {
                presenter.getEarnGoldData()
            } else {
                tvTotalGold.text = UserInfoManager.getUserInfo(Utils.getApp()).point.toString()
                tvMoney.text = "≈" + UserInfoManager.getUserInfo(Utils.getApp()).money + "元"
            }

            // The callback can fire on every resume, but the flag limits it to one rebuild until
            // the next account change.
            presenter.checkAccessNewInvite {
                if (!inviteAccessChecked) {
                    inviteAccessChecked = true
                    buildTaskViews()
                }
            }

            // Rebuilding on every resume picks up binding and withdrawal flags that changed on
            // other screens. buildTaskViews reads those flags from UserInfoManager.
            if (earnGoldBean != null && earnGoldBean!!.newbieTaskList.isNotEmpty()) {
                buildTaskViews()
            }
        }
        // Stores today's date so the next resume can detect a day change.
        lastLocalDate = TimeUtil.getLocalData()
    }

    /**
     * Refreshes the token snapshot when the fragment stops, so the next onResume compares against
     * the account that was active at that moment.
     */
    override fun onStop() {
        super.onStop()
        lastUserToken = UserInfoManager.getUserToken(Utils.getApp())
    }

    @SuppressLint("SetTextI18n")
    private fun refreshAllViews() {
        refreshSignViews()
        buildTaskViews()
        tvTotalGold.text = UserInfoManager.getUserInfo(Utils.getApp()).point.toString()
        tvMoney.text = "≈" + UserInfoManager.getUserInfo(Utils.getApp()).money + "元"
    }

    /**
     * Presenter callback that delivers new page data. It stores the bean and redraws the whole
     * page.
     */
    override fun initEarnPageData(earnGoldBean: EarnGoldBean?) {
        this.earnGoldBean = earnGoldBean
        refreshAllViews()
    }

    /**
     * Draws each of the seven items as past, today or future, based on todayIndex =
     * max(continuityDays - 1, 0). For example, continuityDays 3 gives todayIndex 2: items 0 and 1
     * are gray and marked claimed, item 2 is today, and items 3 to 6 show future rewards. After
     * drawing, it wires the click on today's item.
     */
    private fun refreshSignViews() {
        signLayout.visibility = View.VISIBLE
        // A streak of 0 is shown as 1 day, the same slot that todayIndex 0 selects.
        tvTotalSignDay.text = Html.fromHtml("已连续签到 <font color='#FF5C27'>${if (earnGoldBean?.continuityDays == 0) 1 else earnGoldBean!!.continuityDays}</font> 天")
        val todayIndex = if (earnGoldBean!!.continuityDays - 1 < 0) 0 else earnGoldBean!!.continuityDays - 1
        for (index in 0 until signViews.size) {
            val item = signViews[index]
            val ivSeizeGoldIcon: ImageView = item.findViewById(R.id.iv_seize_gold_icon)
            val tvSeizeGoldNum: TextView = item.findViewById(R.id.tv_seize_gold_num)
            val tvSeizeGoldDay: TextView = item.findViewById(R.id.tv_seize_gold_des)
            val ivBg: ImageView = item.findViewById(com.jallenia.base.R.id.iv_bg)
            val ivArrow: ImageView = item.findViewById(com.jallenia.base.R.id.iv_right)
            val ivAd1: ImageView = item.findViewById(com.jallenia.base.R.id.iv_ad_1)
            val ivAd2: ImageView = item.findViewById(R.id.iv_ad_2)
            // Day labels run from "01" to "07" for index 0 to 6.
            tvSeizeGoldDay.text = "0${index + 1}"
            if (index < todayIndex) {
                ivSeizeGoldIcon.setImageResource(R.drawable.icon_sign_gold_gray)
                tvSeizeGoldNum.text = "已领"
                ivBg.setImageResource(R.drawable.bg_sign_gray)
                ivAd1.visibility = View.GONE
                ivAd2.visibility = View.GONE
                ivArrow.visibility = View.GONE
                tvSeizeGoldDay.setTextColor(Color.parseColor("#333333"))
                tvSeizeGoldNum.setTextColor(Color.parseColor("#333333"))
            } else if (index == todayIndex) {
                tvSeizeGoldDay.setTextColor(resources.getColor(com.jallenia.ad.R.color.white))
                tvSeizeGoldNum.setTextColor(resources.getColor(com.jallenia.ad.R.color.white))
                // doubleSigned 0 means today's double reward is not yet claimed. The item is
                // highlighted, and the ad badge appears only when ads are enabled. Index 6, the
                // last of seven, shows the gift box and uses the second ad badge.
                if (earnGoldBean!!.doubleSigned == 0) {
                    if (index == signRewards.size - 1) {
                        ivSeizeGoldIcon.setImageResource(R.drawable.icon_sign_red_wall)
                        tvSeizeGoldNum.text = "超级礼盒"
                        ivBg.setImageResource(R.drawable.bg_sign_wall)
                        ivAd1.visibility = View.GONE
                        if (ProjectConfig.getConfig().isShowAd()) {
                            ivAd2.visibility = View.VISIBLE
                        } else {
                            ivAd2.visibility = View.GONE
                        }
                        ivArrow.visibility = View.GONE
                    } else {
                        ivSeizeGoldIcon.setImageResource(R.drawable.icon_sign_gold_light)
                        // The shown reward comes from filterPoint using the user's points,
                        // startDoublePoint and the base reward for this day. For example, day 3
                        // passes 1888 as the base.
                        tvSeizeGoldNum.text = "${PointUtils.filterPoint(UserInfoManager.getUserInfo(Utils.getApp()).point, UserInfoManager.getUserInfo(Utils.getApp()).startDoublePoint, signRewards[index])}金币"
                        ivBg.setImageResource(R.drawable.bg_sign_cur)
                        if (ProjectConfig.getConfig().isShowAd()) {
                            ivAd1.visibility = View.VISIBLE
                        } else {
                            ivAd1.visibility = View.GONE
                        }
                        ivAd2.visibility = View.GONE
                        ivArrow.visibility = View.VISIBLE
                    }
                } else {
                    // Today's double reward has already been claimed. The gift slot keeps its own
                    // icon and background, and other slots turn gray. All badges and the arrow are
                    // hidden.
                    if (index == signRewards.size - 1) {
                        ivSeizeGoldIcon.setImageResource(R.drawable.icon_sign_red_wall)
                        tvSeizeGoldNum.text = "已领"
                        ivBg.setImageResource(R.drawable.bg_sign_wall)
                    } else {
                        ivSeizeGoldIcon.setImageResource(R.drawable.icon_sign_gold_gray)
                        tvSeizeGoldNum.text = "已签到"
                        ivBg.setImageResource(R.drawable.bg_sign_gray)
                        tvSeizeGoldDay.setTextColor(Color.parseColor("#333333"))
                        tvSeizeGoldNum.setTextColor(Color.parseColor("#333333"))
                    }
                    ivAd1.visibility = View.GONE
                    ivAd2.visibility = View.GONE
                    ivArrow.visibility = View.GONE
                }
            } else {
                // Future days show their reward and ad badge in the "light" style. Day 7 is drawn
                // as the gift box with white text.
                if (index == signRewards.size - 1) {
                    ivSeizeGoldIcon.setImageResource(R.drawable.icon_sign_red_wall)
                    tvSeizeGoldNum.text = "超级礼盒"
                    ivBg.setImageResource(R.drawable.bg_sign_wall)
                    ivAd1.visibility = View.GONE
                    if (ProjectConfig.getConfig().isShowAd()) {
                        ivAd2.visibility = View.VISIBLE
                    } else {
                        ivAd2.visibility = View.GONE
                    }
                    ivArrow.visibility = View.GONE
                    tvSeizeGoldDay.setTextColor(resources.getColor(com.jallenia.ad.R.color.white))
                    tvSeizeGoldNum.setTextColor(resources.getColor(com.jallenia.ad.R.color.white))
                } else {
                    ivSeizeGoldIcon.setImageResource(R.drawable.icon_sign_gold_light)
                    tvSeizeGoldNum.text = "${PointUtils.filterPoint(UserInfoManager.getUserInfo(Utils.getApp()).point, UserInfoManager.getUserInfo(Utils.getApp()).startDoublePoint, signRewards[index])}金币"
                    ivBg.setImageResource(R.drawable.bg_sign_light)
                    if (ProjectConfig.getConfig().isShowAd()) {
                        ivAd1.visibility = View.VISIBLE
                    } else {
                        ivAd1.visibility = View.GONE
                    }
                    ivAd2.visibility = View.GONE
                    ivArrow.visibility = View.GONE
                    tvSeizeGoldDay.setTextColor(Color.parseColor("#333333"))
                    tvSeizeGoldNum.setTextColor(Color.parseColor("#333333"))
                }
            }
        }
        // Clamps the click target to the last of the seven items. For example, continuityDays 10
        // gives todayIndex 9, which maps to item 6.
        val index = if (todayIndex >= 7) 6 else todayIndex
        val item = if (index < 0) signViews[0] else signViews[index]
        // The click only acts while doubleSigned is 0. The success callback sets the flag to 1
        // locally and redraws, so the item turns gray without a refetch.
        item.clickDelay {
            if (earnGoldBean!!.doubleSigned == 0) {
                presenter.doubleSign(activity, earnGoldBean!!.doubleSignedSecret) {
                    earnGoldBean!!.doubleSigned = 1
                    refreshSignViews()
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun addMotionView(sportTask: EarnGoldBean.SportsClockInList, isNotLast: Boolean) {
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(R.layout.view_motion, null)
        val ivMotionIcon: ImageView = itemView.findViewById(R.id.iv_motion_icon)
        val tvMotionTitle: TextView = itemView.findViewById(R.id.tv_motion_title)
        val tvMotionGoldNum: TextView = itemView.findViewById(R.id.tv_motion_gold_num)
        val tvMotionDes: TextView = itemView.findViewById(R.id.tv_motion_des)
        val tvMotionButton: TextView = itemView.findViewById(R.id.tv_motion_button)
        val process: TextView = itemView.findViewById(R.id.tv_motion_process)
        // The reward text runs the task's base points through the same filterPoint rule as the
        // sign-in rewards.
        tvMotionGoldNum.text = "+${PointUtils.filterPoint(UserInfoManager.getUserInfo(Utils.getApp()).point, UserInfoManager.getUserInfo(Utils.getApp()).startDoublePoint, sportTask.point)}"
        process.text = "${sportTask.completeNumber}/${sportTask.total}"
        // Types 1 to 5 pick an icon, title and description. Any other type is still added to
        // llMotion, but hidden.
        when (sportTask.type) {
            1 -> { ivMotionIcon.setImageResource(R.drawable.icon_earn_gold_basketball); tvMotionTitle.text = "平板支撑"; tvMotionDes.text = "坚持1分钟，促进血液循环" }
            2 -> { ivMotionIcon.setImageResource(R.drawable.icon_earn_gold_basketball_2); tvMotionTitle.text = "打篮球"; tvMotionDes.text = "坚持运动，提神醒脑" }
            3 -> { ivMotionIcon.setImageResource(R.drawable.icon_earn_gold_pingpang); tvMotionTitle.text = "打乒乓球"; tvMotionDes.text = "工作之余动一动，缓解压力" }
            4 -> { ivMotionIcon.setImageResource(R.drawable.icon_earn_gold_badminton); tvMotionTitle.text = "打羽毛球"; tvMotionDes.text = "坚持运动出汗，强身健体" }
            5 -> { ivMotionIcon.setImageResource(R.drawable.icon_earn_gold_water); tvMotionTitle.text = "喝水"; tvMotionDes.text = "每天8杯水，多喝多健康" }
            else -> itemView.visibility = View.GONE
        }
        // A task counts as finished once completeNumber reaches total. For example, 3/3 shows the
        // gray finished button.
        if (sportTask.completeNumber >= sportTask.total) {
            tvMotionButton.text = "已完成"
            tvMotionButton.setTextColor(resources.getColor(com.jallenia.ad.R.color.white))
            tvMotionButton.setBackgroundResource(R.drawable.bg_btn_earn_gray)
        } else {
            when (sportTask.status) {
                0 -> {
                    tvMotionButton.text = "做运动"
                    tvMotionButton.setTextColor(Color.parseColor("#FF3021"))
                    tvMotionButton.setBackgroundResource(R.drawable.bg_btn_earn)
                }
                1 -> {
                    // startCountdown sets the button text to the remaining mm:ss, then this branch
                    // applies the gray style.
                    startCountdown(sportTask, tvMotionButton)
                    tvMotionButton.setTextColor(resources.getColor(com.jallenia.ad.R.color.white))
                    tvMotionButton.setBackgroundResource(R.drawable.bg_btn_earn_gray)
                }
                2 -> {
                    tvMotionButton.text = "领取"
                    tvMotionButton.setTextColor(resources.getColor(com.jallenia.ad.R.color.white))
                    tvMotionButton.setBackgroundResource(R.drawable.bg_btn_earn_light)
                    if (ProjectConfig.getConfig().isShowAd()) {
                        tvMotionButton.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, R.drawable.ic_earn_ad, null), null, null, null)
                        tvMotionButton.compoundDrawablePadding = SizeUtil.dp2px(3f)
                    }
                }
            }
            tvMotionButton.clickDelay {
                // Clicks while status is 1, the countdown, fall through both branches and do
                // nothing.
                if (sportTask.completeNumber == sportTask.total) return@clickDelay
                if (sportTask.status == 0) {
                    val params = HashMap<String, String>()
                    params["type"] = sportTask.type.toString()
                    // Starts the task on the server. On success the countdown is set to the full
                    // intervalSeconds, and the rebuild redraws this row in status 1, which starts
                    // the countdown. For example, 300 seconds shows "05:00".
                    presenter.startSportTask(activity, "/point/startSportPoint", params) {
                        sportTask.status = 1
                        sportTask.timeSlot = sportTask.intervalSeconds
                        buildTaskViews()
                    }
                } else if (sportTask.status == 2) {
                    val params = HashMap<String, String>()
                    params["type"] = sportTask.type.toString()
                    // Claims the reward, showing an ad first when ads are enabled. On success the
                    // task goes back to status 0 with one more completion, so 1/3 becomes 2/3 and
                    // the row shows the start button again.
                    presenter.receiveTaskPoint(activity, "/point/receiveSportPoint", params, isShowAd = ProjectConfig.getConfig().isShowAd()) {
                        llMotion.removeAllViews()
                        sportTask.status = 0
                        sportTask.completeNumber += 1
                        buildTaskViews()
                    }
                }
            }
        }
        llMotion.addView(itemView)
    }

    @SuppressLint("SetTextI18n")
    private fun addNewbieTaskView(newbieTask: EarnGoldBean.NewbieTaskList) {
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(R.layout.view_task, null)
        val ivTaskIcon: ImageView = itemView.findViewById(R.id.iv_task_icon)
        val tvTaskTitle: TextView = itemView.findViewById(R.id.tv_task_title)
        val tvTaskGoldNum: TextView = itemView.findViewById(R.id.tv_motion_gold_num)
        val tvTaskButton: TextView = itemView.findViewById(R.id.tv_task_button)
        tvTaskButton.setTextColor(Color.parseColor("#FF3021"))
        tvTaskButton.setBackgroundResource(R.drawable.bg_btn_earn)
        when (newbieTask.type) {
            1 -> {
                ivTaskIcon.setImageResource(R.drawable.icon_earn_gold_wall)
                tvTaskTitle.text = "首次提现"
                tvTaskGoldNum.text = "+${PointUtils.filterPoint(UserInfoManager.getUserInfo(Utils.getApp()).point, UserInfoManager.getUserInfo(Utils.getApp()).startDoublePoint, newbieTask.point)}"
                tvTaskButton.text = "去提现"
                // Until the withdrawal is done, the click opens the withdrawal screen. After it,
                // the click claims the reward and saves isReceiveWithdrawPoint, which stops
                // buildTaskViews from marking the claimed task as claimable again.
                tvTaskButton.clickDelay {
                    if (newbieTask.isComplete == 0) {
                        startActivity(Intent(activity, WithDrawActivity::class.java))
                    } else {
                        presenter.receiveTaskPoint(activity, "/point/receiveWithdrawPoint", isShowAd = ProjectConfig.getConfig().isShowAd()) {
                            CacheUtil.updateSharedPreferencesBoolean(requireContext(), "isReceiveWithdrawPoint", true)
                            newbieTask.isComplete = -1
                            buildTaskViews()
                        }
                    }
                }
            }
            2 -> {
                ivTaskIcon.setImageResource(R.drawable.icon_earn_gold_phone)
                tvTaskTitle.text = "绑定手机号"
                tvTaskGoldNum.text = "+${PointUtils.filterPoint(UserInfoManager.getUserInfo(Utils.getApp()).point, UserInfoManager.getUserInfo(Utils.getApp()).startDoublePoint, newbieTask.point)}"
                tvTaskButton.text = "去绑定"
                tvTaskButton.clickDelay {
                    if (newbieTask.isComplete == 0) {
                        val intent = Intent(activity, PhoneLoginActivity::class.java)
                        // Starts the phone login screen with from = 1.
                        intent.putExtra("from", 1)
                        startActivity(intent)
                    } else {
                        presenter.receiveTaskPoint(activity, "/point/receiveBindMobilePoint", isShowAd = ProjectConfig.getConfig().isShowAd()) {
                            newbieTask.isComplete = -1
                            buildTaskViews()
                        }
                    }
                }
            }
            3 -> {
                ivTaskIcon.setImageResource(R.drawable.icon_earn_gold_wechat)
                tvTaskTitle.text = "绑定微信号"
                tvTaskGoldNum.text = "+${PointUtils.filterPoint(UserInfoManager.getUserInfo(Utils.getApp()).point, UserInfoManager.getUserInfo(Utils.getApp()).startDoublePoint, newbieTask.point)}"
                tvTaskButton.text = "去绑定"
                // This branch checks the user's bindWechat flag, not isComplete. bindWechat 0
                // starts the bind flow, and any other value claims the reward.
                tvTaskButton.clickDelay {
                    if (UserInfoManager.getUserInfo(Utils.getApp()).bindWechat == 0) {
                        launchBindFlow()
                    } else {
                        presenter.receiveTaskPoint(activity, "/point/receiveBindWechatPoint", isShowAd = ProjectConfig.getConfig().isShowAd()) {
                            newbieTask.isComplete = -1
                            buildTaskViews()
                        }
                    }
                }
                // Rows of type 3 are always hidden. Their click setup stays in place but cannot be
                // reached.
                itemView.visibility = View.GONE
            }
            4 -> {
                ivTaskIcon.setImageResource(R.drawable.icon_earn_gold_code)
                tvTaskTitle.text = "填写邀请码"
                tvTaskGoldNum.text = "+${PointUtils.filterPoint(UserInfoManager.getUserInfo(Utils.getApp()).point, UserInfoManager.getUserInfo(Utils.getApp()).startDoublePoint, newbieTask.point)}"
                tvTaskButton.text = "去填写"
                // While the task is not done, a dialog asks for an invite code. The user's own
                // code is rejected with a toast. Any other code is sent as the inviteCode
                // parameter, and the dialog closes only when the claim succeeds.
                tvTaskButton.clickDelay {
                    if (newbieTask.isComplete == 0) {
                        DialogHelper.showInviteCodeDialog(requireActivity()) { dialog, inputCode ->
                            if (inputCode == UserInfoManager.getUserInfo(Utils.getApp()).inviteCode) {
                                ToastHelper.show("不能填自己的邀请码")
                            } else {
                                val params = HashMap<String, String>()
                                params["inviteCode"] = inputCode
                                presenter.receiveTaskPoint(activity, "/point/receiveBindParentPoint", params, ProjectConfig.getConfig().isShowAd()) {
                                    dialog.dismiss()
                                    newbieTask.isComplete = -1
                                    buildTaskViews()
                                }
                            }
                        }
                    }
                }
            }
            else -> itemView.visibility = View.GONE
        }
        // This runs after the type branch and restyles the button as a claim button when the task
        // is done but not yet claimed.
        if (newbieTask.isComplete == 1) {
            tvTaskButton.text = "领取"
            tvTaskButton.setTextColor(resources.getColor(com.jallenia.ad.R.color.white))
            tvTaskButton.setBackgroundResource(R.drawable.bg_btn_earn_light)
            if (ProjectConfig.getConfig().isShowAd()) {
                tvTaskButton.setCompoundDrawablesWithIntrinsicBounds(ResourcesCompat.getDrawable(resources, R.drawable.ic_earn_ad, null), null, null, null)
                tvTaskButton.compoundDrawablePadding = 10
            }
        }
        // Zero width with weight 1 makes the visible rows share the width of llTaskNew equally.
        val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.weight = 1F
        if (isFirstTaskItem) {
            isFirstTaskItem = false
        } else {
            // spacer between task items
            val divider = View(requireContext())
            divider.layoutParams = ViewGroup.LayoutParams(SizeUtil.dp2px(5f), SizeUtil.dp2px(1f))
            // The spacer is added only in front of a visible row, so hidden rows, such as type 3
            // or an unknown type, leave no gap.
            if (itemView.visibility != View.GONE) {
                llTaskNew.addView(divider)
            }
        }

        llTaskNew.addView(itemView, layoutParams)
    }

    /**
     * Clears llTaskNew and first brings each newbie task's isComplete in line with the user flags.
     * Tasks at -1 are counted instead of drawn. Placeholders or a finished message are then added,
     * and the frame is hidden when every task is claimed. Last, it rebuilds the sport rows.
     */
    private fun buildTaskViews() {
        // Without a context, rows cannot be inflated, so a toast is shown and nothing is rebuilt.
        if (context == null) {
            ToastHelper.show("加载页面错误")
            return
        }
        llTaskNew.removeAllViews()
        isFirstTaskItem = true
        var claimedTaskCount = 0
        for (index in 0 until earnGoldBean!!.newbieTaskList.size) {
            val newbieTask = earnGoldBean!!.newbieTaskList[index]
            if (newbieTask.type == NewbieTaskEnum.FIRST_WITHDRAWAL.code?.toInt()) {
                val isReceiveWithdrawPoint: Boolean = CacheUtil.getSharedPreferencesBoolean(requireContext(), "isReceiveWithdrawPoint", false)
                // Once the user has withdrawn, the task becomes claimable. The saved flag only
                // matters when the task is already at -1: without the flag, a claimed task would
                // be set back to 1 here.
                if (UserInfoManager.getUserInfo(Utils.getApp()).hasWithdraw == 1) {
                    if (!isReceiveWithdrawPoint) {
                        newbieTask.isComplete = 1
                    }
                    if (newbieTask.isComplete == 0) {
                        newbieTask.isComplete = 1
                    }
                }
            }
            // Each binding task moves from 0 to 1 once the matching user flag is 1. A task already
            // at -1 stays claimed.
            if (newbieTask.type == NewbieTaskEnum.BIND_MOBILE.code?.toInt() && UserInfoManager.getUserInfo(Utils.getApp()).bindMobile == 1 && newbieTask.isComplete == 0) {
                newbieTask.isComplete = 1
            }
            if (newbieTask.type == NewbieTaskEnum.BIND_WECHAT.code?.toInt() && UserInfoManager.getUserInfo(Utils.getApp()).bindWechat == 1 && newbieTask.isComplete == 0) {
                newbieTask.isComplete = 1
            }
            if (newbieTask.type == NewbieTaskEnum.INVITATION_CODE.code?.toInt() && UserInfoManager.getUserInfo(Utils.getApp()).bindInviteCode == 1 && newbieTask.isComplete == 0) {
                newbieTask.isComplete = 1
            }
            if (newbieTask.isComplete != -1) {
                addNewbieTaskView(newbieTask)
            } else {
                claimedTaskCount++
            }
        }
        // fill the slots of finished tasks with empty placeholders
        if (claimedTaskCount in 1..2) {
            // For example, 2 claimed tasks add two pairs of a 5dp spacer and an empty weighted
            // slot.
            for (index in 1..claimedTaskCount) {
                val emptySlot = View(requireContext())
                val emptySlotParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                emptySlotParams.weight = 1F
                val divider = View(requireContext())
                val dividerParams = LinearLayout.LayoutParams(SizeUtil.dp2px(5f), SizeUtil.dp2px(1f))
                llTaskNew.addView(divider, dividerParams)
                llTaskNew.addView(emptySlot, emptySlotParams)
            }
        }
        // A count of exactly 3 shows a centered message that all newbie tasks are done.
        if (claimedTaskCount == 3) {
            val tvAllDone = TextView(requireContext())
            tvAllDone.setTextColor(Color.parseColor("#666666"))
            tvAllDone.textSize = 14F
            tvAllDone.gravity = Gravity.CENTER
            tvAllDone.text = "新手任务都已完成啦！"
            tvAllDone.setPadding(0, SizeUtil.dp2px(10f), 0, SizeUtil.dp2px(10f))
            val allDoneParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
            allDoneParams.weight = 1F
            llTaskNew.addView(tvAllDone, allDoneParams)
        }
        // When every task is claimed, the whole frame is hidden. This includes an empty list,
        // where both counts are 0.
        if (claimedTaskCount == earnGoldBean!!.newbieTaskList.size) {
            llNewTaskFrame.visibility = View.GONE
        } else {
            llNewTaskFrame.visibility = View.VISIBLE
        }
        // Both containers are cleared before the sport rows are added again, so repeated rebuilds
        // do not duplicate rows.
        llTask.removeAllViews()
        llMotion.removeAllViews()
        for (index in 0 until earnGoldBean!!.sportsClockInList.size) {
            // A sport task with an empty id is given the current time in milliseconds as a string.
            if (TextUtils.isEmpty(earnGoldBean!!.sportsClockInList[index].id)) {
                earnGoldBean!!.sportsClockInList[index].id = System.currentTimeMillis().toString()
            }
            addMotionView(earnGoldBean!!.sportsClockInList[index], index != earnGoldBean!!.sportsClockInList.size - 1)
        }
    }

    private fun launchBindFlow() {
        // Starts the bind flow with "earn" as its source tag.
        WechatBindHelper().startBind("earn")
    }

    /**
     * Requests a feed ad into llAdContent through MainActivity when ads are enabled. For example,
     * with lastAdTime at 100000, a call at 120000 returns at once because only 20000 ms have
     * passed, while a call at 131000 goes ahead and records the new time.
     */
    private fun loadAd() {
        if (!ProjectConfig.getConfig().isShowAd()) return
        // after the first request, reload at most once every 30 seconds
        if (adRequested) {
            val now = System.currentTimeMillis()
            if (now - lastAdTime < 30_000) return
            lastAdTime = now
        }
        // Returns when the fragment is not added, before the activity cast below.
        if (!isAdded) return
        adRequested = true
        (activity as MainActivity).loadFeedAd(llAdContent, "", false, object : SQFeedAdListener {
            override fun onSingleLoaded(ad: View) {
                // Puts the loaded ad into the slot. The ad view is detached from any old parent
                // first, because Android does not let a view with a parent be added to another
                // group.
                lastAdTime = System.currentTimeMillis()
                llAdContent.removeAllViews()
                ViewUtil.removeFromParent(ad)
                llAdContent.addView(ad)
                ViewUtil.show(llAdContent)
            }

            override fun onAdLoadedFail() {
                // On failure it tries again through loadAd. By then adRequested is true, so the
                // retry is subject to the 30-second window.
                loadAd()
            }
        })
    }

    /**
     * Shows timeSlot as mm:ss and calls itself every second through postDelayed, counting timeSlot
     * down by one each time. For example, 125 shows "02:05". When timeSlot reaches 0, the task
     * moves to status 2 and the button becomes the claim button. The isAdded check ends the chain
     * once the fragment is detached.
     */
    private fun startCountdown(sportTask: EarnGoldBean.SportsClockInList, tvGoLook: TextView) {
        if (!isAdded) return
        var minute = (sportTask.timeSlot / 60).toString()
        var second = (sportTask.timeSlot % 60).toString()
        if (minute.length == 1) {
            minute = "0$minute"
        }
        if (second.length == 1) {
            second = "0$second"
        }
        if (sportTask.timeSlot > 0) {
            tvGoLook.setTextColor(resources.getColor(com.jallenia.ad.R.color.white))
            tvGoLook.setBackgroundResource(R.drawable.bg_btn_earn_gray)
            tvGoLook.text = "$minute:$second"
            tvGoLook.postDelayed({
                sportTask.timeSlot -= 1
                startCountdown(sportTask, tvGoLook)
            }, 1000L)
        } else {
            sportTask.status = 2
            tvGoLook.text = "领取"
            tvGoLook.setTextColor(resources.getColor(com.jallenia.ad.R.color.white))
            tvGoLook.setBackgroundResource(R.drawable.bg_btn_earn_light)
            if (ProjectConfig.getConfig().isShowAd()) {
                tvGoLook.setCompoundDrawablesWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_earn_ad, null),
                    null,
                    null,
                    null
                )
                tvGoLook.compoundDrawablePadding = 10
            }
        }
    }

    /**
     * 滚动到底部
     */
    fun scrollToBottom() {
        // Scrolls to the bottom after a 1-second delay. It does nothing if scrollView has not been
        // bound yet.
        scrollView?.postDelayed({
            scrollView?.fullScroll(ScrollView.FOCUS_DOWN)
        }, 1000L)
    }

    /**
     * Receives new page data on the main thread and redraws the page, the same as
     * initEarnPageData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(initEarnPageEvent: InitEarnPageEvent) {
        earnGoldBean = initEarnPageEvent.getEarnGoldBean()
        refreshAllViews()
    }

    /**
     * Returning true asks the base fragment to register for EventBus events. onDestroy
     * unregisters.
     */
    override fun regEvent(): Boolean = true

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
