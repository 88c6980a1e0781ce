/*
 * Builds a settings screen whose rows open the terms and privacy pages in WebViewActivity, open
 * the personal page, show a toast for cache clearing, and sign the user out or delete the account.
 * initView binds the views first and then attaches the click handlers. The stored user info is
 * read once while binding, and it decides whether the account rows are visible. Both sign-out
 * paths close every activity through ActivityUtil.finishAll and start MainActivity with
 * FLAG_ACTIVITY_NEW_TASK.
 */
package com.jallenia.walke.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.data.bean.UpdateAppBean
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.manager.ActivityUtil
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.presenter.LoginPresenter
import com.jallenia.base.util.clickDelay
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.walke.databinding.ActivitySettingBinding
import com.jallenia.walke.ui.main.MainActivity
import com.gyf.immersionbar.ImmersionBar
import unnamed.AppType
import unnamed.AppTypeUtil
import unnamed.DialogUtil
import unnamed.ToastUtil

class SettingActivity :
    AdBaseActivity<BaseViewModel<*>, ActivitySettingBinding>() {

    /**
     * Read only by the check-update click. When it is null, or its status is anything other than
     * 1, that click does nothing.
     */
    private var updateAppBean: UpdateAppBean? = null

    private lateinit var presenter: LoginPresenter
    /**
     * These views are all assigned in bindViews. Reading one before initView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var backView: ImageView
    private lateinit var personalView: View
    private lateinit var clearCacheView: View
    private lateinit var checkUpdateView: View
    private lateinit var serviceView: View
    private lateinit var privacyView: View
    private lateinit var loginOutView: TextView
    private lateinit var deleteAccountView: TextView
    private lateinit var channelView: TextView
    private lateinit var redDotView: ImageView

    override fun getLayoutId(): Int {
        return com.cssf.chargerelaxed.R.layout.activity_setting
    }

    override fun initView() {
        // This branch applies only to this exact package name: it makes the status bar transparent
        // with dark icons. The AppTypeUtil check below can apply dark icons a second time.
        if (packageName == "com.csxm.chargewealth") {
            ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init()
        }
        // bindViews must run before initListener, because initListener calls clickDelay on the
        // lateinit views that bindViews assigns.
        bindViews()
        initListener()
        // The presenter is created after the listeners are attached. This is fine because it is
        // read only inside the click lambdas, so it is set before any click can use it.
        presenter = LoginPresenter()
        if (AppTypeUtil.needsImmersionBar()) {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
        }
    }

    /**
     * A stateless singleton passed through clickDelay's clickAction parameter. It matches the
     * (View) -> Unit type directly, so no lambda wrapper is needed.
     */
    private object ClearCacheClickHandler : (View) -> Unit {
        override fun invoke(view: View) {
            // 只提示清除成功
            ToastUtil.show("清除成功")
        }

    }

    private fun initListener() {
        serviceView.clickDelay {
            val intent = Intent(this, WebViewActivity::class.java)
            // The channel is appended to the package-specific URL with no separator, so the base
            // URL from ApplicationEnum decides how the two join.
            intent.putExtra("url", ApplicationEnum.getServiceTermUrl(this.packageName) + AppInfo.channel)
            startActivity(intent)
        }
        privacyView.clickDelay {
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", ApplicationEnum.getPrivacyAgreeUrl(this.packageName) + AppInfo.channel)
            startActivity(intent)
        }

        personalView.clickDelay {
            val intent = Intent(this, PersonalActivity::class.java)
            startActivity(intent)
        }

        backView.clickDelay { finish() }

        clearCacheView.clickDelay(clickAction = ClearCacheClickHandler)

        // The click acts only when the bean's status is 1. In the dialog, the first lambda is
        // empty and the second shows the already-latest toast.
        checkUpdateView.clickDelay {  if (updateAppBean?.status == 1) {
            DialogUtil.showConfirmDialog(
                this,
                "检查更新",
                "有新版本更新，是否更新",
                "取消",
                "更新",
                { },
                { ToastUtil.show("当前已是最新版本") })
        } }

        loginOutView.clickDelay {
                // The back stack is cleared and MainActivity is started only from the callback
                // passed to logout, never directly on the click.
                presenter.logout(this) {
                    ActivityUtil.finishAll()
                    val intent = Intent(this, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
        }
        deleteAccountView.clickDelay {
                // The account is deleted only after confirmation. The first callback runs
                // logoutUser, and on completion it clears the activities, shows a toast and
                // restarts MainActivity. The second callback does nothing.
                DialogUtil.showConfirmDialog(
                    this,
                    "温馨提示",
                    "账号注销后，您的账户信息将被删除，请谨慎操作！！！确认注销？",
                    "注销",
                    "取消",
                    {
                        presenter.logoutUser(this) {
                            ActivityUtil.finishAll()
                            ToastUtil.show("注销成功！")
                            val intent = Intent(this, MainActivity::class.java)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                        }
                    },
                    { })
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindViews() {
        channelView = findViewById(com.cssf.chargerelaxed.R.id.tv_channel)
        // The recharge type splits version and channel across two views. For example, version 1.2
        // and channel abc give "V1.2" and "abc". Other types put both in the channel view as "V1.2
        // abc".
        if(AppTypeUtil.getAppType() == AppType.recharge){
            mDataBinding.tvVersion.text = "V" + AppInfo.version
            channelView.text = AppInfo.channel
        }else{
            channelView.text = "V" + AppInfo.version + " " + AppInfo.channel
        }
        backView = findViewById(com.jallenia.base.R.id.iv_back)
        personalView = findViewById(com.cssf.chargerelaxed.R.id.rl_personal)
        // Kept local because it is only shown or hidden here, together with the account rows.
        val divider = findViewById<View>(com.jallenia.ad.R.id.view_divider)
        clearCacheView = findViewById(com.cssf.chargerelaxed.R.id.rl_clear_cache)
        checkUpdateView = findViewById(com.cssf.chargerelaxed.R.id.rl_check_update)
        redDotView = findViewById(com.cssf.chargerelaxed.R.id.iv_red)
        loginOutView = findViewById(com.cssf.chargerelaxed.R.id.tv_login_out)
        deleteAccountView = findViewById(com.cssf.chargerelaxed.R.id.tv_zhuxiao)
        privacyView = findViewById(com.cssf.chargerelaxed.R.id.rl_yinsi)
        serviceView = findViewById(com.cssf.chargerelaxed.R.id.rl_fuwu)
        val userInfo = UserInfoManager.getUserInfo(this)
        // A valid value of 0 hides the personal row, the divider, and the logout and delete rows;
        // any other value shows them. The value is read once, so a change while the screen is open
        // is not reflected.
        if(userInfo.valid == 0){
            deleteAccountView.visibility = View.GONE
            loginOutView.visibility = View.GONE
            personalView.visibility = View.GONE
            divider.visibility = View.GONE
        }else{
            personalView.visibility = View.VISIBLE
            divider.visibility = View.VISIBLE
            loginOutView.visibility = View.VISIBLE
            deleteAccountView.visibility = View.VISIBLE
        }
    }

    /**
     * There are no observers; this screen reads its data directly in bindViews.
     */
    override fun initDataObserver() {

    }

}
