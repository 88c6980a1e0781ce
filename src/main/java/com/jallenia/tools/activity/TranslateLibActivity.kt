/*
 * Converts the typed text between simplified and traditional Chinese characters with opencc4j's
 * ZhConverterUtil. Each of the two buttons reads the input afresh on every press and replaces the
 * result text, so no state is kept between presses. The back image finishes the screen, and the
 * status-bar font follows the darkID extra.
 */
package com.jallenia.tools.activity

import android.content.Context
import android.content.Intent
import com.github.houbb.opencc4j.util.ZhConverterUtil
import com.gyf.immersionbar.ImmersionBar
import com.jallenia.base.base.AdBaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.clickDelay
import com.jallenia.walke.databinding.ActivityTranslateBinding

/** Simplified / traditional Chinese conversion of the typed text (opencc4j). */
class TranslateLibActivity : AdBaseActivity<BaseViewModel<*>, ActivityTranslateBinding>() {

    override fun getLayoutId(): Int = com.jallenia.base.R.layout.activity_translate

    override fun initView() {
        // The extra is read with false as the default, so calling startActivity with false or null
        // gives the light font.
        ImmersionBar.with(this).statusBarDarkFont(intent.getBooleanExtra(DARK_ID, false)).init()
        mDataBinding.backImage.clickDelay { finish() }
        // Each press converts the whole current input and overwrites any earlier result, whichever
        // direction produced it.
        mDataBinding.toTraditionalButton.clickDelay {
            mDataBinding.resultText.text = ZhConverterUtil.toTraditional(mDataBinding.inputEdit.text.toString())
        }
        mDataBinding.toSimplifiedButton.clickDelay {
            mDataBinding.resultText.text = ZhConverterUtil.toSimple(mDataBinding.inputEdit.text.toString())
        }
    }

    override fun initDataObserver() {
    }

    companion object {
        private const val DARK_ID = "darkID"

        fun startActivity(context: Context, darkID: Boolean? = false) {
            val intent = Intent(context, TranslateLibActivity::class.java)
            intent.putExtra(DARK_ID, darkID)
            context.startActivity(intent)
        }
    }
}
