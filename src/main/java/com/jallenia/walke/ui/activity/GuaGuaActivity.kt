/*
 * Drives a scratch-card screen: initView binds the views, fills the balance labels, builds a line
 * of winner messages, loads a feed ad and asks the presenter for today's card info. Each info
 * result is stored in guaGuaInfo and posted to refreshUi, which shows the remaining count, chooses
 * a state for the countdown strip, fills the prize labels, redraws the six cards and starts a
 * one-second Timer when none is running. Scratching starts a presenter request, and the reward
 * dialog opens only once both the scratch-finished callback and the result have arrived.
 * shouldReload lets the add-cards path skip the reload in the next onResume.
 */
package com.jallenia.walke.ui.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.cssf.chargerelaxed.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.data.bean.GetGuaGuaBean
import com.jallenia.base.data.bean.GuaGuaBean
import com.jallenia.base.listener.SQFeedAdListener
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.GuaguaActivityPresenter
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.PointUtils
import com.jallenia.base.util.ViewUtil
import com.jallenia.base.util.clickDelay
import com.jallenia.tools.extension.setDrawableLeft
import com.jallenia.walke.databinding.ActivityGuaguaBinding
import com.jallenia.walke.view.weight.GuaView
import com.jallenia.walke.view.weight.MyTextView
import com.google.gson.Gson
import java.text.DecimalFormat
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import unnamed.AppVariant
import unnamed.RandomUserUtil
import unnamed.ToastUtil

class GuaGuaActivity : AdBaseActivity<BaseViewModel<*>, ActivityGuaguaBinding>() {
    override fun getLayoutId() = R.layout.activity_guagua

    /**
     * Created first in initView; the GuaView listener and every load path call it, so nothing may
     * use it before initView runs.
     */
    private lateinit var presenter: GuaguaActivityPresenter
    private var ruleImage: ImageView? = null
    private var numText: TextView? = null
    private var moneyText: TextView? = null
    private var goldText: TextView? = null
    private var scrollView: ScrollView? = null
    private var luckPeopleText: MyTextView? = null
    private var item1Layout: RelativeLayout? = null
    private var image1: ImageView? = null
    private var item2Layout: RelativeLayout? = null
    private var image2: ImageView? = null
    private var item3Layout: RelativeLayout? = null
    private var image3: ImageView? = null
    private var item4Layout: RelativeLayout? = null
    private var image4: ImageView? = null
    private var item5Layout: RelativeLayout? = null
    private var image5: ImageView? = null
    private var item6Layout: RelativeLayout? = null
    private var image6: ImageView? = null
    private var text6: TextView? = null
    private var text5: TextView? = null
    private var text4: TextView? = null
    private var text3: TextView? = null
    private var text2: TextView? = null
    private var text1: TextView? = null
    private var guaView: GuaView? = null
    private var countDownText: TextView? = null
    private var countDownLayout: RelativeLayout? = null
    /**
     * timerTask and timer are both set while a countdown runs and both cleared together; refreshUi
     * tests timer == null so a repeated refresh never schedules a second Timer.
     */
    private var timerTask: TimerTask? = null
    private var timer: Timer? = null
    /**
     * Null until the first load returns; refreshUi dereferences it with !!, so it is only posted
     * after a result has been stored here.
     */
    private var guaGuaInfo: GuaGuaBean? = null
    /**
     * itemLayouts and itemImages hold the six card slots in order 1 to 6, and setupCards indexes
     * them from 0 to 5.
     */
    private var itemLayouts = ArrayList<RelativeLayout?>()
    /**
     * Holds five labels in the order text5 down to text1 (text6 is never added); index i is paired
     * with prizeValues[i] in refreshUi.
     */
    private var itemTexts = ArrayList<TextView?>()
    private var itemImages = ArrayList<ImageView?>()
    private var luckText: String = ""
    private val prizeValues = arrayOf(2000, 1000, 600, 300, 100)
    /**
     * setupCards draws random.nextInt(5), so that bound must match the five entries here.
     */
    private val imageResIds: Array<Int> = arrayOf(
        R.drawable.img_guagua_1,
        R.drawable.img_guagua_2,
        R.drawable.img_guagua_3,
        R.drawable.img_guagua_4,
        R.drawable.img_guagua_5
    )

    private var adContainer: LinearLayout? = null
    private var adLoaded = false

