/*
 * Drives a login screen that uses a phone number and an SMS code. The "from" extra chooses the
 * title. The get-code button asks the presenter to send a code and, on success, runs a
 * once-a-second countdown shown on that button. The login button checks the number, checks that a
 * code was sent and typed, then hands both to the presenter and closes the screen on success. The
 * fields codeSent, counting and countdownSeconds are shared by both click handlers and
 * updateCountdown, and onDestroy removes the pending countdown tick.
 */
package com.jallenia.walke.ui.activity

import android.annotation.SuppressLint
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.cssf.chargerelaxed.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.presenter.PhoneLoginActivityPresenter
import com.jallenia.base.util.PhoneFormatCheckUtils
import com.jallenia.base.util.clickDelay
import com.jallenia.walke.databinding.ActivityPhoneLoginBinding
import com.gyf.immersionbar.ImmersionBar
import unnamed.ImmersionConfig
import unnamed.ToastUtil

/**
 * 手机号登录界面
 */
class PhoneLoginActivity : AdBaseActivity<BaseViewModel<*>, ActivityPhoneLoginBinding>() {

    private lateinit var presenter: PhoneLoginActivityPresenter

    private lateinit var ivBack: ImageView
    private lateinit var etPhone: EditText
    private lateinit var etCode: EditText
    private lateinit var tvGetCode: TextView
    private lateinit var rlLogin: RelativeLayout
    private lateinit var tvTitle: TextView

    /**
     * Set to true only in the send-success callback and never reset, so login is refused until at
     * least one code has been sent.
     */
    private var codeSent = false

    /**
     * A value of 1 switches the title to the bind-phone text; any other value keeps the layout's
     * own title.
     */
    private var from = 0

    private var lastClickTime: Long = 0

    private var counting = false
    /**
     * Holds 60 while idle, so any lower value means a countdown is in progress; the get-code
     * handler relies on this.
     */
    private var countdownSeconds = 60
    /**
     * The same Runnable instance is always posted, so onDestroy can remove exactly the pending
     * tick.
     */
    private val countdownTick = Runnable { updateCountdown() }

    override fun getLayoutId(): Int = R.layout.activity_phone_login

    override fun initView() {
        if (ImmersionConfig.isEnabled()) {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
        }
        // 先读取来源，标题依赖于它
        if (intent.hasExtra("from")) {
            from = intent.getIntExtra("from", 0)
        }
        bindViews()
        initListener()
        // The presenter is assigned after the listeners are attached; the lateinit field is only
        // read inside click callbacks, which run later.
        presenter = PhoneLoginActivityPresenter()
    }

    override fun initDataObserver() {

    }


    private fun bindViews() {
        ivBack = findViewById(com.jallenia.base.R.id.iv_back)
        etPhone = findViewById(R.id.et_phone)
        etCode = findViewById(R.id.et_code)
        tvGetCode = findViewById(R.id.tv_get_code)
        rlLogin = findViewById(R.id.rl_login)
        tvTitle = findViewById(com.jallenia.ad.R.id.tv_title)
        if (from == 1) {
            tvTitle.text = "绑定手机号"
        }
    }

    private fun initListener() {
        ivBack.clickDelay {
            finish()
        }
        tvGetCode.clickDelay {
            // Ignores taps within 500 ms of the previous one, and any tap during a countdown. The
            // timestamp is refreshed even when a tap is ignored, so steady tapping keeps being
            // rejected.
            if (System.currentTimeMillis() - lastClickTime < 500 || countdownSeconds < 60) {
                lastClickTime = System.currentTimeMillis()
                return@clickDelay
            }
            // 更新点击时间
            lastClickTime = System.currentTimeMillis()
            if (!PhoneFormatCheckUtils.isChinaPhoneLegal(etPhone.text.toString())) {
                ToastUtil.show("请输入正确的手机号")
                return@clickDelay
            }
            // Covers the gap between sending the request and the first tick, while
            // countdownSeconds is still 60.
            if (counting) return@clickDelay
            if (etPhone.text.toString().isNotEmpty()) {
                // Set while the request is pending and the countdown runs; a failed send clears it.
                counting = true
                // The first lambda only clears counting, which allows another send. The trailing
                // lambda focuses the code field, marks the code as sent and starts the countdown.
                presenter.sendMobileCode(

                    this, etPhone.text.toString(), { counting = false }
                ) {
                    etCode.isFocusable = true //设置输入框可聚集
                    etCode.isFocusableInTouchMode = true //设置触摸聚焦
                    etCode.requestFocus() //请求焦点
                    codeSent = true
                    // The first call shows "60S" and schedules the next tick one second later.
                    updateCountdown()
                }
            }
        }
        rlLogin.clickDelay {
            if (!PhoneFormatCheckUtils.isChinaPhoneLegal(etPhone.text.toString())) {
                ToastUtil.show("请输入正确的手机号")
                return@clickDelay
            }
            if (!codeSent) {
                ToastUtil.show("请先获取短信验证码")
                return@clickDelay
            }
            if (etCode.text.toString().isEmpty()) {
                ToastUtil.show("请输入短信验证码")
                return@clickDelay
            }
            if (etPhone.text.toString().isNotEmpty()) {
                if (etCode.text.toString().isNotEmpty()) {
                    presenter.phoneLogin(this,
                        etPhone.text.toString(),
                        etCode.text.toString(),
                        {
                            finish()
                        })
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateCountdown() {
        // Starting at 60, the button shows 60S, 59S, … 1S, one per second. The tick after 1S finds
        // 0, restores "获取", clears counting and resets the count to 60, about 60 seconds after the
        // send.
        if (countdownSeconds == 0) {
            tvGetCode.text = "获取"
            counting = false
            countdownSeconds = 60
        } else {
            tvGetCode.text = "${countdownSeconds}S"
            countdownSeconds--
            tvGetCode.postDelayed(countdownTick, 1000)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a queued tick from calling updateCountdown after the activity is destroyed.
        tvGetCode.removeCallbacks(countdownTick)
    }

}
