/*
 * Shows the user's profile tab: login state, avatar, nickname, invite code, point and money
 * totals, a feed ad and shortcuts to other screens. initView binds view references, fills them
 * from UserInfoManager, attaches click handlers and records the current token. onResume rebinds
 * views and listeners only when the stored token differs from lastToken, then always refreshes the
 * data and asks for an ad. lastToken, lastDate, adLoaded and lastAdTime persist across lifecycle
 * calls and decide when to rebind, when to reset ad state on a new local date, and how often a
 * feed ad may be requested.
 */
package com.jallenia.walke.ui.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cssf.chargerelaxed.R
import com.jallenia.base.ad.util.InterstitialAdUtil
import com.jallenia.base.base.AdBaseFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.config.ProjectConfig
import com.jallenia.base.listener.SQFeedAdListener
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.MyFragmentPresenter
import com.jallenia.base.step.util.TimeUtil
import com.jallenia.base.util.Utils
import com.jallenia.base.util.ViewUtil
import com.jallenia.base.util.clickDelay
import com.jallenia.tools.activity.DateIntervalActivity
import com.jallenia.tools.activity.TranslateLibActivity
import com.jallenia.tools.activity.UnitConvertActivity
import com.jallenia.walke.databinding.FragmentMyBinding
import com.jallenia.walke.ui.activity.ChooseLoginActivity
import com.jallenia.walke.ui.activity.FeedBackActivity
import com.jallenia.walke.ui.activity.PersonalActivity
import com.jallenia.walke.ui.activity.SettingActivity
import com.jallenia.walke.ui.activity.WithDrawActivity
import com.jallenia.walke.ui.main.MainActivity
import com.jallenia.walke.view.weight.CircleImageView
import com.didichuxing.doraemonkit.util.ClipboardUtils
import com.gyf.immersionbar.ImmersionBar
import java.text.DecimalFormat
import unnamed.ModeConfig
import unnamed.ModeManager
import unnamed.SplashController
import unnamed.ToastUtil

class MyFragment : AdBaseFragment<BaseViewModel<*>, FragmentMyBinding>() {

    private lateinit var headView: CircleImageView
    private lateinit var loginTextView: TextView
    private lateinit var settingIcon: ImageView
    private lateinit var notLoginLayout: LinearLayout
    private lateinit var loginLayout: LinearLayout
    private lateinit var userNameView: TextView
    private lateinit var inviteCodeView: TextView
    private lateinit var copyTextView: TextView
    private lateinit var totalIncomeView: TextView
    private lateinit var joinNumView: TextView
    /**
     * Other classes can read this, but only bindViews sets it; loadAd returns early while it is
     * still null.
     */
    var adContainer: LinearLayout? = null
        private set
    private lateinit var sbjbLayout: LinearLayout

    lateinit var presenter: MyFragmentPresenter
    /**
     * Time in milliseconds of the last ad fill or throttled retry, checked against the 30000 ms
     * gate in loadAd.
     */
    private var lastAdTime: Long = 0
    /**
     * Token seen at the last initView, onResume or onStop; a different token on resume means the
     * login changed and triggers a full rebind.
     */
    private var lastToken = ""
    private var initialized = false

