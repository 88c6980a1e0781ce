/*
 * Feedback screen with a text box, a back button and a submit button that checks whether anything
 * was typed and shows a toast. If the layout has the tv_count view, a text watcher keeps it
 * showing the typed length against 200.
 */
package com.jallenia.walke.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

import com.cssf.chargerelaxed.R
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.walke.databinding.ActivityFeedbackBinding
import com.gyf.immersionbar.ImmersionBar

import unnamed.AppVariant
import unnamed.ToastHelper

class FeedBackActivity : AdBaseActivity<BaseViewModel<*>, ActivityFeedbackBinding>() {
    private var countView: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_feedback
    }

    override fun initView() {
        // The calendar style uses dark status bar text. For one specific package name the bar is
        // also made transparent, and when both apply, the second init runs last.
        if (AppVariant.isCalendarStyle()) {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        }
        if (packageName == "com.csxm.chargewealth") {
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true).init()
        }
        //返回
        mDataBinding.backButton.setOnClickListener {
            onBackPressed()
        }
        //提交
        mDataBinding.submitButton.setOnClickListener {
            // Whitespace-only input counts as filled, since only an empty string is rejected. On
            // rejection the screen stays open.
            if (mDataBinding.et.text.toString().isEmpty()) {
                ToastHelper.show("还没有填写哦")
            } else {
                ToastHelper.show("感谢您的反馈")
                onBackPressed()
            }
        }
        try {
            countView = findViewById<TextView>(com.jallenia.ad.R.id.tv_count)
        } catch (e: Exception) {
        }
        // Without the count view no watcher is added, so typing updates nothing.
        if (countView != null) {
            mDataBinding.et.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    val editString = s.toString()
                    countView?.let {
                        // Shows the current length; for example, 12 characters display as 12/200.
                        it.text = String.format("%s/200", editString.length)
                    }
                }
            })
        }
    }

    override fun initDataObserver() {
    }
}