    private var backButton: ImageView? = null
    /**
     * Cleared only by the add-cards path, so the next onResume skips one reload; onResume sets it
     * back to true.
     */
    private var shouldReload = true

    override fun initDataObserver() {
    }

    /**
     * The order matters: bindViews fills the fields that setupListeners and the later loads read,
     * and the presenter must exist before the listener can call it.
     */
    override fun initView() {
        presenter = GuaguaActivityPresenter()
        backButton = findViewById(com.jallenia.base.R.id.iv_back)
        backButton!!.clickDelay { finish() }
        bindViews()
        setupListeners()
        buildLuckText()
        loadAdIntoContainer()
        loadGuaGuaInfo()
    }

    private fun bindViews() {
        numText = findViewById(R.id.tv_num)
        moneyText = findViewById(R.id.tv_my_money)
        goldText = findViewById(R.id.tv_my_gold)
        scrollView = findViewById(com.jallenia.ad.R.id.scrollView)
        luckPeopleText = findViewById(R.id.tv_luck_people)
        item1Layout = findViewById(R.id.rl_item_1)
        image1 = findViewById(R.id.iv_item_1)
        item2Layout = findViewById(R.id.rl_item_2)
        image2 = findViewById(R.id.iv_item_2)
        item3Layout = findViewById(R.id.rl_item_3)
        image3 = findViewById(R.id.iv_item_3)
        item4Layout = findViewById(R.id.rl_item_4)
        image4 = findViewById(R.id.iv_item_4)
        item5Layout = findViewById(R.id.rl_item_5)
        image5 = findViewById(R.id.iv_item_5)
        item6Layout = findViewById(R.id.rl_item_6)
        image6 = findViewById(R.id.iv_item_6)
        text6 = findViewById(R.id.tv_6)
        text5 = findViewById(R.id.tv_5)
        text4 = findViewById(R.id.tv_4)
        text3 = findViewById(R.id.tv_3)
        text2 = findViewById(R.id.tv_2)
        text1 = findViewById(R.id.tv_1)
        guaView = findViewById(R.id.guagua_view)
        ruleImage = findViewById(R.id.im_rule)
        countDownText = findViewById(R.id.tv_count_down)
        countDownLayout = findViewById(R.id.rl_count_down)
        adContainer = findViewById(com.jallenia.base.R.id.ll_ad_content)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupListeners() {
        guaView?.setOnTouchListener { view, motionEvent -> onGuaTouch(view, motionEvent) }
        countDownLayout?.setOnTouchListener { view, motionEvent -> onCountDownTouch(view, motionEvent) }
        // Each list is cleared before it is filled, so a second call still leaves exactly six
        // slots and five labels, which the index loops depend on.
        itemLayouts.clear()
        itemLayouts.add(item1Layout)
        itemLayouts.add(item2Layout)
        itemLayouts.add(item3Layout)
        itemLayouts.add(item4Layout)
        itemLayouts.add(item5Layout)
        itemLayouts.add(item6Layout)
        itemImages.clear()
        itemImages.add(image1)
        itemImages.add(image2)
        itemImages.add(image3)
        itemImages.add(image4)
        itemImages.add(image5)
        itemImages.add(image6)
        itemTexts.clear()
        itemTexts.add(text5)
        itemTexts.add(text4)
        itemTexts.add(text3)
        itemTexts.add(text2)
        itemTexts.add(text1)
        // The simple variant shows the raw number; otherwise it is grouped, e.g. 12345 becomes
        // "12,345". The same formatting is repeated after each reward.
        goldText?.text = if (AppVariant.isSimpleVariant()) UserInfoManager.getUserInfo(this).point.toString() else DecimalFormat("#,###").format(UserInfoManager.getUserInfo(this).point)
        moneyText?.text = UserInfoManager.getUserInfo(this).money.toString()
        guaView?.setListener(object : GuaView.GuaViewListener {
            // These two are set by independent callbacks that may come in either order; each
            // scratch starts with both cleared in onStart.
            private var scratchStarted = false
            private var bean: GetGuaGuaBean? = null

            // Shows the reward only once scratching has finished and the result has arrived
            private fun showReward() {
                // Either arrival can trigger the reward. If the result comes first, onFinish fires
                // it; if scratching finishes first, the result callback fires it.
                if (scratchStarted && bean != null) {
                    guaView?.visibility = View.INVISIBLE
                    // The reward dialog opens after 600 ms, and at 1000 ms the scratch layer
                    // resets and the cards are redrawn with no fish. The dialog's callback reloads
                    // the info without a loading indicator and rereads both balances from
                    // UserInfoManager.
                    goldText?.postDelayed({
                        presenter.showReceivePoint(this@GuaGuaActivity, bean!!.receivePoint, bean!!.point, bean!!.money) {
                            loadGuaGuaInfo(false)
                            goldText?.text = if (AppVariant.isSimpleVariant()) UserInfoManager.getUserInfo(this@GuaGuaActivity).point.toString() else DecimalFormat("#,###").format(UserInfoManager.getUserInfo(this@GuaGuaActivity).point)
                            moneyText?.text = UserInfoManager.getUserInfo(this@GuaGuaActivity).money.toString()
                        }
                    }, 600)
                    goldText?.postDelayed({ guaView?.reset() }, 1000)
                    goldText?.postDelayed({ setupCards(0) }, 1000)
                }
            }

            // Clearing both flags first keeps a result left over from the last scratch from
            // triggering a reward for this one.
            override fun onStart() {
                scratchStarted = false
                bean = null
                // With no cards left today, or no card info loaded yet, no request is made, so the
                // bean stays null and showReward never fires for this scratch.
                if (guaGuaInfo == null || guaGuaInfo!!.todayComplete || guaGuaInfo!!.remainNumber <= 0) {
                    return
                }
                presenter.startGuaGua { newBean ->
                    bean = newBean
                    // fishNum slots get the fish image.
                    setupCards(newBean.fishNum)
                    showReward()
                }
            }

            override fun onFinish() {
                scratchStarted = true
                showReward()
            }
        })
        ruleImage?.clickDelay { openRuleDialog() }
        // Only under one fixed package name, and only while ads are shown, the countdown text gets
        // an ad icon on its left.
        if (packageName == "com.csxm.chargewealth" && ProjectConfig.config.isShowAd) {
            countDownText?.setDrawableLeft(R.drawable.icon_sign_ad)
        }
    }

    private fun onGuaTouch(view: View, motionEvent: MotionEvent): Boolean {
        // Keep the scroll view from stealing the scratch gesture
        when (motionEvent.action) {
            // Returning false lets GuaView still receive the event itself.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> scrollView!!.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP -> scrollView!!.requestDisallowInterceptTouchEvent(true)
        }
        guaView?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
        return false
    }

    /**
     * Consumes every event by returning true, but acts only on ACTION_DOWN: it loads the info if
     * none is present, shows a toast when today is complete, or requests more cards when no wait
     * remains and no cards are left. Any other state does nothing.
     */
    private fun onCountDownTouch(view: View, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            if (guaGuaInfo == null) {
                loadGuaGuaInfo()
            } else if (guaGuaInfo!!.todayComplete) {
                ToastUtil.showToast("\u660e\u5929\u518d\u6765\u522e\u5361\u5427\uff01")
            } else if (guaGuaInfo!!.timeSlot <= 0 && guaGuaInfo!!.remainNumber == 0) {
                countDownLayout?.visibility = View.GONE
                // Hiding the strip and clearing shouldReload happen before the request, so the
                // next onResume does not reload while this request is still pending.
                shouldReload = false
                // On success the returned info replaces guaGuaInfo and is posted to refreshUi; the
                // second callback reloads the info from the presenter instead.
                presenter.addGuaGuaNum(this, { info ->
                    guaGuaInfo = info
                    postRefresh()
                }) {
                    loadGuaGuaInfo()
                }
            }
        }
        return true
    }