    companion object {
        /**
         * Attaches an empty Bundle so arguments is non-null for the new fragment.
         */
        fun newInstance(): MyFragment {
            return MyFragment().apply { arguments = Bundle() }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_my

    /**
     * Order matters: the lateinit view fields must be assigned by bindViews before refreshUserInfo
     * or initListener read them, otherwise Kotlin throws UninitializedPropertyAccessException. The
     * presenter must also exist before any listener that calls it fires.
     */
    override fun initView() {
        presenter = MyFragmentPresenter()
        bindViews()
        refreshUserInfo()
        initListener()
        initialized = true
        lastToken = UserInfoManager.getUserToken(requireContext())
    }

    /**
     * Only reassigns fields from mDataBinding and reapplies the dark status bar font, so onResume
     * can call it again without side effects.
     */
    private fun bindViews() {
        ImmersionBar.with(this).statusBarDarkFont(true).init()
        loginTextView = mDataBinding.tvLogin
        settingIcon = mDataBinding.ivSetting
        headView = mDataBinding.ivHead
        notLoginLayout = mDataBinding.llNotLogin
        loginLayout = mDataBinding.llLogin
        userNameView = mDataBinding.tvUserName
        inviteCodeView = mDataBinding.tvInviteCode
        copyTextView = mDataBinding.tvCopy
        totalIncomeView = mDataBinding.tvBeforeTotalIncome
        joinNumView = mDataBinding.tvBeforeJoinNum
        adContainer = mDataBinding.llAdContent
        sbjbLayout = mDataBinding.ll
    }

    @SuppressLint("SetTextI18n")
    private fun refreshUserInfo() {
        // Both branches hide llMySBJB and show viewGone; only sbjbLayout's visibility depends on
        // the channel.
        if (AppInfo.channel == "003" || AppInfo.channel == "004") {
            mDataBinding.llMySBJB.visibility = View.GONE
            mDataBinding.viewGone.visibility = View.VISIBLE
            sbjbLayout.visibility = View.GONE
        } else {
            mDataBinding.llMySBJB.visibility = View.GONE
            mDataBinding.viewGone.visibility = View.VISIBLE
            sbjbLayout.visibility = View.VISIBLE
        }
        // Runs after the channel check, so it hides ll (the same view as sbjbLayout) even when the
        // channel branch showed it.
        if (SplashController.isLucrativePackageChannel(requireContext())) {
            mDataBinding.ll.visibility = View.GONE
        }
        // valid == 0 is treated as logged out: default avatar and the not-login layout; any other
        // value shows the profile.
        if (UserInfoManager.getUserInfo(Utils.app).valid == 0) {
            headView.setImageResource(R.drawable.icon_my_default_head)
            loginLayout.visibility = View.GONE
            notLoginLayout.visibility = View.VISIBLE
        } else {
            if (TextUtils.isEmpty(UserInfoManager.getUserInfo(Utils.app).headimgurl)) {
                headView.setImageResource(R.drawable.icon_my_default_head)
            } else if (!isDetached) {
                Glide.with(requireContext())
                    .load(UserInfoManager.getUserInfo(Utils.app).headimgurl)
                    .into(headView)
            }
            loginLayout.visibility = View.VISIBLE
            notLoginLayout.visibility = View.GONE
            // A null nickname or invite code is shown as empty text.
            userNameView.setText(UserInfoManager.getUserInfo(Utils.app).nickname ?: "")
            inviteCodeView.setText("邀请码：" + (UserInfoManager.getUserInfo(Utils.app).inviteCode ?: ""))
        }
        // Groups thousands with no decimals, e.g. a point value of 1234567 is shown as 1,234,567.
        totalIncomeView.setText(
            DecimalFormat("#,###").format(
                UserInfoManager.getUserInfo(
                    Utils.app
                ).point
            )
        )
        joinNumView.setText(UserInfoManager.getUserInfo(Utils.app).money.toString())
    }

    private fun initListener() {
        loginTextView.clickDelay {
            val intent = Intent(activity, ChooseLoginActivity::class.java)
            startActivity(intent)
        }
        settingIcon.clickDelay {
            val intent = Intent(activity, SettingActivity::class.java)
            startActivity(intent)
        }
        // The success toast is shown whatever copyToClipboard returns.
        copyTextView.clickDelay {
            val inviteCode = UserInfoManager.getUserInfo(Utils.app).inviteCode
            copyToClipboard(inviteCode)
            ToastUtil.show("复制成功")
        }
        notLoginLayout.clickDelay {
            val intent = Intent(activity, ChooseLoginActivity::class.java)
            startActivity(intent)
        }
        loginLayout.clickDelay {
            val intent = Intent(activity, PersonalActivity::class.java)
            startActivity(intent)
        }
        // A new Dialog is built on every tap; its copy button copies a fixed string through
        // ClipboardUtils and then closes the dialog.
        mDataBinding.ivMessage.clickDelay {
            val menuDialog = Dialog(requireContext(), R.style.NewADDialogStyle)
            @SuppressLint("InflateParams")
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_kefu, null)
            view.findViewById<TextView>(R.id.tv_copy).setOnClickListener {
                ClipboardUtils.copyText("100000001")
                ToastUtil.show("复制成功!")
                menuDialog.dismiss()
            }
            view.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                menuDialog.dismiss()
            }
            menuDialog.setContentView(view)
            menuDialog.show()
        }
        mDataBinding.btnWithdraw.clickDelay {
            val intent = Intent(activity, WithDrawActivity::class.java)
            startActivity(intent)
        }
        // Routes on the same valid == 0 test as refreshUserInfo, so the tap target matches the
        // layout being shown.
        headView.clickDelay {
            if (UserInfoManager.getUserInfo(Utils.app).valid == 0) {
                val intent = Intent(context, ChooseLoginActivity::class.java)
                startActivity(intent)
            } else {
                val intent = Intent(context, PersonalActivity::class.java)
                startActivity(intent)
            }
        }
        mDataBinding.llMyJfzh.clickDelay {
            TranslateLibActivity.startActivity(requireContext(), null)
        }
        mDataBinding.llMyCdzh.clickDelay {
            UnitConvertActivity.startLength(requireContext())
        }
        mDataBinding.llMyRqjg.clickDelay {
            DateIntervalActivity.startActivity(requireContext(), null)
        }
        mDataBinding.llMyYhfk.clickDelay {
            val intent = Intent(activity, FeedBackActivity::class.java)
            startActivity(intent)
        }
        // Passes DoubleModeSelector as the callback that receives the chosen mode, and NoOpAction
        // as the second callback.
        mDataBinding.llMySBJB.clickDelay {
            presenter.startDoubleMode(
                activity,
                DoubleModeSelector,
                NoOpAction
            )
        }
    }

    /**
     * Returns false if the service lookup or clip creation throws. If the manager is null, the
     * clip is not set but the result is still true.
     */
    private fun copyToClipboard(text: String): Boolean {
        return try {
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("Label", text)
            clipboard?.setPrimaryClip(clip)
            true
        } catch (_: Exception) {
            false
        }
    }

    private var adLoaded = false

    /**
     * Three gates apply in order: ads disabled by config, the 30-second throttle after the first
     * load, and a missing host or container. The first call after adLoaded is cleared skips the
     * throttle entirely. Example: with lastAdTime at 100000, a call at 120000 returns, since 20000
     * < 30000. A call at 131000 proceeds and sets lastAdTime to 131000.
     */
    private fun loadAd() {
        if (!ProjectConfig.getConfig().isShowAd) return
        if (adLoaded) {
            if (System.currentTimeMillis() - lastAdTime < 30000) return
            lastAdTime = System.currentTimeMillis()
        }
        if (!isAdded || adContainer == null) return
        adLoaded = true
        (activity as MainActivity).loadFeedAd(adContainer!!, "", false, object : SQFeedAdListener {
            // Retries through loadAd. Because adLoaded is already true, the retry only goes ahead
            // if 30000 ms have passed since lastAdTime, and it then stamps lastAdTime itself.
            override fun onAdLoadedFail() {
                loadAd()
            }

            // Clears the previous ad and detaches the new view from any old parent before adding
            // it, because ViewGroup.addView throws IllegalStateException for a view that still has
            // a parent.
            override fun onSingleLoaded(ad: View) {
                lastAdTime = System.currentTimeMillis()
                adContainer?.removeAllViews()
                ViewUtil.removeFromParent(ad)
                adContainer?.addView(ad)
                adContainer?.let { ViewUtil.show(it) }
            }
        })
    }

    override fun initDataObserver() {}

    override fun onResume() {
        super.onResume()
        // A token change means a different login, so views are rebound and listeners reattached
        // before the unconditional refresh below.
        if (UserInfoManager.getUserToken(requireContext()) != lastToken) {
            bindViews()
            refreshUserInfo()
            initListener()
        }
        lastToken = UserInfoManager.getUserToken(requireContext())
        // When the local date changes, adLoaded is cleared so the next loadAd bypasses the
        // throttle, and the interstitial helper state is reset.
        if (lastDate != TimeUtil.getLocalData()) {
            adLoaded = false
            InterstitialAdUtil.reset()
        }
        loadAd()
        refreshUserInfo()
        lastDate = TimeUtil.getLocalData()
    }

    override fun onStop() {
        super.onStop()
        // Records the token at stop, so a login or logout done in another screen shows up as a
        // mismatch on the next onResume.
        lastToken = UserInfoManager.getUserToken(requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A recreated view starts with an empty ad container, so clearing this lets its first
        // loadAd skip the throttle.
        adLoaded = false
    }

    /**
     * The local date seen at the last onResume, compared with TimeUtil.getLocalData() to detect a
     * new day.
     */
    private var lastDate = ""

    /**
     * Wraps the chosen mode number in a ModeConfig and starts it through the ModeManager
     * singleton.
     */
    private object DoubleModeSelector : (Int) -> Unit {
        override fun invoke(mode: Int) {
            val config = ModeConfig()
            config.mode = mode
            ModeManager.getInstance().startMode(config)
        }
    }

    /**
     * A callback for startDoubleMode that does nothing.
     */
    private object NoOpAction : () -> Unit {
        override fun invoke() {}
    }
}