    private fun openRuleDialog() {
        // The dialog cannot be closed by a touch outside it; only its button dismisses it.
        val dialog = Dialog(this, R.style.NewADDialogStyle)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_guagua_rule, null)
        val button: TextView = dialogView.findViewById(R.id.tv_button)
        button.clickDelay {
            dialog.dismiss()
        }
        dialog.setContentView(dialogView)
        dialog.setOnShowListener {
            // The dialog fills the window in both directions.
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * Reloads on every resume unless the add-cards path cleared the flag; resetting it afterwards
     * means only one resume is ever skipped.
     */
    override fun onResume() {
        super.onResume()
        if (shouldReload) {
            loadGuaGuaInfo()
        }
        shouldReload = true
    }

    /**
     * Cancelling here stops CountDownTask from calling refreshUi or loadGuaGuaInfo after the
     * activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (timerTask != null) {
            timerTask?.cancel()
            timerTask = null
        }
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
    }

    /**
     * Joins 21 winner lines with seven spaces between them; the i != 20 check leaves no spacing
     * after the last line.
     */
    private fun buildLuckText() {
        val sb = StringBuffer()
        for (i in 0 until 21) {
            sb.append(buildWinnerText())
            if (i != 20) {
                sb.append("       ")
            }
        }
        val text = sb.toString()
        luckText = text
        luckPeopleText?.text = text
    }

    private fun buildWinnerText(): String {
        // A name from RandomUserUtil.randomUser() is placed between two fixed strings, so each
        // call can give a different line.
        return "\u606d\u559c\u7528\u6237" + RandomUserUtil.randomUser() + "\u83b7\u5f971000\u5143\u73b0\u91d1"
    }

    /**
     * If the container is still unbound, this call only looks it up and returns without loading an
     * ad. With ads off it hides the container; otherwise it asks for a feed ad while adLoaded is
     * false.
     */
    private fun loadAdIntoContainer() {
        val container = adContainer
        if (container == null) {
            adContainer = findViewById(com.jallenia.base.R.id.ll_ad_content)
            return
        }
        if (!ProjectConfig.config.isShowAd) {
            adContainer!!.visibility = View.GONE
        } else if (!adLoaded) {
            adContainer!!.visibility = View.VISIBLE
            loadFeedAd(adContainer, "", false, object : SQFeedAdListener {
                override fun onAdLoadedFail() {
                }

                // The ad view is detached from any earlier parent before addView, because Android
                // throws when a view that already has a parent is added again.
                override fun onSingleLoaded(ad: View) {
                    adContainer?.removeAllViews()
                    ViewUtil.removeFromParent(ad)
                    adContainer?.addView(ad)
                    adContainer?.let { ViewUtil.show(it) }
                }
            })
        }
    }

    /**
     * showLoading defaults to true; the reward callback passes false so the reload after a reward
     * shows no loading indicator.
     */
    fun loadGuaGuaInfo(showLoading: Boolean = true) {
        presenter.getGuaGuaInfo(this, showLoading) { info ->
            guaGuaInfo = info
            LogUtil.d("zfj", "getGuaGuaInfo:${Gson().toJson(info)}")
            postRefresh()
        }
    }

    private fun postRefresh() {
        // Posted, so the refresh runs on the UI thread after the caller's current work.
        countDownText?.post { refreshUi() }
    }

    private fun refreshUi() {
        // The scratch layer is reset first, so every refresh shows a covered card again.
        guaView?.reset()
        numText?.text = "\u4eca\u65e5\u5269\u4f59\u522e\u522e\u5361\u6570\uff1a" + guaGuaInfo?.remainNumber.toString()
        // The states are checked in order: today complete, then a wait still running with no cards
        // left, then no cards left and no wait, and otherwise the strip is hidden.
        if (guaGuaInfo!!.todayComplete) {
            countDownLayout?.visibility = View.VISIBLE
            countDownText?.text = "\u660e\u5929\u518d\u6765\u522e\u5361\u5427\uff01"
            countDownText?.setCompoundDrawables(null, null, null, null)
        } else if (guaGuaInfo!!.timeSlot > 0 && guaGuaInfo!!.remainNumber == 0) {
            countDownLayout?.visibility = View.VISIBLE
            // For a timeSlot of 125, minutes is "2" and seconds is "5". Both are padded to "02"
            // and "05", giving "02:05". Only single digits are padded, so 6000 seconds shows
            // "100:00".
            var minutes = (guaGuaInfo!!.timeSlot / 60).toString()
            var seconds = (guaGuaInfo!!.timeSlot % 60).toString()
            if (minutes.length == 1) {
                minutes = "0$minutes"
            }
            if (seconds.length == 1) {
                seconds = "0$seconds"
            }
            countDownText?.text = "$minutes:$seconds" + "\u540e\u53ef\u522e\u5361"
            countDownText?.setCompoundDrawables(null, null, null, null)
        } else if (guaGuaInfo!!.remainNumber == 0) {
            if (!ProjectConfig.config.isShowAd) {
                countDownLayout?.visibility = View.VISIBLE
                countDownText?.text = "\u660e\u5929\u518d\u6765\u522e\u5361\u5427\uff01"
                // With ads off, the strip is also disabled, so it cannot be used to get more
                // cards.
                countDownLayout?.isEnabled = false
            } else {
                countDownText?.text = "\u770b\u89c6\u9891\u5f973\u5f20\u522e\u522e\u5361"
                countDownLayout?.visibility = View.VISIBLE
                if (AppVariant.isSimpleVariant()) {
                    // setCompoundDrawables draws a drawable at its own bounds, so the bounds are
                    // set to its minimum size first; otherwise the icon would have empty bounds.
                    val adIcon = resources.getDrawable(R.drawable.ic_gua_ad)
                    adIcon.setBounds(0, 0, adIcon.minimumWidth, adIcon.minimumHeight)
                    countDownText?.setCompoundDrawables(adIcon, null, null, null)
                }
            }
        } else {
            countDownLayout?.visibility = View.GONE
        }
        for (index in itemTexts.indices) {
            // Each label gets PointUtils.filterPoint of the user's point, startDoublePoint and the
            // prize value at the same index.
            itemTexts[index]?.text = PointUtils.filterPoint(UserInfoManager.getUserInfo(this).point, UserInfoManager.getUserInfo(this).startDoublePoint, prizeValues[index]).toString()
        }
        setupCards(0)
        // A timer starts only when today is not complete, timeSlot is not negative and no timer
        // exists. A running timer is kept, because its ticks lower timeSlot.
        if (!guaGuaInfo!!.todayComplete && guaGuaInfo!!.timeSlot >= 0 && timer == null) {
            timerTask = CountDownTask()
            timer = Timer()
            timer?.schedule(timerTask, 0L, 1000L)
        }
    }

    private fun setupCards(fishCount: Int) {
        // Each of the six slots first gets a random image from the five, and its selection is
        // cleared, so earlier fish marks never carry over.
        val random = Random()
        for (index in 0 until 6) {
            val imageRes = imageResIds[random.nextInt(5)]
            itemImages[index]?.setImageResource(imageRes)
            itemLayouts[index]?.isSelected = false
        }
        if (fishCount > 0) {
            // Partial shuffle picks fishCount distinct slots for the fish image
            val targets = arrayOf(0, 1, 2, 3, 4, 5)
            val selected = ArrayList<Int>()
            for (index in 0 until fishCount) {
                // For a fishCount of 2, the first pass swaps a random slot out of 0..5 into
                // position 5, and the second swaps one of 0..4 into position 4. Picked values
                // leave the range, so every choice is distinct. fishCount must not exceed 6,
                // because at 7 remaining becomes 0 and nextInt(0) throws IllegalArgumentException.
                val remaining = 6 - index
                val pickIndex = random.nextInt(remaining)
                val swapIndex = remaining - 1
                val value = targets[swapIndex]
                targets[swapIndex] = targets[pickIndex]
                targets[pickIndex] = value
                selected.add(targets[swapIndex])
            }
            for (index in 0 until 6) {
                if (selected.contains(index)) {
                    itemImages[index]?.setImageResource(R.drawable.img_guagua_fish)
                    itemLayouts[index]?.isSelected = true
                }
            }
        }
    }

    // Ticks the remaining wait time once per second and reloads when it runs out
    private inner class CountDownTask : TimerTask() {
        // Each tick runs on the UI thread, which alone reads and writes the info and the timer
        // fields.
        override fun run() = runOnUiThread {
            // While no info is stored, the tick does nothing and the timer keeps running.
            if (guaGuaInfo != null) {
                if (guaGuaInfo!!.timeSlot >= 0) {
                    refreshUi()
                    // The refresh runs before the decrement. A timeSlot of 3 refreshes
                    // at 3, 2, 1 and 0, and the tick at -1 stops the timer and reloads.
                    guaGuaInfo!!.timeSlot--
                } else {
                    // Both fields are cleared before the reload, so the refreshUi posted by that
                    // reload can start a fresh timer if the new info still needs one.
                    timer?.cancel()
                    timer = null
                    timerTask?.cancel()
                    timerTask = null
                    loadGuaGuaInfo()
                }
            }
        }
    }
}
